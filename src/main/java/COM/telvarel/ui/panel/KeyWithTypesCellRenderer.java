package COM.telvarel.ui.panel;

import app.domain.Column;
import app.domain.KeyConstraint;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

// Shows keys together with their columns' names and types
class KeyWithTypesCellRenderer extends JLabel implements ListCellRenderer
{
	// This is the only method defined by ListCellRenderer.  We just
    // reconfigure the Jlabel each time we're called.

    public Component getListCellRendererComponent(
       JList list,
       Object value,            // value to display
       int index,               // cell index
       boolean isSelected,      // is the cell selected
       boolean cellHasFocus)    // the list and the cell have the focus
	{
		// value must be non-null, since it is used before the type check.
		String valueStr = value.toString();
		
		if( value instanceof KeyConstraint ) 
		{
			valueStr += " (";
			// Builds "key (name typeoptions, name typeoptions)". A key with no columns shows as
			// "key ()".
			String description = valueStr;
			Vector columnObjects = ((KeyConstraint)value).getColumnObjects();
			for( int i = 0; i < columnObjects.size(); i++ )
			{
				Column column = (Column) columnObjects.elementAt(i);
				
				description += column.getName() + " ";
				description += column.getType();
				description += column.getTypeOptions();
				
				// The separator goes only between columns, never after the last.
				if( i + 1 < columnObjects.size() )
					description += ", ";
			}
			valueStr = description + ")";
		}
		setText( valueStr );
		setBackground(isSelected ? SystemColor.textHighlight : Color.white);
		setForeground(isSelected ? SystemColor.textHighlightText : SystemColor.textText);
		return this;
	}

    public KeyWithTypesCellRenderer()
	{
        // A JLabel is not opaque by default, so the selection background would not be painted
        // without this.
        setOpaque(true);
    }
}
