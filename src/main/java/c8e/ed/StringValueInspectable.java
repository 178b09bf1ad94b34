package c8e.ed;

import java.util.Vector;

/**
 * Class used as a wrapper for objects whose "toString" value is appended to the inspectable's value.  This doesn't have any children elements.  When a StringValueInspectable is expanded, it should simply return a list of 0 elements. 
 */

public class StringValueInspectable extends ObjectInspectable implements InspectableItem {

public String getStringValue() {
	String fullStringName = super.getStringValue();
	// For example, a base value of x and an object whose string is abc give x = 'abc'.
	return fullStringName + " = " + '\'' + object.toString() + '\'';
}

public Vector getChildren() {
	// A new vector is returned on each call, so callers never share the list.
	return new Vector();	// always empty vector
}

public StringValueInspectable(Object object) {
	this.object = object;
}


}
