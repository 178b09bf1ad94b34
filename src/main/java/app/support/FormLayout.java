/*
 * Widens Swing labels and buttons that sit at fixed positions so their text fits, and moves or
 * shrinks neighbouring components to keep the layout consistent. Label/field pairs shift their
 * shared boundary by at most 10 pixels, and button rows grow every too-narrow button to one common
 * width capped at 110, then resize and reposition the panel. Label/field boxes measure one label
 * column width capped at 160 across one or two panels or a group box, then push every non-label
 * component to the right of that column. Text that exceeds a cap is kept as a tooltip.
 * alignLabelColumn relies on the static labelX left by the latest computeLabelWidth call, so the
 * measuring pass must come first.
 */
package app.support;

import COM.telvarel.ui.panel.CloudscapePanel;

import com.borland.jbcl.control.GroupBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

public class FormLayout {

	// -- constants
	final static double BUTTON_MAX_WIDTH = 110;
	final static double LABEL_MAX_WIDTH = 160;
	final static double LABEL_SHIFT_LIMIT = 10;
	
	public final static int RIGHT = 0;
	public final static int CENTER = 1;
	public final static int LEFT = 2;

	// -- labels and fields
	public static void tuneLabelFieldPair(JLabel label, JTextField field) {
		// A positive value means the text is clipped. Example: preferred 95 and actual 80 gives
		// 15, which exceeds the limit of 10, so the label gains 10 and the field loses 10.
		double maxWidth = label.getPreferredSize().width - label.getWidth();
		if (maxWidth > 0) {
			if (maxWidth > LABEL_SHIFT_LIMIT) {
				String s = label.getToolTipText();
				if (s!=null) {
					// A tooltip that already starts with '[' counts as already prefixed, so
					// repeated calls do not stack the label text.
					if (!s.startsWith("[")) {
						label.setToolTipText(new StringBuffer()
							.append("[")
							.append(label.getText())
							.append("] ")
							.append(s)
							.toString());
					}
				} else {
					label.setToolTipText(label.getText());
				}
				maxWidth = LABEL_SHIFT_LIMIT;
			}
		}
		
		// The field shrinks by exactly what it moves right, so its right edge stays where it was.
		if (maxWidth > 0) {
			Dimension d = label.getSize();
			d.width += maxWidth;
			label.setSize(d);
			
			d = field.getSize();
			d.width -= maxWidth;
			Point p = field.getLocation();
			p.x += maxWidth;
			field.setSize(d);
			field.setLocation(p);
		}
	}
	
	// -- horizontal buttons
	public static void tuneHorizontalButtons(JPanel panel, int flush) {
		double maxWidth = 0;
		AccessibleContext context = panel.getAccessibleContext();
		
		int n = context.getAccessibleChildrenCount();
		// Buttons are placed by an insertion sort on x, so comps ends up ordered left to right
		// whatever the accessible child order is.
		JButton comps[] = new JButton[n];
		for (int i = 0; i < n; i++) {
			// Every accessible child of the panel is cast to JButton.
			JButton b = (JButton)context.getAccessibleChild(i);
			Point p = b.getLocation();
			
			// shift toward beginning if necessary
			int x = p.x;
			int j = i;
			while ((j > 0) && (x < comps[j - 1].getLocation().x)) {
				comps[j] = comps[j - 1];
				j--;
			}
			comps[j] = b;
			
			JButton b_modified = null;
			try {
				// A fresh instance of the same class, given only the text, reports the width that
				// text needs without the current button's size affecting it.
				b_modified = (JButton)(b.getClass().newInstance());
				b_modified.setText(b.getText());
			} catch (Exception exc) {
				System.out.println("Exception "+exc);
			}
			double width = b_modified.getPreferredSize().width;
			if (width > b.getWidth()) {
				if (width > BUTTON_MAX_WIDTH) {
					String s = b.getToolTipText();
					if (s!=null) {
						if (!s.startsWith("[")) {
							b.setToolTipText(new StringBuffer()
							.append("[")
							.append(b.getText())
							.append("] ")
							.append(s)
							.toString());
						}
					} else {
						b.setToolTipText(b.getText());
					}
					// A button needing more than the cap forces the common width to exactly the
					// cap and shows its full text in the tooltip instead.
					maxWidth = BUTTON_MAX_WIDTH;
				} else {
					if (maxWidth < width) {
						maxWidth = width;
					}
				}
			}
		}
		
		// adjust width as necessary
		if (maxWidth > 0) {
			// delta sums the widening of buttons already handled, so each button first moves right
			// by that sum and is then widened to maxWidth. Example: widths 80 and 90 with maxWidth
			// 100 give delta 20 after the first, the second moves 20 right, and delta ends at 30.
			int delta = 0;
			for (int i = 0; i < n; i++) {
				Point p = comps[i].getLocation();
				p.x += delta;
				comps[i].setLocation(p);
				
				Dimension d = comps[i].getSize();
				double rem = maxWidth - d.width;
				if (rem > 0) {
					d.width += rem;
					delta += rem;
					
					comps[i].setSize(d);
				}
			}
			
			Dimension d = panel.getSize();
			d.width += delta;
			panel.setSize(d);
			
			Point p = panel.getLocation();
			// RIGHT moves the panel left by the full growth so its right edge stays put, CENTER
			// moves it by half, and LEFT keeps x.
			switch (flush) {
				case RIGHT:
					p.x -= delta;
					break;
	
				case CENTER:
					p.x -= delta/2;
					break;
			}

			panel.setLocation(p);
		}
	}

