/*
 * Paints an Index's type, uniqueness or column list as text by adding getter codes 3 to 5 to
 * DomainPainter; other codes fall back to the inherited id, name or empty text.
 */
package app.domain.view;

import app.domain.Index;

public class IndexPainter extends DomainPainter
{

    /**
     * These numbers are the same as some of ColumnPainter's codes, but they only have meaning
     * within this class's switch.
     */
    public static final int GETTYPE = 3;
    public static final int GETUNIQUE = 4;
    public static final int GETCOLUMNS = 5;

    public IndexPainter()
    {
    }

    public String getString()
    {
        String s = "";
        if(aDomain == null)
            return s;
        s = super.getString();
        switch(getter)
        {
        // Each case casts aDomain to Index, so only Index items may be painted with these codes.
        case 3:
            s = ((Index)aDomain).getType();
            break;

        case 4:
            s = ((Index)aDomain).getUniqueString();
            break;

        case 5:
            s = ((Index)aDomain).getColumnsString();
            break;
        }
        return s;
    }

    public void setGetType()
    {
        getter = 3;
    }

    public void setGetUnique()
    {
        getter = 4;
    }

    public void setGetColumns()
    {
        getter = 5;
    }
}
