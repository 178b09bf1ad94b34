/*
 * Shows an EncryptionModel as a set of Swing widgets and writes each edit straight back into that
 * model. The constructor and setModel fill the widgets from the model with updateInput, then set
 * which widgets are enabled with enableInput. After that, action, document and focus callbacks
 * send each change to a per-widget handler. Each handler updates one model property and then calls
 * updateURL, which shows the model's encryption string in the read-only field.
 * DoDialogDataExchange copies every widget into the model in a single pass.
 */
package COM.telvarel.ui.panel;

import c8e.e.aq;
import app.common.LayoutConstants;

import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The panel is its own action, document and focus listener, and each callback picks a handler by
 * event source or document. Any widget newly registered in jbInit must also be matched in those
 * dispatch methods, or its events fall into the algorithm-editor branch.
 */
public class ConfigEncryptPanel extends JPanel implements ActionListener, DocumentListener, FocusListener {
	/**
	 * Shared with callers through getModel and setModel; handlers write into it directly, so there
	 * is no pending copy to commit or discard.
	 */
	EncryptionModel encModel;
	JPanel mainPanel = new JPanel();
	Border border1,border2;
    JLabel dataEncLabel = new JLabel(aq.getTextMessage("CV_DatEnc"));
    /**
     * The selected index is stored as the model's data-encryption value, and enableInput gives
     * indexes 1 and 2 their own behaviour.
     */
    JComboBox dataEncCombo = new JComboBox(EncryptionModel.ENC_OPTIONS);

	JLabel encAlgorLabel = new JLabel(aq.getTextMessage("CV_AlgorName"));
	JComboBox encAlgorCombo = new JComboBox(EncryptionModel.ALGOR_OPTIONS);

	JLabel bootPassLabel = new JLabel(aq.getTextMessage("CV_BootPass"));
	JPasswordField bootPassText = new JPasswordField();

    JLabel encProviderLabel = new JLabel(aq.getTextMessage("CV_EncPro"));
	JTextField encProviderText = new JTextField();

	private int result = 0;

	JLabel encAlgorFeedbackModeLabel = new JLabel(aq.getTextMessage("CV_FeedBckMd"));
	JComboBox encAlgorFeedbackModeCombo = new JComboBox(EncryptionModel.FEEDBACK_MODES);
	JComboBox encAlgorPaddingCombo = new JComboBox(EncryptionModel.PADDING_OPTIONS);
	JLabel encAlgorPaddingLabel = new JLabel(aq.getTextMessage("CV_Padding"));
	GroupBox encGroupBox = new GroupBox(aq.getTextMessage("CV_EncAlgor"));
	BorderLayout dataEncBorderLayout = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabelURLLabel = new JLabel(aq.getTextMessage("CV_URLAtr"));
	/**
	 * Read-only; only updateURL writes its text.
	 */
	JTextField jTextFieldURL = new JTextField();
	BorderLayout borderLayout10 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	/**
	 * Takes all leftover vertical space in the last grid row, which keeps the rows above it packed
	 * at the top.
	 */
	JPanel jPanelPlaceHolder = new JPanel();

