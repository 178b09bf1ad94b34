/*
 * Shows a string in a scrolling EditTextArea; setText replaces the whole content each time.
 * Construction lays out the components and packs the dialog, but does not show it.
 */
package c8e.dialogs;

import app.bririrex.EditTextArea;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Dialog to show a large text.*/
public class TextDialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  EditTextArea jTextArea1 = new EditTextArea();

  public TextDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      // pack() sits inside the try, so it is skipped if jbInit fails.
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public TextDialog() {
    // Builds a dialog with no owner, an empty title and no modality.
    this(null, "", false);
  }
  
  void jbInit() throws Exception  {
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1);
    panel1.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextArea1, null);
  }
  
  public void setText (String str) {
      jTextArea1.setText(str);
  }
}
