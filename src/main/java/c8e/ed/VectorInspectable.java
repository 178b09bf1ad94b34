package c8e.ed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Makes an inspectable out of a vector object
 * adds children that are elements of the vector
 * does not include anything from the Vector class itself
 */

public class VectorInspectable
	extends ObjectInspectable
	implements InspectableItem
{
	/**
	 * Builds a fresh child list on every call, naming each element by its index: [0], [1], and so
	 * on.
	 */
	public Vector getChildren()
	{
		children = new Vector();
		/**
		 * only add child elements not the array methods / other stuff
		 */
		Enumeration e = ((Vector) object).elements();
		InspectableItem i2 = null;
		Object o2 = null;
		int counter = -1;
		while (e.hasMoreElements())
		{
			o2 = e.nextElement();
			counter++;
			i2 = InspectableFactory.createFromObject(o2);
			i2.setName("[" + counter + "]");
			children.addElement(i2);
		}
		return children;
	}
	public VectorInspectable(Object v)
	{
		super();
		object = v;
	}
}
