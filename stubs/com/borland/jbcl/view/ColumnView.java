// Stand-in for the JBCL ColumnView: a grid column's caption, painter, editor, alignment and colours.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPainter;

import java.awt.Color;

public class ColumnView {
    private String caption;
    private ItemPainter itemPainter;
    private ItemEditor itemEditor;
    private int alignment;
    private Color foreground, background;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public ItemPainter getItemPainter() {
        return itemPainter;
    }

    public void setItemPainter(ItemPainter itemPainter) {
        this.itemPainter = itemPainter;
    }

    public ItemEditor getItemEditor() {
        return itemEditor;
    }

    public void setItemEditor(ItemEditor itemEditor) {
        this.itemEditor = itemEditor;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }
}
