/*
 * Stand-in for the original database engine's COM.telvarel.types.Inspectable: an object that
 * describes itself to the object inspector (c8e.ed.WrappedInspectable) as a string and a list of
 * children.
 */
package COM.telvarel.types;

import java.util.Vector;

public interface Inspectable {

	String getInspectableString();

	Vector getInspectableChildren();
}