	/**
	 * Sets sizes, tab order and grid positions first, then registers listeners, so no handler runs
	 * while the layout is still being built.
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createRaisedBevelBorder();
		border2 = BorderFactory.createEtchedBorder();
		mainPanel.setLayout(gridBagLayout1);
		dataEncCombo.setMaximumSize(LayoutConstants.d_150_24);
		dataEncCombo.setMinimumSize(LayoutConstants.d_100_24);
		// Tab order runs from the data-encryption combo through algorithm, feedback mode, padding
		// and boot password to the provider field.
		dataEncCombo.setNextFocusableComponent(encAlgorCombo);
		encAlgorCombo.setMaximumSize(LayoutConstants.d_150_24);
		encAlgorCombo.setMinimumSize(LayoutConstants.d_100_24);
		encAlgorCombo.setNextFocusableComponent(encAlgorFeedbackModeCombo);
		encAlgorFeedbackModeCombo.setMaximumSize(LayoutConstants.d_150_24);
		encAlgorFeedbackModeCombo.setMinimumSize(LayoutConstants.d_100_24);
		encAlgorFeedbackModeCombo.setNextFocusableComponent(encAlgorPaddingCombo);
		encAlgorFeedbackModeCombo.setPreferredSize(LayoutConstants.d_100_24);
		encAlgorPaddingCombo.setPreferredSize(LayoutConstants.d_100_24);
		encAlgorPaddingCombo.setMinimumSize(LayoutConstants.d_100_24);
		encAlgorPaddingCombo.setNextFocusableComponent(bootPassText);
		encAlgorPaddingCombo.setMaximumSize(LayoutConstants.d_150_24);
		encGroupBox.setLayout(gridBagLayout2);
		encAlgorCombo.setPreferredSize(LayoutConstants.d_100_24);
		jLabelURLLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		jTextFieldURL.setBackground(SystemColor.control);
		jTextFieldURL.setEditable(false);
		bootPassText.setNextFocusableComponent(encProviderText);
		bootPassText.setMinimumSize(LayoutConstants.d_100_24);
		this.setLayout(borderLayout10);
		dataEncCombo.setPreferredSize(LayoutConstants.d_100_24);
		encProviderText.setMinimumSize(LayoutConstants.d_100_24);
		this.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(encGroupBox,       new GridBagConstraints2(0, 2, 4, 1, 1.0, 0.0
			            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_10_2_2_2, 0, 0));
		encGroupBox.add(encAlgorLabel,   new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		encGroupBox.add(encAlgorCombo,   new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_10_2_2_2, 0, 0));
		encGroupBox.add(encAlgorFeedbackModeLabel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		encGroupBox.add(encAlgorPaddingLabel,   new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		encGroupBox.add(encAlgorFeedbackModeCombo, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		encGroupBox.add(encAlgorPaddingCombo,   new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		mainPanel.add(dataEncLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_10_2_2_2, 0, 0));
		mainPanel.add(jLabelURLLabel,      new GridBagConstraints2(0, 5, 3, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		mainPanel.add(jTextFieldURL,     new GridBagConstraints2(0, 6, 4, 1, 1.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		mainPanel.add(dataEncCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_10_2_2_2, 0, 0));
		mainPanel.add(bootPassLabel,     new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_10_2_2_2, 0, 0));
		mainPanel.add(encProviderLabel,   new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		mainPanel.add(bootPassText,      new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		mainPanel.add(encProviderText,    new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		mainPanel.add(jPanelPlaceHolder, new GridBagConstraints2(0, 7, 2, 1, 1.0, 1.0
			            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
	    // The editor is registered twice, once through the ComboBoxEditor and once as a text
	    // field; either way its events reach the else branches of actionPerformed and focusLost.
	    bootPassText.addActionListener(this);
	    encProviderText.addActionListener(this);
	    encAlgorCombo.addActionListener(this);
	    encAlgorCombo.getEditor().addActionListener(this);
	    encAlgorFeedbackModeCombo.addActionListener(this);
	    encAlgorPaddingCombo.addActionListener(this);
	    bootPassText.addFocusListener(this);
	    encProviderText.addFocusListener(this);
	    dataEncCombo.addActionListener(this);
	    bootPassText.getDocument().addDocumentListener(this);
	    // The cast assumes the combo's editor component is a JTextField, as the default Swing
	    // combo editor provides.
	    JTextField editorField = (JTextField)encAlgorCombo.getEditor().getEditorComponent();
	    editorField.getDocument().addDocumentListener(this);
	    editorField.addActionListener(this); // We want to realize the changed/edited algorithm name text
	    editorField.addFocusListener(this);  // We want to realize the changed/edited algorithm name text
	}

	public ConfigEncryptPanel() {
		try {
			// updateInput runs after jbInit, so its selection changes already reach the handlers;
			// enableInput runs last so enabled states match the data-encryption index just shown.
			encModel = new EncryptionModel();
			jbInit();
			updateInput();
			enableInput();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replacing the model refreshes every widget from it; the boot password setText fires document
	 * events that write the same text back into the new model.
	 */
	public void setModel(EncryptionModel model) {
		encModel = model;
		updateInput();
		enableInput();
	}

	public EncryptionModel getModel() {
		return encModel;
	}

	/**
	 * Copies each model property into its widget, touching combos only where needed.
	 */
	public void updateInput() {
		encProviderText.setText(encModel.getEncProvider());
		String algorText = encModel.getEncAlgorText();
		// setSelectedIndex fires the combo's action listeners, which are this panel's handlers, so
		// the index is set only when it differs from the model.
		if(encAlgorCombo.getSelectedIndex() != encModel.getEncAlgor())
			encAlgorCombo.setSelectedIndex(encModel.getEncAlgor());
		// A custom algorithm shows the model's own name, which selecting the index alone would
		// overwrite with the list item's text.
		if(encModel.getEncAlgor() == EncryptionModel.ALGOR_CUSTOM)
			encAlgorCombo.setSelectedItem(algorText);
		if(encAlgorFeedbackModeCombo.getSelectedIndex() != encModel.getEncAlgorFeedbackMode())
			encAlgorFeedbackModeCombo.setSelectedIndex(encModel.getEncAlgorFeedbackMode());
		if(encAlgorPaddingCombo.getSelectedIndex() != encModel.getEncAlgorPadding())
			encAlgorPaddingCombo.setSelectedIndex(encModel.getEncAlgorPadding());
		if (encModel.getDataEnc() != dataEncCombo.getSelectedIndex())
			dataEncCombo.setSelectedIndex(encModel.getDataEnc());
		// This fires the document listener, which stores the password back into the model and
		// rebuilds the URL.
		bootPassText.setText(encModel.getBootPass());
	}

