// Stand-in for the JBCL ItemEditSite: the control hosting an ItemEditor; finishEdit ends the edit (post or cancel).
package com.borland.jbcl.model;

import java.awt.Component;
import java.awt.Font;

public interface ItemEditSite {
    Font getFont();

    Component getSiteComponent();

    void finishEdit(boolean post);
}
