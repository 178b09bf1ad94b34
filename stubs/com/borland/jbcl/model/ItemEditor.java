// Stand-in for the JBCL ItemEditor: edits one item in place through a Swing component.
package com.borland.jbcl.model;

import java.awt.Component;
import java.awt.Rectangle;

public interface ItemEditor {
    void startEdit(Object value, Rectangle rect, ItemEditSite site);

    Object getValue();

    Component getComponent();
}
