/*
 * Paints a Domain as text chosen by getter: 1 gives the id, 2 gives the name and is the default,
 * and any other code or a null item gives empty text. getPreferredSize and paint both store the
 * item in aDomain and then measure or draw the text from getString. Subclasses extend getString to
 * add more fields.
 */
package app.domain.view;

import app.domain.Domain;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class DomainPainter extends SelectableTextItemPainter
{

    public static final int GETID = 1;
    public static final int GETNAME = 2;
    /**
     * Replaced on each measure or paint call, so getString always reflects the item most recently
     * passed in.
     */
    public Domain aDomain;
    public int getter;

    public DomainPainter()
    {
        getter = 2;
    }

    public String getString()
    {
        String s = "";
        if(aDomain == null)
            return s;
        switch(getter)
        {
        case 1:
            s = aDomain.getId();
            break;

        case 2:
            s = aDomain.getName();
            break;
        }
        return s;
    }

    public Dimension getPreferredSize(Object obj, Graphics g, int i, ItemPaintSite itempaintsite)
    {
        // The item must be a Domain or null, or this cast throws.
        aDomain = (Domain)obj;
        return super.getPreferredSize(getString(), g, i, itempaintsite);
    }

    public void paint(Object obj, Graphics g, Rectangle rect, int i, ItemPaintSite itempaintsite)
    {
        aDomain = (Domain)obj;
        if(aDomain == null)
            toString();
        super.paint(getString(), g, rect, i, itempaintsite);
    }

    public void setGetId()
    {
        getter = 1;
    }

    public void setGetName()
    {
        getter = 2;
    }
}
