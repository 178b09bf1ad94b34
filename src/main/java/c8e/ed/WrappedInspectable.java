package c8e.ed;

import COM.telvarel.types.Inspectable;

import java.util.Enumeration;
import java.util.Vector;

/**
 * allows a cloudscape inspectable to be inspected by InspectorPanel 
 * The wrapped Inspectable is extracted by getInternalObject
 * and then inspected
 */

public class WrappedInspectable
	extends ObjectInspectable
	implements InspectableItem
{
	/**
	 * Returns the wrapped cloudscape inspectable
	 */
	public Inspectable getInternalObject()
	{
		return (Inspectable) object;
	}
	public String getStringValue()
	{
		return getInternalObject().getInspectableString();
	}

	/**
	 * Children come from the wrapped object, with an empty name and separator so that only their
	 * values show.
	 */
	public Vector getChildren()
	{
		Vector result = new Vector();
		Enumeration enm = getInternalObject().getInspectableChildren().elements();
		while (enm.hasMoreElements())
		{
			// These children are created with wrapping enabled, so nested Cloudscape inspectables
			// are wrapped in turn.
			InspectableItem i = InspectableFactory.createFromObject(enm.nextElement());
			i.setName("");
			i.setSeparator("");
			result.addElement(i);
		}
		return result;
	}
	public WrappedInspectable(Object obj)
	{
		super();
		object = obj;
	}

}
