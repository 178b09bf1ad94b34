/*
 * Runs a modal dialog around a PubCopyEditPanel for the given publication, with the whole flow
 * inside the constructor. If no save file is picked, it returns without showing anything. If the
 * publication has no parameters, it shows a message, runs the copy SQL directly and never shows
 * the dialog. Otherwise it centres the dialog and shows it, which blocks because the dialog is
 * modal.
 */
package c8e.dialogs;

import COM.telvarel.ui.panel.PubCopyEditPanel;

import cloudscape.catalog.DatabaseIcons;
import app.domain.Publication;
import c8e.ui.ApplicationUI;

import java.awt.Frame;

import javax.swing.JDialog;

public class CreatePublicationCopyDialog extends JDialog {
	PubCopyEditPanel pubCopyEditPanel = new PubCopyEditPanel();

	void jbInit() throws Exception {
		this.getContentPane().add( pubCopyEditPanel);
	}

	public CreatePublicationCopyDialog( Frame parent, Publication refreshObject) {
		super( parent, ApplicationUI.getTextMessage("CV_CreaPublCopyFile"), true);

		// The publication is set before jbInit and pack, so the panel already holds it when
		// fileForSavePicked is called.
		pubCopyEditPanel.setPublication( refreshObject);
		try {
			jbInit();
			pack();

			if ( !pubCopyEditPanel.fileForSavePicked())
				return;

			if ( refreshObject.getParameters().size() == 0)
			{
				MessageDialogs.showMessage( parent, ApplicationUI.getTextMessage("CV_NoParaNeedToBeSpec"), ApplicationUI.getTextMessage("CV_Mess"));

				pubCopyEditPanel.executeCopyFileSQL();
				
				return;
			}

			DatabaseIcons.centerOnScreen( this);
			this.show();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
