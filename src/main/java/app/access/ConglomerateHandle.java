package app.access;

import c8e.io.StorableValue;

/**
 * @see StorableValue
 */

public interface ConglomerateHandle extends StorableValue
{
	/**
	 * return the conglomerate for this handle
	 */
	Object getConglom();
}
