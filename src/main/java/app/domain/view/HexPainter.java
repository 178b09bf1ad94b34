/*
 * Draws binary values as hex text in the form X'...' when showHex is on, and as empty text when it
 * is off. The value arrives through paint or getPreferredSize and is kept in fields. getString
 * reads the value from a Variant's stream or a byte array and formats it with createFormattedHex.
 * setColumnSize turns hex display on only for column sizes up to 256, and the static helpers are
 * also used by HexEditor.
 */
package app.domain.view;

import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.InputStream;

public class HexPainter extends SelectableTextItemPainter
{

    boolean showHex;
    Object anObject;
    Graphics graphics;
    int aState;
    ItemPaintSite site;
    int columnSize;

    public HexPainter()
    {
        showHex = false;
    }

    public String getString()
    {
        String s = "";
        // With hex on, a null value shows as X''; with hex off, every value shows as empty text.
        if(showHex)
            s = "X''";
        if(anObject != null && showHex)
        {
            byte bytes[] = null;
            if(anObject instanceof Variant)
            {
                InputStream inputstream = ((Variant)anObject).getInputStream();
                try
                {
                    // If the read fails, the stack trace is printed and bytes stays null, which
                    // formats as X''.
                    bytes = InputStreamToByteArray.getBytes(inputstream);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            {
                bytes = (byte[])(byte[])anObject;
            }
            return createFormattedHex(bytes);
        } else
        {
            return s;
        }
    }

    public static String createHex(byte bytes[])
    {
        if(bytes == null)
            return "";
        String s = "";
        // Two hex characters are needed for each byte.
        char hexChars[] = new char[bytes.length * 2];
        int i = 0;
        for(int j = 0; j < bytes.length; j++)
        {
            // Masking with 255 turns the signed byte into the range 0 to 255, so -1 becomes 255
            // and is written "ff".
            int k = bytes[j] & 255;
            char digits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
                'a', 'b', 'c', 'd', 'e', 'f'
            };
            // High nibble first, then low nibble: 0x3c becomes '3' followed by 'c'.
            hexChars[i++] = digits[k >>> 4];
            hexChars[i++] = digits[k & 15];
        }

        String hex = new String(hexChars);
        // Text longer than 256 characters, that is more than 128 bytes, is cut to its first 255
        // characters plus "..."; 200 bytes give 400 characters, which become 258.
        if(hex.length() > 256)
            hex = (new StringBuffer()).append(hex.substring(0, 255)).append("...").toString();
        return hex;
    }

    public static String createFormattedHex(byte bytes[])
    {
        return (new StringBuffer()).append("X'").append(createHex(bytes)).append("'").toString();
    }

    public Dimension getPreferredSize(Object obj, Graphics g, int i, ItemPaintSite itempaintsite)
    {
        anObject = obj;
        graphics = g;
        aState = i;
        site = itempaintsite;
        // Only records the arguments and reports a zero size, so the painter asks for no space of
        // its own.
        return new Dimension();
    }

    public void paint(Object obj, Graphics g, Rectangle rect, int i, ItemPaintSite itempaintsite)
    {
        anObject = obj;
        site = itempaintsite;
        super.paint(getString(), g, rect, i, site);
    }

    public void setShowHex(boolean flag)
    {
        showHex = flag;
    }

    public void setColumnSize(int i)
    {
        columnSize = i;
        // A column size of 256 shows hex, while 257 shows empty text.
        setShowHex(columnSize <= 256);
    }

    public boolean isHex()
    {
        return showHex;
    }
}
