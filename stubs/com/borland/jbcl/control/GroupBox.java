// Stand-in for the JBCL GroupBox: a panel framed by a titled border.
package com.borland.jbcl.control;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GroupBox extends JPanel {
    public GroupBox(String label) {
        setBorder(BorderFactory.createTitledBorder(label));
    }
}
