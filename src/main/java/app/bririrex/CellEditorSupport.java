package app.bririrex;

import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/**
* Base implementation of CellEditor for use with tables & trees.<br>
*
*/

public class CellEditorSupport implements CellEditor {

	protected EventListenerList listenerList = new EventListenerList();


	/**
	 * These defaults are a null value, editable on any event, no cell selection on edit, and stop
	 * always accepted. Subclasses override what they need.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}
	/**
	 * Returning false means starting an edit does not select the cell.
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		return false;
	}
	public boolean stopCellEditing() {
		return true;
	}
	public void cancelCellEditing() {
	}

	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}
	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	/**
	* Notifies all listeners that have registered interest for
	* notification on this event type.  The listener list is processed
	* last to first.
	* @see EventListenerList
	*/
	protected void fireEditingStopped() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
    			// The listener list holds class and listener pairs, so the loop steps by two from
    			// length-2. The listener registered last is notified first.
    			if (listeners[i]==CellEditorListener.class) {
				((CellEditorListener)listeners[i+1]).editingStopped(new ChangeEvent(this));
			}
		}
	}

	/**
	* Notifies all listeners that have registered interest for
	* notification on this event type.  The listener list is processed
	* last to first.
	* @see EventListenerList
	*/

	protected void fireEditingCanceled() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event

		for (int i = listeners.length-2; i>=0; i-=2) {
    			// A new ChangeEvent is made for each listener notified.
    			if (listeners[i]==CellEditorListener.class) {
				((CellEditorListener)listeners[i+1]).editingCanceled(new ChangeEvent(this));
			}
		}
	}


	// utility
	static Class loadClass(String name) {
		try {
			// A missing class becomes an unchecked error, so callers need no throws clause.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
