/*
 * Holds a selection of a column holder's columns as an array of column numbers. It resolves them
 * to column objects through the holder and renders them as number lists or name lists.
 * getColumnObjects refreshes the columns vector that the two name-list methods read, so call it
 * before them after changing the numbers.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

public  class ColumnSelection extends SchemaObject {

    /**
     * Last resolved or set column objects; starts empty with room for three.
     */
    Vector columns = new Vector (3, 1);

    /**
     * Starts as an empty array, so a new selection uses no columns.
     */
    public int [] columnNumbers = new int [0];

    public String type;

    public Vector getColumns () {

        return getColumnObjects ();
    }

    public Vector getColumnObjects (){

            // With no holder, the vector keeps whatever was last resolved or set by
            // setColumnObjects.
            ColumnHolder holder = getColumnHolder ();
            if (holder != null)
                columns = holder.getColumnObjects (columnNumbers);

        return columns;
    }

    public void setColumnObjects (Vector v) {columns = v;}


    public String getColumnsString () {

        if (columnNumbers == null)
            return "";

        StringBuffer b = new StringBuffer ();

        // For numbers {2, 5} this yields "2,5" with no space, and an empty array gives "".
        for (int i = 0; i < columnNumbers.length; i++) {

            if (i > 0)
                b.append (',');

            b.append (columnNumbers [i]);
        }

        return b.toString ();
    }

    public String getColumnDelimitedNames () {

        if (columnNumbers == null)
            return "";

        StringBuffer b = new StringBuffer ();

        cloudscape.catalog.DomainConnection d = getDatabase().getDomainConnection ();

        // Walks the cached columns vector, not columnNumbers, and joins names quoted for the
        // database's connection with ", ".
        for (int i = 0; i < columns.size(); i++) {

            if (i > 0)
                b.append (", ");

            b.append (((Column) columns.elementAt (i)).getDelimitedName (d));
        }

        return b.toString ();
    }

    public String getColumnNames () {

        if (columnNumbers == null)
            return "";

        StringBuffer b = new StringBuffer ();

        for (int i = 0; i < columns.size(); i++) {

            if (i > 0)
                b.append (", ");

            b.append (((Column) columns.elementAt (i)).getName ());
        }

        return b.toString ();
    }

    public int [] getColumnNumbers () {
        return columnNumbers;
    }

    public void setColumnNumbers (int [] a) {
        columnNumbers = a;
    }

    public void setColumnNumbers (Vector v) {

        columnNumbers = new int [v.size ()];

        Column c = null;

        // Each column's number is read in vector order, so the array keeps the vector's ordering.
        for (int i = 0; i < columnNumbers.length; i++) {
            c = (Column) v.elementAt (i);
            columnNumbers [i] = c.getColumnNumber ();
        }
    }

    public boolean isColumnUsed (Column c) {

        // Null or empty selections use no column.
        if (columnNumbers == null || columnNumbers.length == 0)
            return false;

        for (int i = 0; i < columnNumbers.length; i++) {
            if (c.getColNum () == columnNumbers [i])
                return true;
        }

        return false;
    }


    //***** override to add all possible types
    public String [] getTypes ()
    {

        return new String [] {""};
    }

    public String getType ()
    {
       return type;
    }

    public void setType (String s) {

         type = s;
    }

    public boolean hasAllColumnsPublished (Publication pub) {

        Vector v = getColumnObjects ();

        // An empty selection counts as not fully published, and one unpublished column is enough
        // to return false.
        if (v == null || v.size() <= 0)
            return false;

        else {

            Enumeration e = v.elements ();

            while (e.hasMoreElements ())
                if (! ((Column) e.nextElement ()).isPublished (pub))
                    return false;

            return true;
        }
    }

}
