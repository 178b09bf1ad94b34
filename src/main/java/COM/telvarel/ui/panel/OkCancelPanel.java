/*
 * Drives an EditPanel from a row of three buttons: OK saves through the edit panel, Cancel reverts
 * it and Help shows its help. OK and Cancel both start disabled, and setEdits turns them on or off
 * based on the edit panel's current domain. setDomain decides whether the target DDL checkbox
 * shows, and a user change of the checkbox is forwarded to the edit panel. The edit panel must be
 * set before setDomain, because setDomain leaves the checkbox alone while the edit panel is null.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedPubEditPanel;

import app.domain.Publication;
import app.domain.SchemaObject;
import app.domain.Domain;
import app.domain.DdlTargetPublication;
import c8e.e.aq;
import app.support.FormLayout;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * OK, Cancel and Help bar for an EditPanel, plus a target DDL checkbox that is shown only for
 * TabbedPubEditPanel domains whose publication is a DdlTargetPublication.
 */
public class OkCancelPanel extends JPanel implements ActionListener,ComponentListener, ItemListener
{
	/**
	 * Label text for the checkbox, looked up once when the class loads.
	 */
	public static final String STR_TARGETDDL = aq.getTextMessage("CV_TargetDDL");
	
	 /**
	  * Last domain given to setDomain; setEdits replaces it with the edit panel's domain each time
	  * it runs.
	  */
	 Domain domain;
	 EditPanel editPanel;
	 JPanel jPanel1 = new JPanel();
	 XYLayout xYLayout2 = new XYLayout();
	 JButton cancelButton = new JButton(AppConstants.STR_CANCEL);
	 JButton okButton = new JButton(AppConstants.STR_OK);
	 JButton helpButton = new JButton(aq.getTextMessage("CV_Help_877"));
	 GridBagLayout gridBagLayout1 = new GridBagLayout();
	 JCheckBox jCheckBox_TargetDDL = new JCheckBox();

