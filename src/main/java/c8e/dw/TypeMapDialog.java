/*
 * setTypeMap keeps the given map and loads it into the panel through realizeTypeMap. OK passes
 * that same map to saveTypeMap before checking the use-map box, while Cancel and window closing
 * only null the field. setTypeMap therefore has to run before OK is pressed, or saveTypeMap
 * receives null. Callers read getTypeMap once the dialog has closed.
 */
package c8e.dw;

import COM.telvarel.ui.panel.TypeMapPanel;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Edits a type map through a TypeMapPanel; OK saves into the map given to setTypeMap, and Cancel
 * or closing the window discards. Afterwards getTypeMap is null unless OK was pressed with the
 * use-map box checked.
 */
public class TypeMapDialog extends JDialog {

  /**
   * Stays null unless setTypeMap is called; Cancel, closing, and OK with use-map unchecked all
   * reset it to null.
   */
  c8e.eb.TypeMapping typeMap = null;

  JPanel panelMain = new JPanel();
  JPanel panelContents = new JPanel();
  JButton buttonOk = new JButton();
  JButton buttonCancel = new JButton();
  Border border1;
  JPanel jPanelButtons = new JPanel();
  GridBagLayout gridBagLayoutMain = new GridBagLayout();
  GridLayout gridLayoutButtons = new GridLayout();
  BorderLayout borderLayoutContents = new BorderLayout();
  /**
   * Built with a null argument; the map it shows is supplied later through realizeTypeMap.
   */
  TypeMapPanel typeMapPanel = new TypeMapPanel(null);

  private void initComponents() throws Exception {
    border1 = BorderFactory.createRaisedBevelBorder();
    jPanelButtons.setLayout(gridLayoutButtons);
    panelContents.setBorder(border1);
    panelContents.setLayout(borderLayoutContents);
    buttonOk.setToolTipText(c8e.e.aq.getTextMessage("CV_SavCh"));
    buttonOk.setText(app.common.AppConstants.STR_OK);
    buttonOk.addActionListener(new TypeMapOkAdapter(this));
    buttonCancel.setToolTipText(c8e.e.aq.getTextMessage("CV_DisCh"));
    buttonCancel.setText(app.common.AppConstants.STR_CANCEL);
    // A default GridLayout places its components in one row, so OK and Cancel sit side by side, 4
    // pixels apart.
    gridLayoutButtons.setHgap(4);
    buttonCancel.addActionListener(new TypeMapCancelAdapter(this));
    addWindowListener(new TypeMapWindowAdapter(this));
    panelMain.setLayout(gridBagLayoutMain);
    getContentPane().add(panelMain);
    // Row 0 has weight 1.0 both ways and BOTH fill, so the panel takes all spare space; row 1 has
    // no vertical weight and NONE fill, so the buttons keep their preferred size inside 4 and 8
    // pixel insets.
    panelMain.add(panelContents, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
                                     , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelContents.add(typeMapPanel, BorderLayout.CENTER);
    panelMain.add(jPanelButtons, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
                                     , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 8, 4, 8), 0, 0));
    jPanelButtons.add(buttonOk, null);
    jPanelButtons.add(buttonCancel, null);
  }

  public c8e.eb.TypeMapping getTypeMap() {
          return typeMap;
  }

  public void setTypeMap(c8e.eb.TypeMapping typeMap){
      this.typeMap = typeMap;
      typeMapPanel.realizeTypeMap(typeMap);
  }

  void buttonOk_actionPerformed(ActionEvent event) {
    typeMapPanel.saveTypeMap(typeMap);
    // saveTypeMap has already received the map before this check, even when the caller ends up
    // with null.
    if (!typeMapPanel.isUseMapSelected()) typeMap = null;
    dispose();
  }

  void buttonCancel_actionPerformed(ActionEvent event) {
    typeMap = null;
    dispose();

  }

  void this_windowClosing(WindowEvent event) {
    typeMap = null;
    dispose();
  }


  /**
   * Exceptions from initComponents are printed and swallowed; pack still runs on whatever was
   * built.
   */
  public TypeMapDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }


  public TypeMapDialog(Frame frame, String title) {
    this(frame, title, false);
  }


  public TypeMapDialog(Frame frame) {
    this(frame, "", false);
  }

}
