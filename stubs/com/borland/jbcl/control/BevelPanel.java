// Stand-in for the JBCL BevelPanel: a panel (XYLayout by default) with an optional raised or lowered bevel.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class BevelPanel extends JPanel {
    public static final int FLAT = 0;
    public static final int RAISED = 1;
    public static final int LOWERED = 2;

    public BevelPanel() {
        super(new XYLayout());
    }

    public void setBevelInner(int bevel) {
        setBorder(bevel == RAISED ? BorderFactory.createRaisedBevelBorder()
                : bevel == LOWERED ? BorderFactory.createLoweredBevelBorder() : null);
    }
}
