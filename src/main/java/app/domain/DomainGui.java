package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import c8e.menu.DomainPopupMenu;

import java.awt.Image;

import javax.swing.tree.TreeNode;

/**
 * Aggregates the EditPanel associated with this domain object.
 * Delegates to the DomainGUI object.
 */
public class DomainGui {
	/**
	 * Filled by the first getPanel call with a non-null TabbedPanels, then reused. Cleared by
	 * detachFromGUI.
	 */
	protected EditPanel panel;
	/**
	 * Every method delegates here. After detachFromGUI it is null, so the wrapper must not be used
	 * again.
	 */
	protected DomainGUI delegate;
	protected TreeNode treeNode;

	/** Returns the edit panel for this domain object, creating it on first use. */
	public EditPanel getPanel(TabbedPanels tp) {
		// If we've already got a panel, just use it!
		if (panel != null)
			return panel;
		else if (tp != null)
			panel = delegate.getPanel(tp);

		// Null when nothing is cached and tp is null; a null tp never creates a panel.
		return panel;
	}

	// Delegates without caching...

	/** Returns the image for this domain object. */
	public final Image getImage() {
		return delegate.getImage();
	}

	/** Returns the image for this domain object as an ImageIcon. */
	public final javax.swing.ImageIcon getImageIcon() {
		return delegate.getImageIcon();
	}

	/**
	 * Returns the menu associated with this object, with its state
	 * updated for the current node.
	 */
	public final Object getMenu() {
		// A new menu is built on every call. Its state is refreshed for the owning node before
		// return. A null menu skips the update.
		DomainPopupMenu dpm = delegate.getMenu();
		if (dpm != null) {
			dpm.updateMenuState(delegate.parent);
		}
		return dpm;
	}

	/**
	 * Templates...
	 */
	public final Object getAutoTextPopup(Object o) {
		// o must be an ActionListener or the cast throws ClassCastException.
		return delegate.getAutoTextPopup((java.awt.event.ActionListener) o);
	}

	/**
	 * Same rule: o must be an ActionListener.
	 */
	public final Object getAutoTextItem(Object o) {
		return delegate.getAutoTextItem((java.awt.event.ActionListener) o);
	}

	/**
	 * Returns the delegate's parent domain, not the treeNode field.
	 */
	public final TreeNode getTreeNode() {
		return delegate.parent;
	}

	public final void detachFromGUI() {
		// The delegate drops its domain before the wrapper lets go of it. The cached panel goes
		// too.
		delegate.setParent(null);
		delegate = null;
		panel = null;
	}

	/**
	 * tp may be null only when a panel is already cached; otherwise getPanel returns null and
	 * setDomain throws.
	 */
	public void notifyNewSelected(Domain d, TabbedPanels tp) {
		EditPanel p = getPanel(tp);
		p.setDomain(d);
	}

	// You will now find the static "factory" methods used to
	// initialize a DomainGUI wrapper class...

