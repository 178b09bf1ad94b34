/*
 * Wraps a caller's Vector of choices and records one selected element. A selection is kept only if
 * it is a member of that vector, so an unknown value leaves the previous selection in place.
 */
package c8e.dz;

import java.util.Vector;

public class m
{
	/**
	 * Stores the caller's vector itself, so addElement also adds to the caller's vector.
	 */
	private Vector elements = null;
	private Object selectedElement = null;

	public void addElement(Object o)
	{
		elements.addElement(o);
	}

	public int size()
	{
		return elements.size();
	}

	public Object elementAt(int n)
	{
		return elements.elementAt(n);
	}

	public void setSelectedElement(Object o)
	{
		// Membership is tested with equals. A non-member is ignored, so the selection stays null
		// if nothing valid was ever set.
		if (elements.contains(o))
		{
			selectedElement = o;
		}
	}

	public void setSelectedElement(int n)
	{
		setSelectedElement(elements.elementAt(n));
	}

	public Object getSelectedElement()
	{
		return selectedElement;
	}

	public m(Vector v)
	{
		elements = v;
	}
}
