/*
 * List selection model that also records, in order, the indices the user selected. Setting or
 * adding an interval records its first index. Shift-extending through setLeadSelectionIndex adds
 * each index between the anchor and the lead. The indices added by the last extension are kept in
 * shiftOrder and taken out of order again when the lead moves, so the range can grow or shrink.
 * getOrder exposes the recorded vector.
 */
package app.bririrex;

import c8e.ui.ApplicationUI;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

public class OrderedSelectionModel extends DefaultListSelectionModel {

    /**
     * Earliest selection first; set and add record only index0 of each interval, not every index
     * within it.
     */
    Vector order;
    /**
     * The part of order added by the most recent lead move, and nothing else.
     */
    Vector shiftOrder;

    public OrderedSelectionModel () {
        order = new Vector();
        shiftOrder = new Vector();
    }

    public void clearSelection() {
        super.clearSelection();
        order.removeAllElements();
        shiftOrder.removeAllElements();

    }

    public void setSelectionInterval(int index0, int index1) {
       
        // An index of -1 leaves both the selection and the recorded order unchanged.
        if (index0 == -1 || index1 == -1) {
            return;
        }

        super.setSelectionInterval(index0,index1);
        // A fresh selection restarts the order, with its first index as the only entry.
        order.removeAllElements();
        shiftOrder.removeAllElements();
        order.addElement(new Integer(index0));
    }

    public void addSelectionInterval(int index0, int index1) {
        super.addSelectionInterval(index0,index1);
        order.addElement(new Integer (index0));
    }

    public void removeSelectionInterval(int index0, int index1) {
        super.removeSelectionInterval(index0,index1);
        // Removes the first recorded entry equal to index0.
        order.removeElement(new Integer(index0));
    }

    public void setLeadSelectionIndex(int leadIndex) {
        super.setLeadSelectionIndex(leadIndex);

        // The previous range's additions are undone before the new range is added, so moving the
        // lead back toward the anchor drops indices from order.
        if (shiftOrder.size() != 0) {
            Enumeration e = shiftOrder.elements();
            while (e.hasMoreElements()) {
                Integer dummy = (Integer) e.nextElement();
                order.removeElement(dummy);
            }
            shiftOrder.removeAllElements();
        }
        else {
            shiftOrder.removeAllElements();
        }


        // Anchor 2 and lead 5 add 3, 4 and 5; anchor 5 and lead 2 add 4, 3 and 2. The anchor
        // itself is never added here, and equal anchor and lead add nothing.
        int anchor = getAnchorSelectionIndex();

        if (anchor < leadIndex) {
            
            for (int i=anchor+1; i<=leadIndex ; i++) {
                addToBoth(i);
            }
        }
        else {
            for (int i=anchor-1; i>=leadIndex ; i--) {
                addToBoth(i);
            }

        }
    }

    /**
     * An index already in order is skipped, so each index appears once. Only newly added indices
     * go to shiftOrder, so undoing a range never removes an earlier selection.
     */
    public void addToBoth(int index) {
        Enumeration e = order.elements();
        boolean exist = false;
        while (e.hasMoreElements()) {
            Integer dummy = (Integer) e.nextElement();
            if (index == dummy.intValue()) {
                exist = true;
                break;
            }
        }
        if (exist == false) {
            Integer i = new Integer(index);
            order.addElement(i);
            shiftOrder.addElement(i);
        }
    }

    /**
     * Writes a marker line and then each recorded index to ApplicationUI.out.
     */
    public void printOrder() {
        ApplicationUI.out.println("*******************");
        Enumeration e = order.elements();
        while (e.hasMoreElements()) {
            Integer dummy = (Integer) e.nextElement();
            ApplicationUI.out.println(dummy.intValue());

        }
    }

    public void printShiftOrder() {
        ApplicationUI.out.println("***SHIFT**");
        Enumeration e = shiftOrder.elements();
        while (e.hasMoreElements()) {
            Integer dummy = (Integer) e.nextElement();
            ApplicationUI.out.println(dummy.intValue());

        }
    }

    /**
     * Returns the live vector, not a copy, so changes made by a caller affect this model.
     */
    public Vector getOrder() {
        return order;
    }


}
