/*
 * Edits binary values as hex text. The value, either a Variant read through its stream or a byte
 * array, is turned into X'..' text by HexPainter before the text editor starts. Afterwards data is
 * set back to the original object, so getValue returns the unchanged binary value rather than the
 * hex text.
 */
package app.domain.view;

import com.borland.dx.dataset.Variant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemEditSite;

import java.awt.Rectangle;
import java.io.InputStream;

public class HexEditor extends DataEditor
{

    public HexEditor()
    {
    }

    public void startEdit(Object obj, Rectangle rectangle, ItemEditSite itemeditsite)
    {
        byte bytes[] = null;
        if(obj instanceof Variant)
        {
            InputStream inputstream = ((Variant)obj).getInputStream();
            try
            {
                // If the read fails, the stack trace is printed and bytes stays null, which is
                // shown as X''.
                bytes = InputStreamToByteArray.getBytes(inputstream);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        } else
        {
            // A value that is not a Variant must be a byte array or null; null is shown as X''.
            bytes = (byte[])(byte[])obj;
        }
        super.startEdit(HexPainter.createFormattedHex(bytes), rectangle, itemeditsite);
        // Needed because DataEditor.startEdit stored the hex text in data.
        data = obj;
    }
}
