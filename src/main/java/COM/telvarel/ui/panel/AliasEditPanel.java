/*
 * Edits one Alias domain object, showing one of four card forms (method, work, class, aggregate)
 * chosen by the alias type, under a read-only type field. The constructor builds the layout with
 * jbInit and then calls postInit. setDomain stores the alias and calls initializeUI, which fills
 * the matching card, sets its editability and shows that card. saveFields copies the fields of
 * that card back into an unsaved alias. The inherited domain field is shared state read by most
 * methods, and the methods that cast it to Alias assume that it holds one.
 */
package COM.telvarel.ui.panel;

import app.domain.AliasGroup;
import app.domain.Alias;
import app.domain.Domain;
import c8e.dz.EditField;
import c8e.e.Messages;
import c8e.ea.DdlSettings;
import c8e.gr.Defaults;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class AliasEditPanel extends EditPanel {

/**
 * Label texts shared by several cards, so each card's alias-name and class-name rows use the same
 * wording.
 */
final static String STR_ALIAS_NAME	   = Messages.getTextMessage("CV_AliaName");
final static String STR_CLASS_NAME     = Messages.getTextMessage("CV_ClasName_215");

/**
 * Card keys; each one is the name passed to cardPanel.add in jbInit and to cardLayout_Alias.show,
 * so the two must stay identical or show displays nothing new.
 */
final static String CLASS_PANEL        = "C";
final static String METHOD_PANEL       = "M";
final static String WORK_PANEL		   = "W";
final static String AGGR_PANEL		   = "A";

/**
 * Stacks the four per-type forms, of which the CardLayout makes only one visible at a time.
 */
JPanel cardPanel= new JPanel();
CardLayout cardLayout_Alias = new CardLayout();
JPanel methodAliasPanel = new JPanel();
JPanel workAliasPanel = new JPanel();

JLabel jLabel_MethodName_MTHD = new JLabel(Messages.getTextMessage("CV_MethName"));
JLabel jLabel_ClassName_MTHD = new JLabel(STR_CLASS_NAME);
JLabel jLabel_AliasName_MTHD = new JLabel(STR_ALIAS_NAME);
EditField methodName_MTHD = new EditField();
EditField className_MTHD = new EditField();
EditField aliasName_MTHD = new EditField();

JLabel jLabel_TargetMName_WK = new JLabel(Messages.getTextMessage("CV_TargMethName"));
JLabel jLabel_TargetCName_WK = new JLabel(Messages.getTextMessage("CV_TargClasName"));
EditField targetClassName_WK = new EditField();
EditField targetMethodName_WK = new EditField();
JLabel jLabel_MethodName_WK = new JLabel(Messages.getTextMessage("CV_SourMethName"));
EditField methodName_WK = new EditField();
JLabel jLabel_ClassName_WK = new JLabel(Messages.getTextMessage("CV_SourClasName"));
EditField className_WK = new EditField();
JLabel jLabel_AliasName_WK = new JLabel(STR_ALIAS_NAME);
EditField aliasName_WK = new EditField();

/**
 * Top strip showing the alias type text, which jbInit makes display-only.
 */
JPanel aliasTypePanel = new JPanel();
JLabel jLabel_AliasTypeText = new JLabel(Messages.getTextMessage("CV_AliaType").trim());
EditField aliasTypeText = new EditField();
	
BorderLayout borderLayout_AliasEditPanel = new BorderLayout();
JPanel classAliasPanel = new JPanel();

EditField className_CA = new EditField();
EditField aliasName_CA = new EditField();
JLabel jLabel_CA_AliasName = new JLabel(STR_ALIAS_NAME);
JLabel jLabel_CA_className = new JLabel(STR_CLASS_NAME);

JLabel jLabel_Aggr_className = new JLabel(STR_CLASS_NAME);
JPanel aggregatePanel = new JPanel();
EditField className_Aggr = new EditField();
EditField aliasName_Aggr = new EditField();
JLabel jLabel_Aggr_AliasName = new JLabel(STR_ALIAS_NAME);

JPanel jPanelMethod = new JPanel();
BorderLayout borderLayoutMethod = new BorderLayout();
GridBagLayout gridBagLayout1 = new GridBagLayout();

Border border1;
GridBagLayout gridBagLayoutAliasType = new GridBagLayout();
GridBagLayout gridBagLayoutAggregate = new GridBagLayout();
JPanel jPanelAggregate = new JPanel();
BorderLayout borderLayoutAggregate = new BorderLayout();
JPanel jPanelClass = new JPanel();
BorderLayout borderLayoutClass = new BorderLayout();
GridBagLayout gridBagLayoutClass = new GridBagLayout();
JPanel jPanelWork = new JPanel();
BorderLayout borderLayoutWork = new BorderLayout();
GridBagLayout gridBagLayoutWork = new GridBagLayout();

/**
 * Each card is a GridBagLayout form placed in the NORTH of its own BorderLayout wrapper, so its
 * rows stay packed at the top instead of spreading over the card area. Labels sit in column 0 with
 * weight 0 and fields in column 1 with weight 1.0, so only the fields take extra width. Every card
 * puts the alias name in row 0.
 */
public void jbInit() throws Exception {

		workAliasPanel.setLayout(gridBagLayoutWork);
	methodAliasPanel.setLayout(gridBagLayout1);
	// The same size is used as both preferred and minimum, so the card area does not shrink below
	// 400 by 139.
	Dimension dimension = new Dimension(400, 139);
	cardPanel.setPreferredSize(dimension);
	cardPanel.setMinimumSize(dimension);
	aliasTypePanel.setLayout(gridBagLayoutAliasType);
	cardPanel.setLayout(cardLayout_Alias);
	setLayout(borderLayout_AliasEditPanel);
	classAliasPanel.setLayout(gridBagLayoutClass);
	aggregatePanel.setLayout(gridBagLayoutAggregate);
	jPanelMethod.setLayout(borderLayoutMethod);
	methodName_MTHD.setPreferredSize(Defaults.d_100_21);
	className_MTHD.setPreferredSize(Defaults.d_100_21);
	aliasName_MTHD.setPreferredSize(Defaults.d_100_21);
	jPanelAggregate.setLayout(borderLayoutAggregate);
	jPanelClass.setLayout(borderLayoutClass);
	jPanelWork.setLayout(borderLayoutWork);
	
	// The cards fill the CENTER, and the type strip is added to NORTH further down.
	add(cardPanel, BorderLayout.CENTER);
	// method panel
	cardPanel.add(jPanelMethod, METHOD_PANEL);	
	jPanelMethod.add(methodAliasPanel, BorderLayout.NORTH);
	// Rows in the method card: alias name at row 0, method name at row 1 and class name at row 2,
	// whatever order the adds run in.
	methodAliasPanel.add(jLabel_AliasName_MTHD,     new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, 
		GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	methodAliasPanel.add(jLabel_ClassName_MTHD,     new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, 
		GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	methodAliasPanel.add(jLabel_MethodName_MTHD,    new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST, 
		GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	methodAliasPanel.add(methodName_MTHD,           new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER, 
		GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	methodAliasPanel.add(className_MTHD,            new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
			, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	methodAliasPanel.add(aliasName_MTHD,            new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_10_5_5_5, 0, 0));
	// aggregatePanel
	cardPanel.add(jPanelAggregate, AGGR_PANEL);
	jPanelAggregate.add(aggregatePanel, BorderLayout.NORTH);
	aggregatePanel.add(className_Aggr,        new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	aggregatePanel.add(jLabel_Aggr_className,       new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	aggregatePanel.add(aliasName_Aggr,        new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_10_5_5_5, 0, 0));
	aggregatePanel.add(jLabel_Aggr_AliasName,       new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	// classPanel
	cardPanel.add(jPanelClass, CLASS_PANEL);
	jPanelClass.add(classAliasPanel, BorderLayout.NORTH);
	classAliasPanel.add(className_CA,         new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	classAliasPanel.add(jLabel_CA_className,        new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	classAliasPanel.add(aliasName_CA,         new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_10_5_5_5, 0, 0));
	classAliasPanel.add(jLabel_CA_AliasName,        new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	// workPanel
	cardPanel.add(jPanelWork, WORK_PANEL);
	jPanelWork.add(workAliasPanel, BorderLayout.NORTH);
	// Rows in the work card: alias 0, source class 1, source method 2, target class 3, target
	// method 4.
	workAliasPanel.add(targetMethodName_WK,   new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(jLabel_TargetCName_WK,  new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(targetClassName_WK,            new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(jLabel_TargetMName_WK,	   new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(methodName_WK,            new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(jLabel_MethodName_WK,           new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(className_WK, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(jLabel_ClassName_WK,   new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	workAliasPanel.add(aliasName_WK,  new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_10_5_5_5, 0, 0));
	workAliasPanel.add(jLabel_AliasName_WK,           new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	
	add(aliasTypePanel, BorderLayout.NORTH);	
	aliasTypePanel.add(aliasTypeText,  new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));
	aliasTypePanel.add(jLabel_AliasTypeText, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, Defaults.insets_5_5_5_5, 0, 0));	
	// The type cannot be changed here because it comes from the alias itself.
	aliasTypeText.setEditable(false);
	aliasTypeText.setEnabled(false);
	
    }
		
/**
 * Empty hook that the constructor runs after jbInit.
 */
public void postInit() {}

/**
 * The superclass runs first, then setSelectedAlias assigns domain again and refills the UI. A
 * non-Alias domain makes the cast throw ClassCastException, and a null one returns early without
 * clearing any fields.
 */
public void setDomain(Domain domain) {
	super.setDomain(domain);
	setSelectedAlias((Alias)domain);
}
/**
 * Returns the alias's tree group cast to AliasGroup, or null when no domain is set.
 */
public AliasGroup getAliasSubGroup() { 
	
	if (domain == null) {
	    return null;
	}
	else
	    return (AliasGroup)((Alias)domain).getTreeGroup();
}
/**
 * Requires a non-null domain. Only an alias that is neither saved nor target DDL gets the blank
 * form. A saved alias, or an unsaved target-DDL one, is filled from its stored values. For
 * example, an unsaved alias with isTargetDDL true goes to initializeSavedAlias, which then enables
 * editing.
 */
public void initializeUI() throws Exception {
	if (!domain.isSaved() && !domain.isTargetDDL()) {
		initializeNewAlias();
	}
	else {
		initializeSavedAlias();
	}

	synchronizePanelsWithSelectedAlias();
}
// Alias types: 0 = method, 1 = work, 2 = class, 3 = aggregate
public void initializeSavedAlias() throws Exception {
	aliasTypeText.setText(getAliasGUIName((Alias)domain));
		
	// Only the card for this type is filled; the other cards keep whatever text they had before,
	// and an unmatched type fills none.
	switch (((Alias)domain).getAliasType()) {
		case Alias.TYPE_METHOD:
			aliasName_MTHD.setText(domain.getName());
			className_MTHD.setText(((Alias)domain).getJavaClassName());
			methodName_MTHD.setText(((Alias)domain).getMethodName());
			cardLayout_Alias.show(cardPanel, METHOD_PANEL);
			break;

		case Alias.TYPE_WORK:
			aliasName_WK.setText(domain.getName());
			className_WK.setText(((Alias)domain).getJavaClassName());
			methodName_WK.setText(((Alias)domain).getMethodName());
			targetClassName_WK.setText(((Alias)domain).getTargetClassName());
			targetMethodName_WK.setText(((Alias)domain).getTargetMethodName());
			cardLayout_Alias.show(cardPanel, WORK_PANEL);
			break;

		case Alias.TYPE_CLASS:
			aliasName_CA.setText(domain.getName());
			className_CA.setText(((Alias)domain).getJavaClassName());
			cardLayout_Alias.show(cardPanel, CLASS_PANEL);
			break;

		case Alias.TYPE_AGGREGATE:
			aliasName_Aggr.setText(domain.getName());
			className_Aggr.setText(((Alias)domain).getJavaClassName());
			cardLayout_Alias.show(cardPanel, AGGR_PANEL);
		default:
	}
	// Only an unsaved target-DDL alias stays editable; every other alias that reaches here is
	// shown read-only.
	if (!domain.isSaved() && domain.isTargetDDL()) 
		setEditableTrue();
	else 
		setEditableFalse();
	
}
/**
 * Keeps the alias's current name but clears the class, method and target fields, then makes the
 * card editable. Because focus lands on the name field, and its text is selected when isAdded is
 * true, typing replaces the suggested name.
 */
public void initializeNewAlias() {
	aliasTypeText.setText(Alias.getAliasTypeGUIText(((Alias)domain).getAliasType()));
	switch (((Alias)domain).getAliasType()) {
		case Alias.TYPE_METHOD: {
			aliasName_MTHD.setText(domain.getName());
			methodName_MTHD.setText("");
			className_MTHD.setText("");
			aliasName_MTHD.requestFocus(); 
			if (domain.isAdded()) aliasName_MTHD.selectAll();
		}break;
		case Alias.TYPE_WORK:
			aliasName_WK.setText(domain.getName());
			className_WK.setText("");
			methodName_WK.setText("");
			targetClassName_WK.setText("");
			targetMethodName_WK.setText("");
			aliasName_WK.requestFocus(); 
			if (domain.isAdded()) aliasName_WK.selectAll();
		break;
					
		case Alias.TYPE_CLASS:
			aliasName_CA.setText(domain.getName());
			className_CA.setText("");
			aliasName_CA.requestFocus(); 
			if (domain.isAdded()) aliasName_CA.selectAll();
			break;

		case Alias.TYPE_AGGREGATE:
			aliasName_Aggr.setText(domain.getName());
			className_Aggr.setText("");
			aliasName_Aggr.requestFocus(); 
			if (domain.isAdded()) aliasName_Aggr.selectAll();
		default:
	}

	setEditableTrue();
}

/**
 * Returns at once for saved aliases, so their fields never overwrite stored values. The card it
 * reads from is chosen by the alias's numeric type (0 to 3), and any other type changes nothing.
 * Each branch writes back the same type value it matched on.
 */
public void saveFields(Alias alias) 
	throws Exception {

	if (alias.isSaved()) {
		return;
	}
		
	int aliasType = alias.getAliasType();	
	// Upper-casing needs both the DDL case-insensitivity setting and the database's upper-case
	// support; if either is false, the name is stored as typed.
	boolean caseInsensitive =
		DdlSettings.getDDLCaseInsensitivity() && alias.getDatabase().isFeatureSupported(Domain.SUPPORTS_UCASE);
		
	if (aliasType == 0) {
		// Case-insensitive DDL: store the name in upper case
		if (caseInsensitive) {
			// For example, typing "myAlias" stores "MYALIAS" and writes it back into the field, so
			// the form shows the stored name.
			alias.setName(aliasName_MTHD.getText().toUpperCase());
			aliasName_MTHD.setText(alias.getName());
		}
		else
			alias.setName(aliasName_MTHD.getText());

		alias.setJavaClassName(className_MTHD.getText());
		alias.setMethodName(methodName_MTHD.getText());
		alias.setAliasType(0);
	}
	else
	if (aliasType == 1) {
		// Case-insensitive DDL: store the name in upper case
		if (caseInsensitive) {
			alias.setName(aliasName_WK.getText().toUpperCase());
			aliasName_WK.setText(alias.getName());
		}
		else
			alias.setName(aliasName_WK.getText());
		
		alias.setJavaClassName(className_WK.getText());
		alias.setMethodName(methodName_WK.getText());
		alias.setTargetClassName(targetClassName_WK.getText());
		alias.setTargetMethodName(targetMethodName_WK.getText());
		alias.setAliasType(1);
	}
	else
		if (aliasType == 2) {
			// Case-insensitive DDL: store the name in upper case
			if (caseInsensitive) {
				alias.setName(aliasName_CA.getText().toUpperCase());
				aliasName_CA.setText(alias.getName());
			}
			else
				alias.setName(aliasName_CA.getText());

			alias.setJavaClassName(className_CA.getText());
			alias.setAliasType(2);
		}
		else
			if (aliasType == 3) {
				// Case-insensitive DDL: store the name in upper case
				if (caseInsensitive) {
					alias.setName(aliasName_Aggr.getText().toUpperCase());
					aliasName_Aggr.setText(alias.getName());
				}
				else
					alias.setName(aliasName_Aggr.getText());

				alias.setJavaClassName(className_Aggr.getText());
				alias.setAliasType(3);
			}
}
/**
 * The parameter shadows the field. Any exception from initializeUI is printed and not rethrown, so
 * a failure can leave the form partly filled. A null alias returns without touching the fields.
 */
private void setSelectedAlias(Alias domain) {

	this.domain= domain;
	if (this.domain == null) {
		return;
	}
	try {
		initializeUI();
	}
	catch(Exception e) {		
		e.printStackTrace();
	}
}
/**
 * Looks up the display text for the alias's type code.
 */
public String getAliasGUIName(Alias alias) {
	return Alias.getAliasTypeGUIText(alias.getAliasType());
}
/**
 * Sets both enabled and editable so the fields accept input. Only the current type's card is
 * changed, and the other cards keep their earlier state.
 */
public void setEditableTrue() {
	
	switch (((Alias)domain).getAliasType()) {
		case Alias.TYPE_METHOD:
			aliasName_MTHD.setEnabled(true);
			methodName_MTHD.setEnabled(true);
			methodName_MTHD.setEnabled(true);
			className_MTHD.setEnabled(true);
			aliasName_MTHD.setEditable(true);
			methodName_MTHD.setEditable(true);
			methodName_MTHD.setEditable(true);
			className_MTHD.setEditable(true);
			break;
		case Alias.TYPE_WORK:
			aliasName_WK.setEnabled(true);
			className_WK.setEnabled(true);
			methodName_WK.setEnabled(true);
			targetClassName_WK.setEnabled(true);
			targetMethodName_WK.setEnabled(true);
			aliasName_WK.setEditable(true);
			className_WK.setEditable(true);
			methodName_WK.setEditable(true);
			targetClassName_WK.setEditable(true);
			targetMethodName_WK.setEditable(true);
			break;
		case Alias.TYPE_CLASS:
			aliasName_CA.setEnabled(true);
			className_CA.setEnabled(true);
			aliasName_CA.setEditable(true);
			className_CA.setEditable(true);
			break;
		case Alias.TYPE_AGGREGATE:
			aliasName_Aggr.setEnabled(true);
			className_Aggr.setEnabled(true);
			aliasName_Aggr.setEditable(true);
			className_Aggr.setEditable(true);
		default:
	}
}

/**
 * Mirror of setEditableTrue; it disables only the fields of the current type's card.
 */
public void setEditableFalse() {
	
	switch (((Alias)domain).getAliasType()) {
		case Alias.TYPE_METHOD:
			aliasName_MTHD.setEnabled(false);
			methodName_MTHD.setEnabled(false);
			methodName_MTHD.setEnabled(false);
			className_MTHD.setEnabled(false);
			aliasName_MTHD.setEditable(false);
			methodName_MTHD.setEditable(false);
			methodName_MTHD.setEditable(false);
			className_MTHD.setEditable(false);
			break;
		case Alias.TYPE_WORK:
			aliasName_WK.setEnabled(false);
			className_WK.setEnabled(false);
			methodName_WK.setEnabled(false);
			targetClassName_WK.setEnabled(false);
			targetMethodName_WK.setEnabled(false);
			aliasName_WK.setEditable(false);
			className_WK.setEditable(false);
			methodName_WK.setEditable(false);
			targetClassName_WK.setEditable(false);
			targetMethodName_WK.setEditable(false);
			break;
		case Alias.TYPE_CLASS:
			aliasName_CA.setEnabled(false);
			className_CA.setEnabled(false);
			aliasName_CA.setEditable(false);
			className_CA.setEditable(false);
			break;
		case Alias.TYPE_AGGREGATE:
			aliasName_Aggr.setEnabled(false);
			className_Aggr.setEnabled(false);
			aliasName_Aggr.setEditable(false);
			className_Aggr.setEditable(false);
		default:
	}
}
 /**
  * Brings the card for the alias type to the front. For an unmatched type, the card shown last
  * stays visible; before any show call that is the first card added, the method card.
  */
 public void synchronizePanelsWithSelectedAlias() {
	
	switch (((Alias)domain).getAliasType()) {
		case Alias.TYPE_METHOD:
			cardLayout_Alias.show(cardPanel, METHOD_PANEL);
			break;
		case Alias.TYPE_WORK:
			cardLayout_Alias.show(cardPanel, WORK_PANEL);
			break;
		case Alias.TYPE_CLASS:
			cardLayout_Alias.show(cardPanel, CLASS_PANEL);
			break;
		case Alias.TYPE_AGGREGATE:
			cardLayout_Alias.show(cardPanel, AGGR_PANEL);
		default:
	}

}

/**
 * Builds the layout but sets no domain, so setDomain must be called before the methods that cast
 * domain. A failure in jbInit is only printed, which leaves the panel partly built.
 */
public AliasEditPanel() {
    try {
		jbInit();
		postInit();
    }
    catch(Exception e) {
		e.printStackTrace();
    }
}
}
