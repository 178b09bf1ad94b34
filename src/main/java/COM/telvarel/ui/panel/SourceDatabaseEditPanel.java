/*
 * Two read-only label-and-field rows are built by jbInit inside an inner grid-bag panel, which the
 * outer vertical flow layout stacks. setDomain fills the fields from a source database, or blanks
 * them for any other domain.
 */
package COM.telvarel.ui.panel;

import app.bririrex.ContextTextField;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.SourceDatabase;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows, read only, where a publisher (source) database takes its data
 * from: the source URL and driver.
 */
public class SourceDatabaseEditPanel extends EditPanel
{
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanelEditItems = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel jLabelSourceURL = new JLabel(ApplicationUI.getTextMessage("CV_SrcURL"));
	JLabel jLabelSourceDrv = new JLabel(ApplicationUI.getTextMessage("CV_SrcDrv"));
	ContextTextField sourceURL = new ContextTextField();
	ContextTextField sourceDrv = new ContextTextField();

	public void jbInit() throws Exception
	{
		setLayout(verticalFlowLayout1);
		jPanelEditItems.setLayout(gridBagLayout1);
		// No method in this panel reads these fields back, so they only display the values
		// setDomain puts in.
		sourceURL.setEditable(false);
		sourceDrv.setEditable(false);
		add(jPanelEditItems, null);
		jPanelEditItems.add(jLabelSourceURL, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(sourceURL, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(jLabelSourceDrv, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_5_5, 0, 0));
		jPanelEditItems.add(sourceDrv, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
	}

	public void setDomain(Domain domain)
	{
		// The base panel is handed the domain whatever its type, before the fields are filled.
		super.setDomain(domain);
		// instanceof is false for null, so a null domain or a domain of another type blanks both
		// fields rather than throwing, unlike the casts in the index and jar panels.
		if (domain instanceof SourceDatabase)
		{
			SourceDatabase source = (SourceDatabase) domain;
			sourceURL.setText(source.getSourceUrl());
			sourceDrv.setText(source.getSourceDrv());
		}
		else
		{
			sourceURL.setText("");
			sourceDrv.setText("");
		}
	}

	public SourceDatabaseEditPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// A failure in jbInit is only printed, and it leaves the panel partly built.
			e.printStackTrace();
		}
	}
}
