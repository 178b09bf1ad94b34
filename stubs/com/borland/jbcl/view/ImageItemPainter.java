// Stand-in for the JBCL ImageItemPainter: decodes an item's bytes (stream, byte[] or data set Variant) as an image
// and draws it scaled into the cell.
package com.borland.jbcl.view;

import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import javax.swing.ImageIcon;

public class ImageItemPainter implements ItemPainter {

    /** Returns null when the item holds no bytes or they are not an image. */
    public Image getImage(Object item, int state) {
        byte[] bytes = null;
        try {
            if (item instanceof Variant)
                item = ((Variant) item).getInputStream();
            if (item instanceof InputStream)
                bytes = ((InputStream) item).readAllBytes();
            else if (item instanceof byte[])
                bytes = (byte[]) item;
        } catch (IOException e) {
            return null;
        }
        if (bytes == null || bytes.length == 0)
            return null;
        ImageIcon icon = new ImageIcon(bytes);
        return icon.getIconWidth() > 0 ? icon.getImage() : null;
    }

    public Dimension getPreferredSize(Object item, Graphics g, int state, ItemPaintSite site) {
        Image image = getImage(item, state);
        return image == null ? new Dimension() : new Dimension(image.getWidth(null), image.getHeight(null));
    }

    public void paint(Object item, Graphics g, Rectangle r, int state, ItemPaintSite site) {
        Image image = getImage(item, state);
        if (image == null || r.width <= 0 || r.height <= 0)
            return;
        int w = image.getWidth(null), h = image.getHeight(null);
        double scale = Math.min(1.0, Math.min((double) r.width / w, (double) r.height / h));
        int sw = (int) (w * scale), sh = (int) (h * scale);
        g.drawImage(image, r.x, r.y + (r.height - sh) / 2, sw, sh, null);
    }
}
