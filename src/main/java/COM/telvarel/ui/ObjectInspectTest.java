package COM.telvarel.ui;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The object c8e.ed.InspectorLauncher's main opens the inspector on: a field of each kind the
 * inspector shows.
 */
public class ObjectInspectTest {

	public String string = "string";
	public int number = 1;
	public int array[] = { 1, 2 };
	public Hashtable hashtable = new Hashtable();
	public Vector vector = new Vector();
	public Point point = new Point(1, 2);

	/**
	 * Fills the table and vector so the inspector has an entry to show inside each.
	 */
	public ObjectInspectTest() {
		hashtable.put("key", "value");
		vector.addElement("element");
	}
}
