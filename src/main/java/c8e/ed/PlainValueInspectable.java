package c8e.ed;

/**
 * Class used as a wrapper for objects that have no children.  
 * This doesn't display children elements.
 */

public class PlainValueInspectable extends ObjectInspectable implements InspectableItem {

public String getStringValue() {
	if (object instanceof Character) {
			// Characters are quoted so that a space still shows up, for example ' '.
			return '\'' + object.toString() + '\'';
	}
	return object.toString();
}

public boolean hasChildren() {
	// Always a leaf, whatever the wrapped object holds.
	return false;
}

public PlainValueInspectable(Object object) {
	this.object = object;
}


}
