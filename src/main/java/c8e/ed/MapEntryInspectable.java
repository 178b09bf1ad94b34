/*
 * Tree node for one key/value pair. It shows only its name, because getStringValue returns
 * nothing. It expands to two children, named key and value, built by InspectableFactory from the
 * stored objects.
 */
package c8e.ed;

import java.util.Vector;

public class MapEntryInspectable extends AbstractInspectable implements InspectableItem {

Object key;
Object value;

public String getString() {
	return getName() + getStringValue();
}

public String getStringValue() { 
	return ""; 
}

/**
 * Builds a fresh vector on each call, replacing any earlier children.
 */
public Vector getChildren() {
	this.children = new Vector();
	InspectableItem keyInspectable = InspectableFactory.createFromObject(key);
	keyInspectable.setName("key");
	children.addElement(keyInspectable);
	InspectableItem valueInspectable = InspectableFactory.createFromObject(value);
	valueInspectable.setName("value");
	children.addElement(valueInspectable);
	return this.children;
}

public MapEntryInspectable (Object key, Object value) {
	this.key = key;
	this.value = value;
}


}
