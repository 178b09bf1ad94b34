// Stand-in for the JBCL BevelPanel: a panel (XYLayout by default); the program asks only for FLAT, no bevel.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.XYLayout;

import javax.swing.JPanel;

public class BevelPanel extends JPanel {
    public static final int FLAT = 0;

    public BevelPanel() {
        super(new XYLayout());
    }

    /**
     * The bevel argument is ignored and the border is removed, whereas JBCL's BevelPanel draws the
     * requested inner bevel.
     */
    public void setBevelInner(int bevel) {
        setBorder(null);
    }
}
