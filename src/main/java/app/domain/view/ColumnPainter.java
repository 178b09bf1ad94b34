/*
 * Paints a Column's fields as text by adding getter codes 3 to 11 to DomainPainter. getString
 * first takes the inherited value, then replaces it when getter holds one of these codes. Each
 * setter method picks which field a painter instance shows. Codes 1 and 2 still give the id and
 * the name.
 */
package app.domain.view;

import app.domain.Column;

public class ColumnPainter extends DomainPainter
{

    /**
     * These codes continue after DomainPainter's GETID 1 and GETNAME 2; the switch in getString
     * uses the literal numbers, so the constants and the cases must stay in step.
     */
    public static final int GETTYPE = 3;
    public static final int GETTYPECLASS = 4;
    public static final int GETLENGTH = 5;
    public static final int GETPRECISION = 6;
    public static final int GETNULLABLE = 7;
    public static final int GETVALUE = 8;
    public static final int IS_PRIMARY_KEY = 9;
    public static final int GETSCALE = 10;
    public static final int GETDEFAULTVALUE = 11;

    public ColumnPainter()
    {
    }

    public String getString()
    {
        String s = "";
        if(aDomain == null)
            return s;
        // For codes 1 and 2 the inherited id or name is kept; any code not handled anywhere leaves
        // the empty text returned by the superclass.
        s = super.getString();
        switch(getter)
        {
        // Each case casts aDomain to Column, so once a column code is chosen only Column items may
        // be painted.
        case 3:
            s = ((Column)aDomain).getType();
            break;

        case 4:
            s = ((Column)aDomain).getTypeClass();
            break;

        case 5:
            s = ((Column)aDomain).getLengthString();
            break;

        case 6:
            s = ((Column)aDomain).getPrecisionString();
            break;

        case 10:
            s = ((Column)aDomain).getScaleString();
            break;

        case 7:
            s = ((Column)aDomain).getNullableString();
            break;

        case 11:
            s = ((Column)aDomain).getDefaultValue();
            break;

        case 8:
            s = ((Column)aDomain).getValue();
            break;

        case 9:
            s = ((Column)aDomain).isPrimaryKeyString();
            break;
        }
        return s;
    }

    public void setGetType()
    {
        getter = 3;
    }

    public void setGetTypeClass()
    {
        getter = 4;
    }

    public void setGetLength()
    {
        getter = 5;
    }

    public void setGetPrecision()
    {
        getter = 6;
    }

    public void setGetScale()
    {
        getter = 10;
    }

    public void setGetNullable()
    {
        getter = 7;
    }

    public void setGetDefaultValue()
    {
        getter = 11;
    }

    public void setGetValue()
    {
        getter = 8;
    }

    public void setIsPrimaryKey()
    {
        getter = 9;
    }
}
