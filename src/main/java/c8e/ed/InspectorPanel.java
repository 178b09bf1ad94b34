/*
 * Shows one inspected item as a lazily filled tree. setObject turns an object into an
 * InspectableItem held in selections, and treeContainerInit makes it the root. Any node that has
 * children gets a single null placeholder child so it can be expanded; on expansion, expand drops
 * the placeholder and adds the real child items from getChildren, again with placeholders for
 * their own children. The selected value is tracked in treeSelection and can be opened in a new
 * inspector from a button or a popup menu.
 */
package c8e.ed;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.e.aq;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.model.SingleGraphSelection;
import com.borland.jbcl.view.TreeEvent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Panel showing an object as an expandable inspection tree,
 * with an inspect button and popup menu for the selected node.
 */

public class InspectorPanel
	extends CloudscapePanel
{
	BasicTreeContainer treeContainer = new BasicTreeContainer();
	/**
	 * Item at the tree root; treeContainerInit replaces null with a NullInspectable.
	 */
	InspectableItem selections;
	/**
	 * Value last recorded by selectionChanged; it keeps its previous value when the selection
	 * becomes empty.
	 */
	Object treeSelection;
	ImageIcon inspect = c8e.eb.b.getInspect();
	app.bririrex.TreeView treeControl1 = new app.bririrex.TreeView();
	JPopupMenu treePopupMenu = new JPopupMenu();
	JMenuItem inspectMenu = new JMenuItem();
	JPanel buttonsPanel = new JPanel();

	app.bririrex.HoverButton inspectButton = new app.bririrex.HoverButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Builds the components and listeners only; the tree gets its painter and model later in
	 * postInit.
	 */
	public void jbInit() throws Exception {
		treeControl1.setEditInPlace(false);
		treeControl1.addSelectionListener(
			new GraphSelectionAdapter()
			{
				public void selectionChanged(GraphSelectionEvent e)
				{
					treeControl1_selectionChanged(e);
				}
			});
		inspectMenu.setLabel(aq.getTextMessage("CV_Insp"));
		inspectMenu.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					inspectMenu_actionPerformed(e);
				}
			});
		treeControl1.addMouseListener(
			new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					treeControl1_mouseReleased(e);
				}
			});
		treeControl1.addTreeListener(
			new TreeExpandAdapter(this));
		this.setLayout(gridBagLayout1);
		inspectButton.setPreferredSize(new Dimension(73, 25));
		inspectButton.setIcon(inspect);
		inspectButton.setText(aq.getTextMessage("CV_Insp_215"));
		inspectButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					inspectButton_actionPerformed(e);
				}
			});
		buttonsPanel.setLayout(xYLayout1);
		this.add(buttonsPanel,
				new GridBagConstraints2(
					0,
					0,
					1,
					1,
					0.0,
					0.0,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE,
					new Insets(5, 5, 5, 0),
					0,
					0));
		this.add(treeControl1,
				new GridBagConstraints2(
					0,
					1,
					1,
					1,
					1.0,
					1.0,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0),
					0,
					0));
		buttonsPanel.add(inspectButton, new XYConstraints(0, 0, -1, -1));
		treePopupMenu.add(inspectMenu);

	}

	public void postInit()
	{
		treeControl1Init();
	}

	public void dispose()
	{
	}

	public void treeControl1Init()
	{
		// Nodes are drawn by InspectablePainter, which displays each item's getString().
		BasicViewManager vm = new BasicViewManager(new InspectablePainter());
		treeControl1.setViewManager(vm);
		treeControl1.setModel(treeContainer);
		// The constructor calls setObject before jbInit and postInit, so this second
		// treeContainerInit rebuilds the root once the container is the tree's model.
		treeContainerInit();
	}

	public void expandAll()
	{
		treeControl1.expandAll(treeControl1.getRoot());
	}

	public void selectionChanged()
	{
		GraphLocation[] l = treeControl1.getSelection().getAll();
		// An empty selection leaves treeSelection unchanged.
		if (l.length == 0)
			return;
		GraphLocation gl = l[0];
		treeSelection = treeControl1.get(gl);
	}

	public void showString(String text)
	{
		c8e.dialogs.TextDialog d =
			new c8e.dialogs.TextDialog(
				getJFrame(),
				aq.getTextMessage("CV_StatText"),
				true);
		d.setText(text);
		d.setSize(640, 280);
		c8e.eb.b.centerOnScreen(d);
		d.show();
	}

	public void showPopup(MouseEvent e)
	{
		// Only a meta-down release, which for mouse events means the right button, opens the menu.
		if (e.isMetaDown())
		{
			e.translatePoint(
				treeControl1.getHorizontalScrollBar().getValue() * -1,
				treeControl1.getVerticalScrollBar().getValue() * -1);
			treeControl1.add(treePopupMenu);
			treePopupMenu.show(treeControl1, e.getX(), e.getY());
		}
	}

	public void inspectSelection()
	{
		// Inspects treeSelection, the value recorded by selectionChanged, not a fresh read of the
		// current tree selection.
		new InspectorLauncher(
			treeSelection,
			true,
			true,
			getFrame());
	}

	public void showAllStringValues()
	{
		showString(getAllStringValues());
	}

	public String getAllStringValues()
	{
		GraphLocation gs = treeControl1.getRoot();
		// The root item must be an AbstractInspectable for this cast; getAllStringValues then
		// recurses through every child's getChildren, whatever nodes are expanded in the tree.
		AbstractInspectable ai = (AbstractInspectable) treeControl1.get(gs);
		return ai.getAllStringValues();
	}

	public void setInspectable(InspectableItem i)
	{
		selections = i;
		treeContainerInit();
	}

	public void setObject(Object obj)
	{
		setObject(obj, true);
	}

	/**
	 * addObjectItem is passed to createFromObject, where false makes an object of the wrapped
	 * interface display as a plain ObjectInspectable.
	 */
	public void setObject(Object obj, boolean addObjectItem)
	{
		// A wrapper is unwrapped and its inner object shown with addObjectItem false, so the tree
		// lists that object's fields rather than wrapping it again.
		if (obj instanceof WrappedInspectable)
		{
			WrappedInspectable wi = (WrappedInspectable) obj;
			setObject(wi.getInternalObject(), false);
			return;
		}
		// Objects that already implement InspectableItem become the root as they are.
		if (obj instanceof InspectableItem)
		{
			setInspectable((InspectableItem) obj);
			return;
		}
		selections = InspectableFactory.createFromObject(obj, addObjectItem);
		treeContainerInit();
	}

	public void treeContainerInit()
	{
		/**
		 * if no object has been set we'll default to Null
		 */
		if (selections == null)
			selections = new NullInspectable();
		GraphLocation gl = treeContainer.setRoot(selections);
		// The null child is only a placeholder that makes the node expandable; expand removes it
		// and adds the real children.
		if (selections.hasChildren())
			treeContainer.addChild(gl, null);
		SingleGraphSelection sel = new SingleGraphSelection(gl);
		treeControl1.setSelection(sel);
		treeControl1.expand(gl);
	}

	public void addChildrenToTree(GraphLocation location, Object o)
	{
		InspectableItem ii2;
		InspectableItem iie = (InspectableItem) o;
		GraphLocation gl;
		// getChildren runs on each expansion, so reflective items rebuild their children from the
		// current object state, and hasChildren on each child builds that child's whole child list
		// just to test for emptiness.
		Enumeration e = iie.getChildren().elements();
		while (e.hasMoreElements())
		{
			ii2 = (InspectableItem) e.nextElement();
			gl = treeContainer.addChild(location, ii2);
			if (ii2.hasChildren())
				treeContainer.addChild(gl, null);
		}

	}

	public void expand(TreeEvent e)
	{
		Object o2;
		// The event location must be a LinkedTreeNode, or this cast throws.
		LinkedTreeNode ltn = (LinkedTreeNode) e.getLocation();
		LinkedTreeNode ltn2 = ltn.getFirstChild();
		treeContainer.get(ltn2);
		o2 = treeContainer.get(ltn);
		// Clearing first drops the placeholder and any earlier children, so expanding a node again
		// rebuilds its children instead of duplicating them.
		treeContainer.removeChildren(ltn);
		addChildrenToTree(ltn, o2);
	}

	public GraphLocation getSelectedLocation()
	{
		GraphLocation result = null;
		// Returns null when nothing is selected; collapseSelected and getSelectedObject pass that
		// null on to the tree control.
		boolean isSelectedNull = treeControl1.getSelection().getCount() == 0;
		if (isSelectedNull)
			return result;
		result = treeControl1.getSelection().getAll()[0];
		return result;
	}

	public void collapseSelected()
	{
		GraphLocation loc = getSelectedLocation();
		treeControl1.collapse(loc);
	}

	public Object getSelectedObject()
	{
		GraphLocation loc = getSelectedLocation();
		return treeControl1.get(loc);
	}

	public InspectorPanel()
	{
		// With null the root becomes a NullInspectable.
		this(null);
	}
	public InspectorPanel(Object o)
	{
		try
		{
			// This first tree build happens before jbInit installs the listeners; postInit builds
			// it again afterwards.
			setObject(o);
			jbInit();
			postInit();
		}
		catch (Exception ex)
		{
			// A setup failure is printed and the panel is left partly built.
			ex.printStackTrace();
		}
	}
	void treeControl1_nodeExpanded(TreeEvent e)
	{
		expand(e);
	}
	void treeControl1_mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}
	void inspectMenu_actionPerformed(ActionEvent e)
	{
		inspectSelection();
	}
	void treeControl1_selectionChanged(GraphSelectionEvent e)
	{
		selectionChanged();
	}
	void inspectButton_actionPerformed(ActionEvent e)
	{
		inspectSelection();
	}
}
