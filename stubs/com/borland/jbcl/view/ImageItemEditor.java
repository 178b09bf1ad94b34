// Stand-in for the JBCL ImageItemEditor: shows the cell's image; clicking it picks an image file whose bytes
// become the new value.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.nio.file.Files;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;

public class ImageItemEditor implements ItemEditor {
    private final JButton button = new JButton();
    private final ImageItemPainter painter = new ImageItemPainter();
    private ItemEditSite site;
    private Object value;

    public ImageItemEditor() {
        button.addActionListener(e -> chooseFile());
    }

    public void startEdit(Object value, Rectangle rect, ItemEditSite site) {
        this.site = site;
        this.value = value;
        Image image = painter.getImage(value, 0);
        button.setIcon(image == null ? null : new ImageIcon(image));
    }

    private void chooseFile() {
        JFileChooser chooser = new JFileChooser();
        boolean chosen = chooser.showOpenDialog(site == null ? button : site.getSiteComponent()) == JFileChooser.APPROVE_OPTION;
        if (chosen) {
            try {
                value = Files.readAllBytes(chooser.getSelectedFile().toPath());
            } catch (IOException ex) {
                chosen = false;
            }
        }
        if (site != null)
            site.finishEdit(chosen);
    }

    public Object getValue() {
        return value;
    }

    public Component getComponent() {
        return button;
    }
}
