package c8e.ed;

import java.util.Vector;

/**
 * object inspectable that exposes no methods and no object class
 */

public class LeafInspectable
	extends ObjectInspectable
	implements InspectableItem
{
	/* (non-Javadoc)
	 * @see InspectableItem#getInspectableMethods(Class)
	 */
	public Vector getInspectableMethods(Class clz)
	{
		return new Vector();
	}
	public Class getObjectClass()
	{
		return null;
	}
}
