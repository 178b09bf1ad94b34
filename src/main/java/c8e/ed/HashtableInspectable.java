package c8e.ed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// A special case of CollectionInspectable for hashtables: each key/value pair becomes a child.

public class HashtableInspectable extends CollectionInspectable implements InspectableItem {

public Vector getChildren()
{
	children = new Vector();

	// get the actual java object
	Hashtable iterObj = (Hashtable) object;
	Enumeration iter = iterObj.keys();
	// Loop through each element in the collection
	int count = -1;
	while (iter.hasMoreElements()) {
		count++;
		Object key = iter.nextElement();
		Object sub = iterObj.get(key);
		InspectableItem insp = new MapEntryInspectable(key, sub);
		insp.setName("[" + count + "]");
		children.addElement(insp);
	}

	return children;
}

public HashtableInspectable(Object collectionObject) {
	object = collectionObject;
}


}
