/*
 * Four label and field rows for connecting to a source database: URL, driver class, user name and
 * password. jbInit lays them out through addRow, whose row index becomes the grid row, so the
 * order of the calls is the order on screen. The fields are public, so the owning dialog fills and
 * reads them directly.
 */
package COM.telvarel.ui.panel;

import app.bririrex.ContextTextField;
import app.common.LayoutConstants;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The connection fields of a source database: JDBC URL, driver class,
 * user name and password.
 */
public class ConnectionUrlDrvPanel extends JPanel
{
	public JLabel jLabelUrl = new JLabel(ApplicationUI.getTextMessage("CV_SrcURL"));
	public ContextTextField jTextFieldSourceUrl = new ContextTextField();
	JLabel jLabelDrv = new JLabel(ApplicationUI.getTextMessage("CV_SrcDrv"));
	public ContextTextField jTextFieldSourceDrv = new ContextTextField();
	JLabel jLabelUser = new JLabel(ApplicationUI.getTextMessage("CV_UserName"));
	public ContextTextField jTextFieldUser = new ContextTextField();
	JLabel jLabelPass = new JLabel(ApplicationUI.getTextMessage("CV_Pass"));
	/**
	 * A password field masks what is typed; its text is read with getPassword, which returns a
	 * char array.
	 */
	public JPasswordField jTextFieldPass = new JPasswordField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		// the label takes the focus on the way to its field
		jLabelUrl.setLabelFor(jTextFieldSourceUrl);
		jLabelUrl.setFocusable(true);
		addRow(0, jLabelUrl, jTextFieldSourceUrl);
		addRow(1, jLabelDrv, jTextFieldSourceDrv);
		addRow(2, jLabelUser, jTextFieldUser);
		addRow(3, jLabelPass, jTextFieldPass);
	}

	/**
	 * The label goes in grid column 0 at its own size, anchored west; the field goes in column 1
	 * with weightx 1.0 and horizontal fill, so the fields take all extra width. For row 2 the user
	 * label sits at (0, 2) and its field at (1, 2).
	 */
	void addRow(int row, JLabel label, java.awt.Component field)
	{
		this.add(label, new GridBagConstraints2(0, row, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(field, new GridBagConstraints2(1, row, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
	}

	public ConnectionUrlDrvPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// On a layout failure the stack trace is printed and the panel may lack some rows.
			e.printStackTrace();
		}
	}
}
