/*
 * Checks how InspectableFactory.createFromObject turns an object into a tree of InspectableItem
 * nodes, each labelled "name = class", with strings quoted and primitives shown by value. One test
 * walks a Vector holding a Hashtable, a String and an int array. The other lists the fields of a
 * plain object, including a private one whose value is not shown.
 */
package c8e.ed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class InspectorModelTest {

	/**
	 * Fixture whose three fields, in declaration order, are expected back as children in that same
	 * order.
	 */
	public static class Made {
		public int count = 3;
		public String label = "x";
		private Object hidden = "h";
	}

	/**
	 * getChildren returns a raw Vector, so each child needs a cast.
	 */
	private static InspectableItem child(InspectableItem parent, int i) {
		return (InspectableItem) parent.getChildren().elementAt(i);
	}

	@Test
	public void vectorOfHashtableStringAndArrayExpands() {
		Hashtable table = new Hashtable();
		table.put("k", "v");
		Vector v = new Vector();
		v.addElement(table);
		v.addElement("text");
		v.addElement(new int[] { 7, 8 });

		InspectableItem root = InspectableFactory.createFromObject(v);
		assertEquals("this = java.util.Vector", root.getString());
		assertTrue(root.hasChildren());
		assertEquals(3, root.getChildren().size());

		InspectableItem t = child(root, 0);
		assertEquals("[0] = java.util.Hashtable", t.getString());
		// Each Hashtable entry becomes an indexed node with no class label, whose two children are
		// the key and the value.
		InspectableItem entry = child(t, 0);
		assertEquals("[0]", entry.getString());
		assertEquals("key = java.lang.String = 'k'", child(entry, 0).getString());
		assertEquals("value = java.lang.String = 'v'", child(entry, 1).getString());

		InspectableItem s = child(root, 1);
		assertEquals("[1] = java.lang.String = 'text'", s.getString());
		assertFalse(s.hasChildren());

		InspectableItem a = child(root, 2);
		// Arrays are labelled by their component type with spaced brackets, and each element
		// becomes an indexed leaf holding its value.
		assertEquals("[2] = int [ ]", a.getString());
		assertEquals(2, a.getChildren().size());
		assertEquals("[0] = 7", child(a, 0).getString());
		assertEquals("[1] = 8", child(a, 1).getString());
		assertFalse(child(a, 1).hasChildren());
	}

	@Test
	public void objectShowsItsFields() {
		InspectableItem root = InspectableFactory.createFromObject(new Made());
		assertEquals("this = " + Made.class.getName(), root.getString());
		Vector fields = root.getChildren();
		assertEquals(3, fields.size());
		assertEquals("count = 3", ((InspectableItem) fields.elementAt(0)).getString());
		assertEquals("label = java.lang.String = 'x'", ((InspectableItem) fields.elementAt(1)).getString());
		// Private fields are listed but only marked private, so their value is never read.
		assertEquals("hidden = private", ((InspectableItem) fields.elementAt(2)).getString());
		assertEquals(Made.class, root.getObjectClass());
	}
}