	/**
	 * Pulls every widget's value into the model at once, for callers that need the model complete
	 * without relying on the per-event handlers.
	 */
	public void DoDialogDataExchange()
	{
		encModel.setBootPass(bootPassText.getText());
		// Get the selected index from the dataEnc JComboBox
		encModel.setDataEnc(dataEncCombo.getSelectedIndex());
		encModel.setEncProvider(encProviderText.getText());
		encModel.setEncAlgor(encAlgorCombo.getSelectedIndex());
		// When the combo is editable the typed text may not be a list item, so the editor's text
		// is read instead of the selection.
		if (encAlgorCombo.isEditable())
			encModel.setEncAlgorText((String)encAlgorCombo.getEditor().getItem());
		else 
			encModel.setEncAlgorText((String)encAlgorCombo.getSelectedItem());
		encModel.setEncAlgorFeedbackMode(encAlgorFeedbackModeCombo.getSelectedIndex());
		encModel.setEncAlgorPadding(encAlgorPaddingCombo.getSelectedIndex());
	}

	/**
	 * Example: index 1 enables and focuses the boot password and disables provider and algorithm;
	 * index 2 enables all; any other index disables all.
	 */
	public void enableInput() {
		int selIndex = dataEncCombo.getSelectedIndex();
		boolean isEnc = (selIndex == 2);
		encProviderText.setEnabled(isEnc);
		encAlgorCombo.setEnabled(isEnc);
		encProviderLabel.setEnabled(isEnc);
		encAlgorLabel.setEnabled(isEnc);
		if (selIndex == 2 || selIndex == 1) {
			bootPassText.setEnabled(true);
			bootPassText.selectAll();
			if (selIndex == 1)
				bootPassText.requestFocus();
			bootPassLabel.setEnabled(true);
		}
		else {
			bootPassText.setEnabled(false);
			bootPassLabel.setEnabled(false);
		}
		// Feedback mode and padding copy the algorithm combo's enabled state, so these lines must
		// stay after the line that sets it.
		encAlgorPaddingCombo.setEnabled(encAlgorCombo.isEnabled());
		encAlgorPaddingLabel.setEnabled(encAlgorCombo.isEnabled());
		encAlgorFeedbackModeCombo.setEnabled(encAlgorCombo.isEnabled());
		encAlgorFeedbackModeLabel.setEnabled(encAlgorCombo.isEnabled());
	}

	/**
	 * Called after every handled change, so the URL field always shows the model's current
	 * encryption string.
	 */
	public void updateURL() {
		jTextFieldURL.setText(encModel.getEncryptionString(true));
	}

	/**
	 * Resets only the model; call updateInput to show the defaults in the widgets.
	 */
	public void defaultInput() {
		this.encModel.initDefaultInput();
	}

	/**
	 * Choosing index 1 resets the model to its defaults and shows them before the enabled state
	 * and URL are refreshed.
	 */
	void dataEncCombo_actionPerformed(ActionEvent e) {
		encModel.setDataEnc(dataEncCombo.getSelectedIndex());
		if (encModel.getDataEnc() == 1) {
			this.encModel.initDefaultInput();
			updateInput();
		}
		enableInput();
		updateURL();
	}

	private void encAlgorCombo_actionPerformed(ActionEvent e) {
		int index = encAlgorCombo.getSelectedIndex();
		// A typed name that is not in the list selects no index; it counts as index 2.
		if (index == -1 && encAlgorCombo.isEditable()) index = 2;
		// Only index 2 lets the user type an algorithm name; every other index locks the combo to
		// its list items.
		if (index == 2) {
			encAlgorCombo.setEditable(true);
			encAlgorCombo.getEditor().selectAll();
		}
		else encAlgorCombo.setEditable(false);
		encModel.setEncAlgor(index);
		// For a typed name the selected item is the editor text, so the model gets the name as
		// typed.
		encModel.setEncAlgorText((String)encAlgorCombo.getSelectedItem());
		updateURL();
	}

