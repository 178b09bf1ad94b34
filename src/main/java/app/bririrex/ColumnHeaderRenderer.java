/*
 * Renders each header cell as its one-based index drawn over a raised bevel, lowered while
 * selected, with the text in the control text color when the model's Column is saved and red
 * otherwise. The renderer registers with the table's selection model, so every selection change
 * repaints the table and cells pick up the new border.
 */
package app.bririrex;

import app.domain.Column;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class ColumnHeaderRenderer extends JComponent implements TableCellRenderer, ListSelectionListener {

    Border raised = BorderFactory.createRaisedBevelBorder();
    Border lowered = BorderFactory.createLoweredBevelBorder();
    public String text;
    public Column aColumn;

	public JTable table;

	/**
	* Constructor
	* @param table the JTable for the table column cell renderer - listens for selection events).
	*/
	public ColumnHeaderRenderer(JTable table) {
		setBackground(SystemColor.control);
		setOpaque(true);
		setBorder(BorderFactory.createRaisedBevelBorder());
		table.getSelectionModel().addListSelectionListener(this);
		this.table = table;
	}


	/**
	* Paints component
	* @param g the Graphics context
	*/
	public void paint(Graphics g) {
		int w = 0, h = 0;

		g.setColor(getBackground());
		g.fillRect(w, h, getWidth(), getHeight());

		// Relies on getTableCellRendererComponent having set aColumn; before its first call the
		// field is null.
		if (aColumn.isSaved()) {
			g.setColor(SystemColor.controlText);
		} else {
			g.setColor(Color.red);
		}

		int rowDist = g.getFontMetrics(getFont()).getHeight();
		rowDist++;


		if (text != null) {
			int texty = getFontMetrics(getFont()).getMaxAscent();
			g.drawString(text, w+2, h+texty+1);
			getBorder().paintBorder(this, g, w, h, getWidth(), getHeight());
		}

	} //paint



	/**
	* Implements TableCellRenderer
	*/
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int column, int columnindex) {
		// The table's model must be an AbstractColumnsModel, or this cast throws
		// ClassCastException.
		AbstractColumnsModel model = (AbstractColumnsModel)table.getModel();
		this.aColumn = model.getColumn(column);
		if (isSelected) {
			setBorder(lowered);
		} else {
			setBorder(raised);
		}

		// Index 0 shows as "1", index 4 as "5".
		this.text = Integer.toString(column+1);

		return this;

	}


	/**
	* ListSelectionListener implementation
	*/
	public void valueChanged( ListSelectionEvent e) {
		// Repaints the whole table so border state follows the new selection.
		table.repaint();
	}



}
