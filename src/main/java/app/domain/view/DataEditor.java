/*
 * Remembers the object handed to startEdit, and getValue returns that stored object, not the text
 * typed into the editor.
 */
package app.domain.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.view.TextItemEditor;

import java.awt.Rectangle;

public class DataEditor extends TextItemEditor
{

    public Object data;
    /**
     * Zero is written by the constructor and by setIgnoreValue.
     */
    public int setter;

    public DataEditor()
    {
        setter = 0;
    }

    public Object getValue()
    {
        return data;
    }

    public void startEdit(Object obj, Rectangle rect, ItemEditSite itemeditsite)
    {
        // The value is stored before the text editor starts, so a subclass can overwrite data
        // after calling this.
        data = obj;
        super.startEdit(obj, rect, itemeditsite);
    }

    public void setIgnoreValue()
    {
        setter = 0;
    }
}
