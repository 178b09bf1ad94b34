// Stand-in for the JBCL StatusBar: a one-line bordered text label.
package com.borland.jbcl.control;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class StatusBar extends JLabel {
    public StatusBar() {
        super(" ");
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
                                                     BorderFactory.createEmptyBorder(1, 3, 1, 3)));
    }
}
