/*
 * Edits a publication's target DDL as free text in a scrolling text area. setDomain copies the
 * publication's stored DDL into the text area. ok() writes the text back, wrapped in leading and
 * trailing newlines, but only when the base class's ok succeeds. becameInvisible calls ok, so
 * leaving the tab saves the text. A hidden Insert button, when fired, places the publication's
 * foreign key target DDL in front of the existing text.
 */
package COM.telvarel.ui.panel;

import app.domain.Domain;
import app.domain.Publication;
import c8e.ui.ApplicationUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PubTargetDDLEditPanel extends EditPanel implements ActionListener
{
    Publication pub;
    //Target DDL (tabbed panel)
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jTextAreaTargetDDL = new JTextArea();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * The button label is looked up by message key through ApplicationUI.
     */
    JButton jButtonInsert = new JButton(ApplicationUI.getTextMessage("CV_InsFKeyTDDL")); 

    void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		this.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jScrollPane1, BorderLayout.CENTER);
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jButtonInsert, null);
		jScrollPane1.getViewport().add(jTextAreaTargetDDL, null);

        // The button starts hidden; its listener is still registered, so actionPerformed handles
        // it if the button is ever shown.
        jButtonInsert.setVisible(false);

        jButtonInsert.addActionListener(this);
    }

    public void setDomain(Domain aDomain)
    {
        super.setDomain(aDomain);
        setPublication((Publication)aDomain);
    }

    private void setPublication(Publication newPub)
    {
        pub = newPub;
        domain = newPub;

        // With a null publication the text area keeps whatever text it already shows.
        if (pub == null)
            return;

        jTextAreaTargetDDL.setText(pub.getTargetDDLText());
    }

    public boolean ok()
    {
		if (super.ok())
		{
			// For example, the text "CREATE X" is stored as "\nCREATE X\n".
			pub.setTargetDDLText("\n"+jTextAreaTargetDDL.getText()+"\n");
			return true;
		}
		return false;
    }

	public void becameInvisible()
	{
		super.becameInvisible();
		// Hiding the panel saves the edited DDL through ok().
		ok();
	}

	/**
	 * This method takes a boxed Boolean, so a call with a primitive boolean resolves to the
	 * inherited setEdits(boolean) rather than to this empty body.
	 */
	public void setEdits(Boolean canEdit)
	{
	}

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource()==jButtonInsert) // Insert button pressed: prepend the foreign key target DDL
        {
            String props = pub.getPublishableForeignKeyTargetDDLText();
            // Existing text is kept and the generated DDL goes in front of it; nothing is
            // replaced.
            jTextAreaTargetDDL.setText(props+jTextAreaTargetDDL.getText());
        }
    }

    public PubTargetDDLEditPanel()
    {
        super();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
