/*
 * Turns a cell value into an Image for ImageItemPainter: null gives no image, a
 * ByteArrayInputStream is passed through, and any other value is treated as a byte array wrapped
 * in an InputStreamToByteArray.
 */
package app.domain.view;

import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.view.ImageItemPainter;

import java.awt.Image;
import java.io.ByteArrayInputStream;

public class ImagePainter extends ImageItemPainter
{

    public ImagePainter()
    {
    }

    public Image getImage(Object obj, int i)
    {
        if(obj == null)
            return null;
        if(obj instanceof ByteArrayInputStream)
            return super.getImage(obj, i);
        else
            return super.getImage(new InputStreamToByteArray((byte[])(byte[])obj), i);
    }
}
