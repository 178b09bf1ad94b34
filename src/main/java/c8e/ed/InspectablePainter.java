/*
 * Paints inspection tree items as selectable text; sizing and painting both replace the item with
 * its getString() text (name, separator, value) before delegating to the text painter.
 */
package c8e.ed;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Painter used by InspectorPanel 
 * Subclass of SelectableTextItemPainter
 */
public class InspectablePainter extends SelectableTextItemPainter
{
	/**
	 * Overwritten by every call, so it carries nothing between calls.
	 */
	InspectableItem inspectable;

    public Dimension getPreferredSize(Object value, Graphics g, int flags, ItemPaintSite site)
    {
      inspectable = (InspectableItem) value;
      return super.getPreferredSize(inspectable.getString(), g, flags, site);
    }

    public void paint(Object value, Graphics g, Rectangle bounds, int flags, ItemPaintSite site)
    {
      inspectable = (InspectableItem) value;
      super.paint(inspectable.getString(), g, bounds, flags, site);
    }
}