	/**
	 * The buttons sit at fixed XY positions 0, 85 and 170, each 80 by 25 with a 5-pixel gap, so
	 * the button row spans 250 pixels. The checkbox takes the left grid column and the button
	 * panel takes the right column, anchored northeast.
	 */
	public void jbInit() throws Exception
	{

		setPreferredSize(new Dimension(155,30));
		cancelButton.setEnabled(false);
		cancelButton.setToolTipText(aq.getTextMessage("CV_UndoChan"));
		cancelButton.setMargin(LayoutConstants.insets_2_2_2_2);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);
		okButton.setToolTipText(aq.getTextMessage("CV_SaveChan_328"));
		okButton.setMargin(LayoutConstants.insets_2_2_2_2);
		okButton.setEnabled(false);
		jPanel1.setLayout(xYLayout2);
		this.setLayout(gridBagLayout1);
		helpButton.setMargin(LayoutConstants.insets_2_2_2_2);
		helpButton.addActionListener(this);
		jPanel1.addComponentListener(this);
		jCheckBox_TargetDDL.setText("jCheckBox1");
		this.add(jPanel1, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(helpButton, new XYConstraints(170, 5, 80, 25));
		jPanel1.add(cancelButton, new XYConstraints(85, 5, 80, 25));
		jPanel1.add(okButton, new XYConstraints(0, 5, 80, 25));
		this.add(jCheckBox_TargetDDL, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jCheckBox_TargetDDL.addItemListener( this );
		jCheckBox_TargetDDL.setVisible( false );
		jCheckBox_TargetDDL.setText(STR_TARGETDDL);
	}

	public EditPanel getEditPanel() {
	 return this.editPanel;
	}

	public void setEditPanel(EditPanel editPanel) {
	 this.editPanel = editPanel;	
	}


  /**
   * Only for a TabbedPubEditPanel: a domain in a DdlTargetPublication shows the checkbox, which is
   * enabled only while the domain is unsaved, and any other domain, or null, hides it. For other
   * edit panels the checkbox is left as it was.
   */
  public void setDomain( Domain domain )
  {
        this.domain = domain;
        if (editPanel != null && 
            editPanel instanceof TabbedPubEditPanel)
        {
            if (domain!=null && 
                domain.getPublication() instanceof DdlTargetPublication) 
            {
                jCheckBox_TargetDDL.setEnabled( !domain.isSaved() );
                jCheckBox_TargetDDL.setVisible( true );
                if (domain instanceof SchemaObject)
                {
                    SchemaObject p = (SchemaObject)domain;
                    
                    // The listener is removed while the checkbox is set to the domain's value, so
                    // loading that value does not call setTargetDDL as if the user had clicked.
                    jCheckBox_TargetDDL.removeItemListener( this );
                    jCheckBox_TargetDDL.setSelected( p.isTargetDDL() );
                    jCheckBox_TargetDDL.addItemListener( this );
                }
            } else
            {
                jCheckBox_TargetDDL.setVisible( false );
            }
        }
  }


  /**
   * Shows the saving status while the edit panel saves, then clears it. A true result disables
   * both buttons; a false result keeps them enabled through setEdits so the user can correct the
   * input and retry.
   */
  public boolean ok()
  {
        editPanel.setStatusText(AppConstants.STR_SAVING);
        boolean bSuccessfulOk = getEditPanel().ok();
        editPanel.setStatusText( "" );
        // Continue checking for edits if OK failed:
	setEdits( !bSuccessfulOk );
        
        return bSuccessfulOk;
  }

  
  public void help()
  {
        editPanel.help();
  }

  /**
   * Reverts through the edit panel, then disables both buttons because nothing is left to save or
   * undo.
   */
  public void cancel()
  {
        getEditPanel().cancel();
        setEdits(false);
  }

  /**
   * Reloads the domain from the edit panel first, so the check below uses the current domain even
   * if setDomain was never called. Example: with edits true on a non-Publication domain whose
   * publication is a DdlTargetPublication, Cancel is on and OK is off; for a Publication itself or
   * any other domain, both buttons follow edits.
   */
  public void setEdits(boolean edits)
  {
        domain = getEditPanel().getDomain();
        
        if (edits && domain!=null && !(domain instanceof Publication) && 
            domain.getPublication() instanceof DdlTargetPublication)
        {
            // Edits in such a publication can be undone but not saved:
            cancelButton.setEnabled(edits);
            okButton.setEnabled(false);
        } else
        {
            okButton.setEnabled(edits);
	    cancelButton.setEnabled(edits);
        }
  }

	public void actionPerformed(ActionEvent e)
	{
	 Object s = e.getSource();
	 if (s == okButton) {
	  ok();
	 }
	 else if (s == cancelButton) {
		cancel();
	 }
         else if (s == helpButton) {
		help();
	 }
	}

  /**
   * Registered only on jPanel1, so every resize of the button panel re-tunes the buttons'
   * horizontal sizes.
   */
  public void componentResized(ComponentEvent e)
  {
	 FormLayout.tuneHorizontalButtons(jPanel1, SwingConstants.HORIZONTAL);

  }

  public void componentMoved(ComponentEvent e)
  {

  }
  public void componentShown(ComponentEvent e)
  {

  }
  public void componentHidden(ComponentEvent e)
  {

   }
   
  /**
   * Forwards each change of the checkbox to the edit panel when it is a TabbedPubEditPanel;
   * changes made inside setDomain do not arrive here.
   */
  public void itemStateChanged( ItemEvent e )
  {
    if (e.getSource() == jCheckBox_TargetDDL)
    {
        if (editPanel instanceof TabbedPubEditPanel)
            ((TabbedPubEditPanel)editPanel).setTargetDDL( jCheckBox_TargetDDL.isSelected() );
    }
  }

  /**
   * editPanel is stored before jbInit runs; an exception from jbInit is only printed.
   */
  public OkCancelPanel(EditPanel editPanel) {
         this.editPanel=editPanel;
         try {
	  jbInit();
	 }
	 catch (Exception e) {
	  e.printStackTrace();
         }
   }
}