	public static void tuneLabelFieldBoxes(CloudscapePanel panel) {
		tuneLabelFieldBoxes((JPanel)panel);
	}
		
	public static void tuneLabelFieldBoxes(JPanel panel) {
		double maxWidth = 0;
		for (int i = 0; i < panel.getComponentCount(); i++) {
			double w = computeLabelWidth((JComponent)panel.getComponent(i));
			if (maxWidth < w)
				maxWidth = w;
		}
		// maxWidth stays 0 when every label already fits, and then nothing is moved.
		if (maxWidth > 0) {
			for (int j = 0; j < panel.getComponentCount(); j++) {
				alignLabelColumn((JComponent)panel.getComponent(j), maxWidth);
			}
		}
	}

	public static void tuneLabelFieldBoxes(JPanel panel, JPanel dualpanel) {
		double maxWidth = 0;
		for (int i = 0; i < panel.getComponentCount(); i++) {
			double w = computeLabelWidth((JComponent)panel.getComponent(i));
			if (maxWidth < w)
				maxWidth = w;
		}
		for (int i = 0; i < dualpanel.getComponentCount(); i++) {
			double w = computeLabelWidth((JComponent)dualpanel.getComponent(i));
			if (maxWidth < w)
				maxWidth = w;
		}
		// Both panels get the same column width, taken from the widest label in either, so their
		// fields line up. The labelX used is the one from the last panel measured.
		if (maxWidth > 0) {
			for (int j = 0; j < panel.getComponentCount(); j++) {
				alignLabelColumn((JComponent)panel.getComponent(j), maxWidth);
			}
			for (int j = 0; j < dualpanel.getComponentCount(); j++) {
				alignLabelColumn((JComponent)dualpanel.getComponent(j), maxWidth);
			}
		}
	}

	public static void tuneLabelFieldBoxes(GroupBox box) {
		double maxWidth = 0;
		
		// compute maximum width
		double w = computeLabelWidth((JComponent)box);
		if (w > 0) {
			maxWidth = w;
			alignLabelColumn((JComponent)box, maxWidth);
		}
	}

	/**
	 * Shared between the two private helpers below; it holds the x of the first label found in the
	 * most recently measured container.
	 */
	private static int labelX = 0;
	private static double computeLabelWidth(JComponent panel) {
		double maxWidth = 0;
		labelX = 0;
		// compute maximum width
		for (int j = 0; j < panel.getComponentCount(); j++) {
			Component cj = panel.getComponent(j);
			if (cj instanceof JLabel) {
				if (labelX == 0)
					labelX =  ((JLabel) cj).getX();
				JLabel label = new JLabel(((JLabel)cj).getText());
				double width = label.getPreferredSize().width;
				// Only labels whose text is clipped contribute, so labels that fit never narrow
				// the column.
				if (width > ((JLabel)cj).getWidth()) {
					if (width > LABEL_MAX_WIDTH) {
						((JLabel)cj).setToolTipText(((JLabel)cj).getText());
						maxWidth = LABEL_MAX_WIDTH;
					} else {
						if (maxWidth < width) {
							maxWidth = width;
						}
					}
				}
			}
		}
		return maxWidth;
	}
	private static void alignLabelColumn(JComponent panel, double maxWidth) {
		// New left edge of the non-label column: label start plus column width plus a 5-pixel gap.
		// Example: labelX 10 and maxWidth 120 give 135.
		int labelWidth = labelX + (int)maxWidth + 5;
		for (int k = 0; k < panel.getComponentCount(); k++) {
			Component ck = panel.getComponent(k);
			Rectangle rect = ck.getBounds();

			if (ck instanceof JLabel) {
				rect.width = (int)maxWidth;
			} else {
				if (ck instanceof JComboBox) {
					for (int in = 0; in < ((JComboBox)ck).getComponentCount(); in++) {
						if (((JComboBox)ck).getComponent(in) instanceof BasicArrowButton) {
							Point p = ((JComboBox)ck).getComponent(in).getLocation();
							// The arrow is moved left within the combo by the same amount the
							// combo shrinks, so it stays at the combo's right end.
							p.x -= labelWidth - rect.x;
							((JComboBox)ck).getComponent(in).setLocation(p);
						}
					}
				}
				// Width drops by as much as x grows, keeping the right edge fixed. Example: x 100,
				// width 200 and labelWidth 135 give x 135 and width 165.
				rect.width -= labelWidth - rect.x;
				rect.x = labelWidth;
			}
			ck.setBounds(rect);
		}
	}
	
	/**
	 * All members are static; the protected constructor only allows subclassing.
	 */
	protected FormLayout() {
	}
}
