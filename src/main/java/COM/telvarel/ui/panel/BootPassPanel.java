/*
 * Single-row prompt with a label on the left and a password field filling the rest. The
 * constructor builds it once through jbInit, and getPassword returns the typed characters as a
 * char array.
 */
package COM.telvarel.ui.panel;

import c8e.e.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class BootPassPanel extends JPanel
{

    BorderLayout borderLayout = new BorderLayout();
    JLabel bootPassLabel = new JLabel(Messages.getTextMessage("CV_BootPass"));
    JPasswordField bootPassText = new JPasswordField();

	public BootPassPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    private void jbInit() throws Exception{
 
	setLayout(borderLayout);

	// The field's minimum width keeps it from collapsing when the row is narrow.
	bootPassText.setMinimumSize(new Dimension(50, 23));  
    setPreferredSize(new java.awt.Dimension(390, 21));
    // Puts a 5-pixel gap between the label and the field.
    borderLayout.setHgap(5);

    add(bootPassLabel, BorderLayout.WEST);    
	add(bootPassText, BorderLayout.CENTER);
	
    }

	public char[] getPassword() {
		return bootPassText.getPassword();
	}
       
}