	/** Creates a DomainGUI wrapper for a schema object. */
	public final static DomainGui initSchemaDomainGUI(Domain parent) {
		// Every factory below repeats these steps: new wrapper, fresh delegate, then setParent to
		// the domain. No delegate is shared between wrappers, but static images inside a delegate
		// class are.
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new SchemaGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a NonVisual node. */
	public final static DomainGui initNonVisualDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new NullGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a SystemNode object. */
	public final static DomainGui initSystemDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// SystemNodeGui has no menu, so getMenu on this wrapper returns null without a state
		// update.
		newGUI.delegate = new SystemNodeGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle an index. */
	public final static DomainGui initIndexDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new IndexGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for an IndexesGroup domain object. */
	public final static DomainGui initIndexesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new IndexesGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a PubIndex. */
	public final static DomainGui initPubIndexDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new IndexNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a group of PubIndexes. */
	public final static DomainGui initPubIndexesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PublishedIndexNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a Key. */
	public final static DomainGui initKeyDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// The parent must be a KeyConstraint; KeyNodeGui casts it whenever the image is requested.
		newGUI.delegate = new KeyNodeGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a group of published keys. */
	public final static DomainGui initPubKeysDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// The group gets the key image and a ForeignKeyPopup menu.
		newGUI.delegate = new PubKeysNodeGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a Check. */
	public final static DomainGui initCheckDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new CheckNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a group of published checks. */
	public final static DomainGui initPubChecksDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubChecksGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a JarFile. */
	public final static DomainGui initJarFileDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubJarFileGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a group of JarFiles. */
	public final static DomainGui initJarFilesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new JarFileGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a StoredStatement. */
	public final static DomainGui initStoredStatementDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new StoredStatementGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a group of StoredStatements. */
	public final static DomainGui initStoredStatementsDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new StoredStatementsGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a PubTable. */
	public final static DomainGui initPubTableDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubTableGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/**
	 * Creates a DomainGUI wrapper object to handle a PublishedTablesGroup
	 * domain object.
	 */
	public final static DomainGui initPubTablesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubTablesGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for an ForeignKey domain object. */
	public final static DomainGui initPubForeignKeyDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubForeignKeyGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/**
	 * Creates a DomainGUI wrapper for a published key domain object.
	 */
	public final static DomainGui initPubKeyDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new KeyGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for an Check domain object. */
	public final static DomainGui initPubCheckDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new CheckGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a PubView domain object. */
	public final static DomainGui initPubViewDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new ViewNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a PubAlias. */
	public final static DomainGui initPubAliasDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();  
		newGUI.delegate = new PubAliasGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for an Aliases domain object. */
	public final static DomainGui initPubAliasesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// The group gets the alias image and a PubAliasPopup menu.
		newGUI.delegate = new PubAliasesNodeGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a JarFile domain object.  */
	public final static DomainGui initPubJarFileDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new JarFileNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a JarFilesGroup domain object.  */
	public final static DomainGui initPubJarFilesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new JarFilesNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a PubStoredStatement. */
	public final static DomainGui initPubStoredStatementDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// The delegate picks its panel from parent.isTargetDDL() when first asked. The choice then
		// stays cached in this wrapper.
		newGUI.delegate = new StoredStatementNodeGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a PubTrigger. */
	public final static DomainGui initPubTriggerDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// Same as stored statements: the target DDL check happens once, and the panel stays
		// cached.
		newGUI.delegate = new TriggerNodeGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a StoredStatementGroup domain object. */
	public final static DomainGui initPubStoredStatementsDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		// The group always uses the publication stored statements panel, regardless of target DDL.
		newGUI.delegate = new PubStoredStatementsGui();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a TriggerGroup domain object. */
	public final static DomainGui initPubTriggersDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubTriggersGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a ViewGroup domain object. */
	public final static DomainGui initPubViewsDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PubViewGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a PublicationsGroup domain object. */
	public final static DomainGui initPubsDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PublicationsNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a TablesGroup domain object. */
	public final static DomainGui initTablesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new TablesNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper object to handle a Trigger domain object. */
	public final static DomainGui initTriggerDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new TriggerNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a TriggersGroup domain object. */
	public final static DomainGui initTriggersDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new TriggersGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a KeysGroup domain object. */
	public final static DomainGui initKeysDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new KeysNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a ChecksGroup domain object. */
	public final static DomainGui initChecksDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new ChecksGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a ViewGroup domain object. */
	public final static DomainGui initViewsDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new ViewsGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a DomainsGroup domain object. */
	public final static DomainGui initDomainsDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new DomainsGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a Table domain object. */
	public final static DomainGui initTableDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new TableGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a View domain object. */
	public final static DomainGui initViewDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new ViewGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for a Database domain object. */
	public final static DomainGui initDatabaseDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new DatabaseGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/**
	 * Wraps a PublicationNode delegate for a publication.
	 */
	public final static DomainGui initPublicationDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new PublicationNode();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/**
	 * Wraps an ExternalPubGUI delegate.
	 */
	public final static DomainGui initIfmxPubDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new ExternalPubGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for an Alias domain object. */
	public final static DomainGui initAliasDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new AliasGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

	/** Creates a DomainGUI wrapper for an Aliases domain object. */
	public final static DomainGui initAliasesDomainGUI(Domain parent) {
		DomainGui newGUI = new DomainGui();
		newGUI.delegate = new AliasesGUI();
		newGUI.delegate.setParent(parent);
		return newGUI;
	}

} // End of DomainGui
