/*
 * Base class for tabbed editors of a single domain object. It builds a TabbedOkCancelPanel that
 * holds the tabs and the OK/cancel buttons, and passes tab, status and edit-state calls on to it.
 * Subclasses add their tabs and override setDomain, ok, cancel and the toolbar hooks. setDomain
 * here refreshes the buttons and the delete state from the domain's feature flags. The toolbar
 * popups are built from the domain's own menu with this panel as its receiver, and a static field
 * tracks the last visible panel so the next one can tell it to hide.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.dv.bj;
import c8e.menu.MenuReceiver;
import app.domain.DomainGroup;
import app.domain.Domain;
import c8e.e.aq;
import c8e.ea.v;

import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

public class TabbedEditPanel extends EditPanel implements MenuReceiver
{
	/**
	 * Shared by every instance: this is the panel that last completed becameVisible, so the next
	 * one can call its becameInvisible first.
	 */
	static TabbedEditPanel previousVisible;
	public TabbedOkCancelPanel tabbedOkCancelPanel;
	BorderLayout borderLayout1 = new BorderLayout();
	protected DomainsEditPanel domainsEditPanel = new DomainsEditPanel();

	public void jbInit() throws Exception {
		setLayout(borderLayout1);
		// The constructor has already created the OK/cancel panel, so this branch only creates one
		// when jbInit runs without it.
		if (tabbedOkCancelPanel == null)
			tabbedOkCancelPanel = getNewOkCancelPanel();
		add(tabbedOkCancelPanel, BorderLayout.CENTER);
	}

	public void setDomain(Domain domain_) {
		domain = domain_;
		// A null domain clears the domains list and skips the button and delete refresh.
		if (domain == null) {
			domainsEditPanel.setDomains(null);
			return;
		}
		domain.clearChangeCache();
		tabbedOkCancelPanel.updateButtons();
		tabbedOkCancelPanel.enableDelete(enableDelete());
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public TabbedOkCancelPanel getNewOkCancelPanel() {
		return new TabbedOkCancelPanel(this);
	}

	public EditPanel getSelectedTab()
	{
		return tabbedOkCancelPanel.getSelectedEditPanel();
	}

	public void addTab(String title, JPanel panel_) {
		tabbedOkCancelPanel.addTab(title, panel_);
	}

	public void addTab(String title, EditPanel panel_) {
		tabbedOkCancelPanel.addTab(title, panel_);
	}

	public void removeTab() {
		tabbedOkCancelPanel.removeTab();
	}

	public void setStatusText(String s) {
		tabbedOkCancelPanel.setStatusText(s);
	}

	public void setEdits(boolean b) {
		super.setEdits(b);
		tabbedOkCancelPanel.setEdits(b);
	}

	public void becameInvisible() {
	}

	public void becameVisible() {
		if (getPreviousVisible() != null)
			getPreviousVisible().becameInvisible();
		if (tabbedOkCancelPanel == null)
			return;
		tabbedOkCancelPanel.becameVisible();
		setPreviousVisible(this);
	}

	public ImageIcon getToolBarIcon() {
		return null;
	}

	public Domain getToolBarDomain() {
		return domain;
	}

	/**
	 * Copies only the items after the first separator of the domain's menu: New, separator,
	 * Delete, Refresh gives Delete, Refresh. With no separator, or nothing after it, the popup
	 * holds one disabled None item. Adding a Swing component to the new popup takes it out of its
	 * old parent.
	 */
	public JPopupMenu getToolBarPopup() {
		bj dmb = (bj)getToolBarDomain().getMenu();
		dmb.setMenuReceiver(this);
		Container jm = (Container)dmb.getPopupMenu();
		JPopupMenu jpm = new JPopupMenu();
		int toolStopper = 0;
		Component[] item = jm.getComponents();
		for (int i = 0; i < item.length; i++) {
			if (toolStopper == 0) {
				if (item[i] instanceof JSeparator)
					toolStopper = 1;
			}
			else {
				jpm.add(item[i]);
			}
		}
		if (jpm.getComponents().length < 1) {
			JMenuItem none = new JMenuItem(aq.getTextMessage("CV_None_1106"));
			none.setEnabled(false);
			jpm.add(none);
		}
		return jpm;
	}

	public JPopupMenu getToolBarNewPopup() {
		bj dmb = (bj)getToolBarDomain().getMenu();
		dmb.setMenuReceiver(this);
		Container jm = (Container)dmb.getPopupMenu();
		JPopupMenu jpm = new JPopupMenu();
		// Takes the menu's first entry as a JMenu and moves its items into the popup; the cast
		// throws if that entry is another kind of component.
		JMenu newMenu = (JMenu)jm.getComponent(0);
		newMenu.getItemCount();
		Component[] item = newMenu.getMenuComponents();
		for (int i = 0; i < item.length; i++) {
			jpm.add(item[i]);
		}
		return jpm;
	}

	public void toolBarHome() {
		getVisualDatabasePanel().home();
	}

	public void toolBarDelete() {
	}

	public StatusBar getStatusBar() {
		return tabbedOkCancelPanel.getStatusBar();
	}

	public boolean enableIcon() {
		return (domain == null) ? true : domain.isFeatureSupported(Domain.SUPPORTS_EDIT);
	}

	public boolean enableNew() {
		return (domain == null) ? true : domain.isFeatureSupported(Domain.SUPPORTS_ADD);
	}

	public boolean enableDelete() {
		domain = getDomain();
		if ((domain != null) && !domain.isFeatureSupported(Domain.SUPPORTS_REMOVE))
			return false;
		// With no domain this is false, because instanceof on null is false. Otherwise deletion
		// needs remove support and a saved domain.
		return (domain != null) ? domain.isSaved() : (domain instanceof DomainGroup);
	}

	public void enableDelete(boolean b) {
		tabbedOkCancelPanel.enableDelete(b);
	}

	public void showTab(int i) {
		tabbedOkCancelPanel.showTab(i);
	}

	public JTabbedPane getTabbedPane() {
		return tabbedOkCancelPanel.getTabbedPane();
	}

	public void cancel() {
		if (domain != null) {
			setEdits(false);
			// Added, deleted or unadded domains are also taken out of the visual database panel's
			// UI.
			if (domain.isAdded() || domain.isDeleted() || domain.isUnadded())
				getVisualDatabasePanel()._deleteDomainFromUI(domain);
		}
	}

	public void help() {
		((v)getFrame()).showHelpContext(getHelpContextValue());
	}

	public EditPanel getSelectedEditPanel() {
		if (tabbedOkCancelPanel == null)
			return null;
		return tabbedOkCancelPanel.getSelectedEditPanel();
	}

	public String getHelpContextValue() {
		EditPanel sep = getSelectedEditPanel();
		if (sep == null)
			return null;
		return sep.getHelpContextValue();
	}
	
	public EditPanel getDefaultHelpPanel() {
		// Casts the first tab to EditPanel, so a plain JPanel in that slot would throw.
		return (EditPanel)tabbedOkCancelPanel.getTabbedPane().getComponentAt(0);
	}//public EditPanel getDefaultHelpPanel
	
	public static TabbedEditPanel getPreviousVisible() {
		return previousVisible;
	}

	public static void setPreviousVisible(TabbedEditPanel previousVisible) {
		TabbedEditPanel.previousVisible = previousVisible;
	}

	public Domain getDomain()
	{
		return domain;
	}

	public void setEnabledAll(boolean b) {
		if (tabbedOkCancelPanel == null)
			return;
		JTabbedPane jtp = tabbedOkCancelPanel.getTabbedPane();
		if (jtp == null)
			return;

		int tabCount = jtp.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			EditPanel ep = (EditPanel)jtp.getComponentAt(i);
			ep.setEnabledAll(b);
			// Tab 0 and statements tabs keep their tab state, though their contents still receive
			// the flag. Every tab component must be an EditPanel or the cast throws.
			if ( (i > 0) && !(ep instanceof StatementsEditPanel))
				jtp.setEnabledAt(i, b);
		}

	}

	/**
	 * Expects a domain. It fires a change event for newly added ones and always reports success,
	 * leaving saving to subclasses.
	 */
	public boolean ok() {
		if (domain.isAdded()) {
			domain.fireDomainChanged(domain);
		}
		return true;
	}

	/**
	 * Creating the OK/cancel panel first lets jbInit lay it out. jbInit dispatches to a subclass
	 * override here, before that subclass's field initializers have run.
	 */
	public TabbedEditPanel() {
		try {
			tabbedOkCancelPanel = getNewOkCancelPanel();
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}//public class TabbedEditPanel
