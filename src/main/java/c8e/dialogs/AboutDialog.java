package c8e.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import cloudscape.catalog.DatabaseIcons;
import app.common.AppConstants;
import app.support.ConnectionSettings;
import c8e.ui.ApplicationUI;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog is its own action, window and key listener, so all event handling lives in the
 * methods below.
 */
public class AboutDialog extends JDialog implements ActionListener, WindowListener, KeyListener {
  JPanel panel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
	ImageIcon splashIcon = DatabaseIcons.getSplashIcon();
  JLabel label1 = new JLabel(ConnectionSettings.getSysVisualProductName()); 
  JLabel label2 = new JLabel(ApplicationUI.getTextMessage("CV_Vers", ConnectionSettings.getProductVersion()));
  JLabel label4 = new JLabel(ApplicationUI.getTextMessage("CV_CopyClouInc"));
  JButton button1 = new JButton(AppConstants.STR_OK);
  JLabel label5 = new JLabel(ApplicationUI.getTextMessage("CV_19971999"));
  JLabel label3 = new JLabel(ApplicationUI.getTextMessage("CV_AllRighRese"));
  JLabel jLabel1 = new JLabel();
  private void buildUi() throws Exception {

    // Enter pressed while the panel has focus reaches keyPressed, which checks for panel1 as the
    // source.
    panel1.addKeyListener(this);
    // These fixed dimensions give the panel the size that pack uses in the constructor.
    xYLayout1.setWidth(560);
    xYLayout1.setHeight(372);
	 	Font bnrBnrFont = new Font( "Dialog", Font.BOLD, 12);
    label1.setFont(bnrBnrFont);
    label2.setFont(bnrBnrFont);
    label4.setFont(bnrBnrFont);
    button1.setActionCommand("");
    button1.setMargin(new Insets(2, 0, 2, 0));
    label5.setFont(bnrBnrFont);
    label3.setFont(bnrBnrFont);
		jLabel1.setIcon(splashIcon);
    button1.addActionListener(this);
    addWindowListener(this);
    // Key events from the dialog itself also arrive here, but keyPressed sends any source other
    // than panel1 or button1 to its no-op branch.
    addKeyListener(this);
    button1.addKeyListener(this);
    panel1.setLayout(xYLayout1);
    panel1.add(button1, new XYConstraints(374, 301, 80, 25));
    panel1.add(label1, new XYConstraints(353, 57, -1, -1));
    panel1.add(label2, new XYConstraints(353, 103, -1, -1));
    panel1.add(label4, new XYConstraints(353, 138, -1, -1));
    panel1.add(label5, new XYConstraints(353, 161, -1, -1));
    panel1.add(label3, new XYConstraints(353, 179, -1, -1));
		panel1.add(jLabel1, new XYConstraints(6, 20, 330, 330));
  }
  public void actionPerformed(ActionEvent e) {
	// Action events from anything other than a JButton are ignored, and only button1 closes the
	// dialog.
	if ( !(e.getSource() instanceof JButton))
			return;

    JButton tempButton = (JButton)e.getSource();

    if (tempButton == button1) {
      this.dispose();
    } else {
      return;
    }
  }
  public void windowOpened(WindowEvent e) {
  }

  /**
   * Disposing here releases the window rather than just hiding it.
   */
  public void windowClosing(WindowEvent e) {
    this.dispose();
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void keyTyped(KeyEvent ke) {
  }

  /**
   * Only Enter closes the dialog, and only when it comes from panel1 or button1; every other key
   * or source does nothing.
   */
  public void keyPressed(KeyEvent ke) {
    if (ke.getSource() == panel1) {
      if (ke.getKeyCode() == KeyEvent.VK_ENTER)
          this.dispose();
    } else if (ke.getSource() == button1) {
      if (ke.getKeyCode() == KeyEvent.VK_ENTER)
        this.dispose();
    } else {
      return;
    }
  }

  public void keyReleased(KeyEvent ke) {
  }

  public AboutDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // If buildUi fails, the stack trace is printed and construction still continues, so a partly
    // built panel is added and packed.
    try {
      this.buildUi();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    this.getContentPane().add(panel1);
    pack();
  }

  public AboutDialog(Frame parentFrame, String title) {
    // Callers that pass no modality get a non-modal dialog.
    this(parentFrame, title, false);
  }

  public AboutDialog(Frame parentFrame) {
    this(parentFrame, "", false);
  }

}