	private void encAlgorFeedbackModeCombo_actionPerformed(ActionEvent e) {
		encModel.setEncAlgorFeedbackMode(encAlgorFeedbackModeCombo.getSelectedIndex());
		updateURL();
	}

	private void encAlgorPaddingCombo_actionPerformed(ActionEvent e) {
		encModel.setEncAlgorPadding(encAlgorPaddingCombo.getSelectedIndex());
		updateURL();
	}

	/**
	 * Enter in the field commits the text here, and the focus-lost handlers below do the same when
	 * the user tabs away.
	 */
	private void bootPassText_actionPerformed(ActionEvent e) {
		encModel.setBootPass(bootPassText.getText());
		updateURL();
	}

	private void encProviderText_actionPerformed(ActionEvent e) {
		encModel.setEncProvider(encProviderText.getText());
		updateURL();
	}

	private void bootPassText_focusLost(FocusEvent e) {
		encModel.setBootPass(bootPassText.getText());
		updateURL();
	}

	private void encProviderText_focusLost(FocusEvent e) {
		encModel.setEncProvider(encProviderText.getText());
		updateURL();
	}

	/**
	 * Handlers are matched in order by event source; an event from any other registered source is
	 * taken to come from the algorithm editor field.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == dataEncCombo) dataEncCombo_actionPerformed(e);
		// Encryption algorithm box; when its text field is editable,
		//   ActionEvents on the text field realize the edited text
		else if (e.getSource() == encAlgorCombo) encAlgorCombo_actionPerformed(e);
		else if (e.getSource() == encAlgorFeedbackModeCombo) encAlgorFeedbackModeCombo_actionPerformed(e);
		else if (e.getSource() == encAlgorPaddingCombo) encAlgorPaddingCombo_actionPerformed(e);
		else if (e.getSource() == bootPassText) bootPassText_actionPerformed(e);
		else if (e.getSource() == encProviderText) encProviderText_actionPerformed(e);
		else { // Should be the realization of the edited algorithm name text
			realizeEditedAlgorNameText();
		}
	}

	/**
	 * Example: typing a name that is not in the list and pressing Enter selects it; if the
	 * selection then still differs from the text, the text is added as an item and selected.
	 */
	private void realizeEditedAlgorNameText() {
		// Realize the edited text of the encryption algorithm name, adding it as an item if new
		String ss = (String)encAlgorCombo.getEditor().getItem();
		encAlgorCombo.setSelectedItem(ss);
		if (!encAlgorCombo.getSelectedItem().equals(ss)) {
			encAlgorCombo.addItem(ss);
			encAlgorCombo.setSelectedItem(ss);
		}
	}

	/**
	 * Only two documents are registered: the boot password's and the algorithm editor's. Any other
	 * document is therefore the editor, and every keystroke rebuilds the URL.
	 */
	public void insertUpdate(DocumentEvent e) {
		if (e.getDocument() != bootPassText.getDocument())  { // Then the encAlgorText is changed!!!
			encModel.setEncAlgorText(encAlgorCombo.getEditor().getItem().toString());
		}
		else encModel.setBootPass(bootPassText.getText());
		updateURL();
	}
	/**
	 * Deletions follow the same routing as insertUpdate.
	 */
	public void removeUpdate(DocumentEvent e) {
		if (e.getDocument() != bootPassText.getDocument())  { // Then the encAlgorText is changed!!!
			encModel.setEncAlgorText(encAlgorCombo.getEditor().getItem().toString());
		}
		else encModel.setBootPass(bootPassText.getText());
		updateURL();
	}
	/**
	 * Attribute changes follow the same routing as insertUpdate.
	 */
	public void changedUpdate(DocumentEvent e) {
		if (e.getDocument() != bootPassText.getDocument())  { // Then the encAlgorText is changed!!!
			encModel.setEncAlgorText(encAlgorCombo.getEditor().getItem().toString());
		}
		else encModel.setBootPass(bootPassText.getText());
		updateURL();
	}

	public void focusGained(FocusEvent e) {
		// Do nothing
	}

	/**
	 * Focus listeners are registered only on the boot password, the provider field and the
	 * algorithm editor, so the else branch handles the editor losing focus.
	 */
	public void focusLost(FocusEvent e) {
		if (e.getSource() == bootPassText) bootPassText_focusLost(e);
		else if (e.getSource() == encProviderText) encProviderText_focusLost(e);
		else { // This should be the edited algorithm text
			realizeEditedAlgorNameText();
		}
	}
}
