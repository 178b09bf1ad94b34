package c8e.ed;

/**
 * An inspectable for a node that refers to another object. Executing its getThis method in the
 * object inspector gives that object, which is then shown by its own fields and not wrapped again.
 */
public class ReferenceInspectable extends ObjectInspectable implements InspectableItem {

public ReferenceInspectable(Object obj) {
	// The referred object becomes this node's inspected object as it is.
	object = obj;
}

}
