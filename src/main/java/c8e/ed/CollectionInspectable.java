package c8e.ed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Makes an inspectable out of a collection: each element of the collection becomes a child,
 * named by its position: [0], [1], and so on. Nothing of the collection class itself is shown.
 */
public class CollectionInspectable extends ObjectInspectable implements InspectableItem {

public Vector getChildren()
{
	children = new Vector();

	// A null object fails on iterator(); anything that is not a Collection fails the cast.
	Iterator iter = ((Collection) object).iterator();
	// Starts at -1 so the first element is named [0]; order follows the iterator.
	int count = -1;
	while (iter.hasNext()) {
		count++;
		InspectableItem insp = InspectableFactory.createFromObject(iter.next());
		insp.setName("[" + count + "]");
		children.addElement(insp);
	}
	return children;
}

/**
 * Leaves object null; a subclass sets it.
 */
public CollectionInspectable() {}

public CollectionInspectable(Object collectionObject) {
	object = collectionObject;
}

}
