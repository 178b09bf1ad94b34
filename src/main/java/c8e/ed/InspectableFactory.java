/*
 * Turns objects and reflected fields into tree items for the inspector. createFromObject picks an
 * item type from the object's runtime class and falls back to a field-by-field ObjectInspectable.
 * createFromField reads values of public fields only, and marks private, protected and package
 * fields by their visibility alone. getAllDeclaredFields gathers fields up the superclass chain,
 * and createInspectables turns the non-static ones into named child items.
 */
package c8e.ed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * decides how to create an inspectable
 */

public class InspectableFactory
{
	public static Vector createInspectables(Object obj, Field[] fields)
	{
		Vector result = new Vector();
		InspectableItem i = null;
		Field f = null;
		for (int j = 0; j < fields.length; j++)
		{
			f = fields[j];
			int mods = f.getModifiers();
			// Static fields are skipped, so children show only per-instance state.
			if (!Modifier.isStatic(mods))
			{
				i = createFromField(obj, f);
				result.addElement(i);
			}
		}
		return result;
	}
	
	public static InspectableItem createCustom(String name) {
      return new CustomInspectable(name);
   }

	public static InspectableItem create(Object o, Method m)
	{
		MethodInspectable mi = new MethodInspectable(o, m);
		return mi;
	}

	public static InspectableItem createFromField(
		Object obj,
		Field field)
	{
		InspectableItem result = null;
		// Non-public fields are never read through reflection; they become placeholder items that
		// display only their visibility.
		if (Modifier.isPrivate(field.getModifiers()))
			result = new PrivateInspectable();
		else if (Modifier.isProtected(field.getModifiers()))
			result = new ProtectedInspectable();
		else if (Modifier.isPublic(field.getModifiers()))
		{
			try
			{
				Object innerF = field.get(obj);
				Class innerC = field.getType();
				// Field.get returns primitives boxed, so primitive-typed fields are told apart by
				// the declared type and kept off the createFromObject path, which handles
				// reference values including null.
				if (innerC.isPrimitive())
				{
					result = new PlainValueInspectable(innerF);
				}
				else
				{
					result = createFromObject(innerF);
				}
			}
			catch (Exception ex)
			{
				// A failed read prints the trace and yields a package placeholder, so one bad
				// field does not stop the rest of the child list.
				ex.printStackTrace();
				result = new PackageInspectable();
			}
		}
		else
			result = new PackageInspectable();
		// Every branch leaves result non-null, so the field name always ends up as the item's
		// name, replacing any name it had.
		result.setName(field.getName());
		return result;
	}

	/**
	 * creates a inspectable object from the
	 * passed object
	 */
	public static InspectableItem createFromObject(Object obj)
	{
		boolean addInspectableItem = true;
		return createFromObject(obj, addInspectableItem);
	}
	public static InspectableItem createFromObject(
		Object obj,
		boolean addInspectableObject)
	{
		// Checks run in order and the first match wins: null, arrays, grid control, String,
		// Vector, Hashtable, boxed primitives and Date, then the wrapping case, else the generic
		// ObjectInspectable; a Vector subclass therefore shows as a Vector.
		if (obj == null)
			return new NullInspectable();
		if (obj.getClass().isArray())
		{
			return new ArrayInspectable(obj);
		}
		if (obj instanceof com.borland.jbcl.control.GridControl)
			return new SelectedCellsInspectable(obj);
		if (obj instanceof String)
			return new StringValueInspectable(obj);
		if (obj instanceof Vector)
			return new VectorInspectable(obj);
		if (obj instanceof Hashtable)
			return new HashtableInspectable(obj);
		if (obj instanceof Integer)
			return new ValueInspectable(obj);
		if (obj instanceof Boolean)
			return new ValueInspectable(obj);
		if (obj instanceof Byte)
			return new ValueInspectable(obj);
		// Character alone among the boxed types goes to PlainValueInspectable rather than
		// ValueInspectable.
		if (obj instanceof Character)
			return new PlainValueInspectable(obj);
		if (obj instanceof Short)
			return new ValueInspectable(obj);
		if (obj instanceof Long)
			return new ValueInspectable(obj);
		if (obj instanceof Float)
			return new ValueInspectable(obj);
		if (obj instanceof Double)
			return new ValueInspectable(obj);
		if (obj instanceof Date)
			return new ValueInspectable(obj);
		// With the flag false, an object implementing this interface falls through to
		// ObjectInspectable; InspectorPanel.setObject passes false after unwrapping, so the inner
		// object is shown by its fields instead of being wrapped again.
		if (COM.telvarel.types.Inspectable.class.isInstance(obj) && addInspectableObject)
			return new WrappedInspectable(obj);
		ObjectInspectable oi = new ObjectInspectable(obj);
		return oi;
	}
	/**
	 * obj must not be null, since the walk starts from obj.getClass().
	 */
	public static Field[] getAllDeclaredFields(Object obj)
	{
		Field[] curFields;
		java.util.Stack fieldstack = new java.util.Stack();
		Field[] result =
			{
		};
		for (Class curClass = obj.getClass(); curClass != null;
			curClass = curClass.getSuperclass())
		{
			curFields = curClass.getDeclaredFields();
			for (int i = curFields.length - 1; i > -1; i--)
			{
				fieldstack.push(curFields[i]);
			}
		}
		int len = fieldstack.size();
		result = new Field[len];
		fieldstack.copyInto(result);
		Field[] result2 = new Field[len];
		// Worked example: B extends A, with fields b1, b2 and a1, a2, gives the stack [b2, b1, a2,
		// a1], which this reversal turns into [a1, a2, b1, b2], so superclass fields come first
		// and each class keeps its getDeclaredFields order.
		for (int i = result.length - 1; i > -1; i--)
		{
			result2[len - i - 1] = result[i];
		}
		return result2;
	}

}
