// Stand-in for the JBCL TextItemEditor: edits an item as text in a JTextField; Enter posts, Escape cancels.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class TextItemEditor implements ItemEditor {
    private final JTextField field = new JTextField();
    private ItemEditSite site;

    public TextItemEditor() {
        field.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (site != null && e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    site.finishEdit(false);
            }
        });
        field.addActionListener(e -> {
            if (site != null)
                site.finishEdit(true);
        });
    }

    public void startEdit(Object value, Rectangle rect, ItemEditSite site) {
        this.site = site;
        if (site != null && site.getFont() != null)
            field.setFont(site.getFont());
        field.setText(value == null ? "" : value.toString());
        field.selectAll();
    }

    public Object getValue() {
        return field.getText();
    }

    public Component getComponent() {
        return field;
    }
}
