/*
 * Object inspector built from split panes: an object tree, a chooser for class or interface with
 * an execute button, a tree of that type's methods, and a panel for the value a method returned.
 * Selecting a node in the object tree calls objectSelected, which records the item and its class,
 * enables the interfaces check box only when some interface exists, and refills the combo box.
 * Choosing a combo entry sets visibleClass and rebuilds the methods tree. Selecting a method
 * enables execution when it can run, and executing shows the result below. The handlers share
 * selectedInspectable, visibleClass and displayClasses, so an object must be selected before the
 * combo and method steps can work.
 */
package c8e.ed;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.ui.ApplicationUI;

import app.bririrex.TreeView;

import c8e.dialogs.ErrorDialog;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.SingleGraphSelection;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class ObjectInspectorPanel extends CloudscapePanel {
  GraphModel objectsModel;
	InspectableItem selectedInspectable;
	/**
	 * visibleClass is the class or interface whose methods are listed; objectSelected resets both
	 * fields to the selected object's class.
	 */
	Class visibleClass, leafClass;
	/**
	 * True lists the superclass chain in the combo box, false lists interfaces; it is forced back
	 * to true when the selected class has no interfaces.
	 */
	boolean displayClasses = true;

  SplitPanel splitPanel1 = new SplitPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  InspectorPanel inspectPanel;
  TreeView methodsTree = new TreeView();
  InspectorPanel returnedInspectPanel;
  JPanel topRightPanel = new JPanel();
  JComboBox classComboBox = new JComboBox();
  JButton executeButton = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JCheckBox interfacesCheckBox = new JCheckBox();

  public ObjectInspectorPanel() {
  	this(null);
  }

  public ObjectInspectorPanel(Object inspectObject)
  {
    try
    {
    	inspectPanel = new InspectorPanel(inspectObject);
    	// Starts with no object; executeMethod fills it with each returned value.
    	returnedInspectPanel = new InspectorPanel(null);
      jbInit();
      postInit();
    }
    catch(Exception e)
    {
      // A failure here is only printed, leaving the panel partly built.
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
	methodsTree.addSelectionListener(new MethodsTreeSelectionAdapter(this));
    this.setSize(new Dimension(489, 460));
	classComboBox.addItemListener(new ClassComboItemListener(this));
    topRightPanel.setLayout(gridBagLayout2);
    executeButton.setLabel(ApplicationUI.getTextMessage("CV_Exec"));
    interfacesCheckBox.setEnabled(false);
    interfacesCheckBox.setLabel(ApplicationUI.getTextMessage("CV_Inte"));
    interfacesCheckBox.addItemListener(new InterfacesCheckBoxListener(this));
    executeButton.addActionListener(new ExecuteButtonListener(this));
    this.setLayout(gridBagLayout1);
    this.add(splitPanel1,              new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    topRightPanel.add(classComboBox,  new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(4, 2, 2, 2), 0, 0));
    topRightPanel.add(interfacesCheckBox,  new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    // The check box and the button share grid cell (0,1) and are kept apart by their SOUTHWEST and
    // SOUTHEAST anchors.
    topRightPanel.add(executeButton,  new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    splitPanel1.add(inspectPanel, new PaneConstraints("inspectPanel", "inspectPanel", "Root", 1.0f));
    splitPanel1.add(methodsTree, new PaneConstraints("methodsTree", "inspectPanel", "Right", 0.4f));
    splitPanel1.add(returnedInspectPanel, new PaneConstraints("returnedInspectPanel", "methodsTree", "Bottom", 0.4f));
    splitPanel1.add(topRightPanel, new PaneConstraints("topRightPanel", "methodsTree", "Top", 0.22f));
  }

  public void postInit() {
    inspectPanel.treeControl1.addSelectionListener(new InspectPanelSelectionAdapter(this));
    objectsModel = inspectPanel.treeControl1.getModel();
    // The view manager is installed before objectSelected, because refilling the combo box can
    // select an item whose listener rebuilds the methods tree.
    methodsTreeInit();
    objectSelected();
  }

  public void methodsTreeInit() {
	BasicViewManager basicVM = new BasicViewManager(new MethodsViewManager());
    methodsTree.setViewManager(basicVM);
  }

public InspectableItem getSelectedInspectable() {
	boolean noSelections = inspectPanel.treeControl1.getSelection().getCount() == 0;
	if (noSelections) { // nothing selected: keep the previous one
		return selectedInspectable;
	}
	else {
		// Only the first selected location is used, and it is cached so later calls with no
		// selection return the same item.
		GraphLocation selectedNode = inspectPanel.treeControl1.getSelection().getAll()[0];
		selectedInspectable = (InspectableItem) objectsModel.get(selectedNode);
		return selectedInspectable;
	}
}

public void objectSelected() {
	// getSelectedInspectable also updates the field of the same name, which updateClassComboBox
	// and displayForVisible read.
	InspectableItem selectedInspectable = getSelectedInspectable();
	if (selectedInspectable == null) {
		interfacesCheckBox.setEnabled(false);
		return;
	}
	
	visibleClass = selectedInspectable.getObjectClass();
	leafClass = visibleClass;
	// The check box is disabled when the class is null or when neither it nor any superclass
	// implements an interface; in that case the combo falls back to classes and the box is
	// unchecked.
	boolean disableCheckbox = visibleClass == null;
	if (!disableCheckbox && !hasInterfaces(visibleClass)) {
		disableCheckbox = true;
	}
	if (disableCheckbox) {
		displayClasses = true;
		interfacesCheckBox.setEnabled(false);
		interfacesCheckBox.setSelected(false);
	} else {
		interfacesCheckBox.setEnabled(true);
	}
	updateClassComboBox();
}

// whether the given class or one of its superclasses implements any interface
private static boolean hasInterfaces(Class clazz) {
	// Walks up the superclass chain and stops at the first class that directly implements
	// something.
	Class _clazz = clazz;
	while (_clazz != null) {
		Class interfaces[] = _clazz.getInterfaces();
		if (interfaces != null && interfaces.length > 0) {
			return true;
		}
		_clazz = _clazz.getSuperclass();
	}
	return false;
}

// get all interfaces supported by the given class and its superclasses
private static Vector collectAllInterfaces(Class clazz) {
	Vector interfaceL = new Vector();

	// Each class from the leaf upward contributes its interfaces; an interface reachable by two
	// paths is added twice.
	Class _clazz = clazz;
	while (_clazz != null) {
		collectInterfaces(interfaceL, _clazz);
		_clazz = _clazz.getSuperclass();
	}
	
	return interfaceL;
}

private static void collectInterfaces(Vector v, Class clazz) {
	Class interfaces[] = clazz.getInterfaces();
	// Appends direct interfaces in reverse declaration order, each followed depth-first by its
	// superinterfaces. For class C implements A, B where A extends X, the vector is B, A, X.
	for (int i = interfaces.length - 1; i >= 0; i--) {
		Class _clazz = interfaces[i];
		v.addElement(_clazz);
		collectInterfaces(v, _clazz);
	}
}

  public void updateClassComboBox() {
	// Reads the cached selection, so objectSelected must have found an item first.
	Class clazz = selectedInspectable.getObjectClass();
	String lastElement = ""; // the item selected at the end

    if (classComboBox.getItemCount() > 0)
    	classComboBox.removeAllItems();
    classComboBox.setEditable(true);

	if (clazz != null)
		classComboBox.setEnabled(true);
	else {
		classComboBox.setEnabled(false);
		
	}
	
	if (clazz != null) {
	  if (displayClasses) {
		// build a list of classes by going up from the found class and adding to a list (so the final list will go in order).
		Vector superClassArray = new Vector();
		Class _clazz = clazz;
		while (_clazz != null) {
			superClassArray.addElement(_clazz);
			_clazz = _clazz.getSuperclass();		
		}
		// The chain holds the leaf first, so adding from the end puts Object first and the
		// selected class last. For an Integer this gives Object, Number, Integer, with Integer
		// selected.
		for (int i = superClassArray.size() - 1; i >= 0; i--) {
			lastElement = MethodInspectable.getShortClassName((Class) superClassArray.elementAt(i));
			classComboBox.addItem(lastElement);
		}
	  } else {
		Vector allInterfaces = collectAllInterfaces(clazz);
		// Also added from the end, so the example B, A, X appears as X, A, B, with B selected.
		for (int i = allInterfaces.size() - 1; i >= 0; i--) {
			lastElement = MethodInspectable.getShortClassName((Class) allInterfaces.elementAt(i));
			classComboBox.addItem(lastElement);
		}
	  }
	}
	classComboBox.setEditable(false);
	// When this changes the selection, the combo listener calls visibleSelected, which rebuilds
	// the methods tree for the chosen entry.
	classComboBox.setSelectedItem(lastElement); // make sure something is selected (which will be the last element to be added.)
	classComboBox.repaint();
  }

  	public void displayForVisible() {
  		// No method is chosen yet, so execution is disabled until methodSelected sees a runnable
  		// one.
  		executeButton.setEnabled(false);
   
   		methodsTree.removeAllItems();
       	InspectableItem rootNode = InspectableFactory.createCustom("Methods");
       	GraphLocation topLocation = methodsTree.setRoot(rootNode);

		Vector gottenMethods = selectedInspectable.getInspectableMethods(visibleClass);
       	Enumeration childIter = gottenMethods.elements();
       	while (childIter.hasMoreElements()) {
       		InspectableItem someNode = (InspectableItem) childIter.nextElement();
       		methodsTree.addChild(topLocation, someNode);
       	}
   		methodsTree.expand(topLocation);
       	// Selecting the root leaves getSelectedMethod returning null.
       	SingleGraphSelection sgs = new SingleGraphSelection(topLocation);
       	methodsTree.setSelection(sgs);
	  }
	  
 	public MethodInspectable getSelectedMethod() {
 		boolean noSelections = methodsTree.getSelection().getCount() == 0;
 		if (noSelections) {
 			return null;
 		}
 		GraphLocation selectedNode = methodsTree.getSelection().getAll()[0];
 		// The root is the custom Methods node, not a method; every other node is cast to
 		// MethodInspectable.
 		if (selectedNode.equals(methodsTree.getRoot())) {
 			return null;
 		}
 		else {
 			MethodInspectable returnVal =(MethodInspectable) methodsTree.get(selectedNode);
 			return returnVal;
 		}
 	}	   

  public void executeMethod() {
	MethodInspectable selectedMethod = getSelectedMethod();
	if (selectedMethod == null) {
		return;
	}

   	// The object tree's selected node is collapsed before the call.
   	inspectPanel.collapseSelected();
 
 	Object returnedObject = null;
  	try {
		returnedObject = selectedMethod.execute();	
	}
	catch (Exception e) {
		// On failure returnedObject stays null, and that null is still passed to the result panel.
		new ErrorDialog(getFrame(), e);
	}
  	// Calling getThis on a ReferenceInspectable uses the two-argument setObject with false.
  	if (selectedInspectable instanceof ReferenceInspectable && ((MethodInspectable)selectedMethod).getStringValue().equals("getThis")) {
  		returnedInspectPanel.setObject(returnedObject, false);
  	} else {
  		returnedInspectPanel.setObject(returnedObject);
  	}

  }

  	public void methodSelected() {
 		MethodInspectable selectedMethod = getSelectedMethod();
   		if (selectedMethod != null && selectedMethod.canExecute())
   			executeButton.setEnabled(true);
   		else
       		executeButton.setEnabled(false);
       	methodsTree.repaint();
   }

  public void visibleSelected() {
  	String classNameToFind = (String) classComboBox.getSelectedItem();
  	// The combo box reports null while it has no selection.
  	if (classNameToFind == null) {
  		return;
  	}
	Class clazz = selectedInspectable.getObjectClass();

	if (displayClasses) {
		// Matches short names only, from the leaf upward, so the nearest match wins; with no
		// match, visibleClass keeps its previous value.
		while (clazz != null) {
			if (classNameToFind.equals(MethodInspectable.getShortClassName(clazz))) {
				visibleClass = clazz;
				clazz = null;
			}
			else
				clazz = clazz.getSuperclass();
		}
	} else {
		Vector allInterfaces = collectAllInterfaces(clazz);
		for (int i = 0; i < allInterfaces.size(); i++) {
			if (classNameToFind.equals(MethodInspectable.getShortClassName((Class) allInterfaces.elementAt(i)))) {
				visibleClass = (Class) allInterfaces.elementAt(i);
				break;
			}
		}
	}

	// The methods tree is rebuilt even if visibleClass did not change.
	displayForVisible();

   }

void changeHierarchy() {
	// A checked box means interfaces are listed.
	displayClasses = !interfacesCheckBox.isSelected();
		updateClassComboBox();
}

  void objectInspectorPanel1_selectionChanged(GraphSelectionEvent e)
  {
   	executeButton.setEnabled(false);
	// Drops the result panel's old selections and resets its tree before the new object is read.
	returnedInspectPanel.selections = null;
	returnedInspectPanel.treeContainerInit();

	objectSelected();
  }

  void executeButton_actionPerformed(ActionEvent e)
  {
	executeMethod();
  }

  void methodsTree_selectionChanged(GraphSelectionEvent e)
  {
	methodSelected();
  }

  void interfacesCheckBox_itemStateChanged(ItemEvent e)
  {
	changeHierarchy();
  }

  void classComboBox_itemStateChanged(ItemEvent e)
  {
	// A change fires DESELECTED for the old item and SELECTED for the new one; acting on SELECTED
	// alone rebuilds the tree once per change.
	if (e.getStateChange() == ItemEvent.SELECTED) {
		visibleSelected();
	}
  }

}
