package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.Domain;
import c8e.e.Messages;
import c8e.ea.HelpContexts;
import c8e.ea.VisualDatabasePanel;
import c8e.ea.HelpSupport;
import c8e.eb.ImageAccess;
import c8e.eb.DomainConnection;
import c8e.ed.ObjectInspector;
import c8e.ed.ClassNames;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

/**	   
 * This class is extended by all non-dialog panels used in to get input 
 * information for the UI.
 *
 * It supports cursors and accessors to the top level frame.
 */
public class EditPanel extends CloudscapePanel 
{
	/**
	 * This variable is used by the constructor to provide unique names
	 * for editPanels as they get constructed.
	 */
	protected static int nameGen = 0;

	/**
	 * This is the instance of the top level domain for this edit window
	 */
	public Domain domain = null;

	/**
	 * This is the unique name of this edit panel.
 	 */
	protected String name;

	/**
	 * This is the list of edit panel tabs that the user has already seen.
	 */
	Vector tabsSeen = new Vector();

	/**
	 * This indicates whether the edit session has edits that need to
	 * be saved at next exit from the panel.
	 */
	public boolean edits = false;


	/**
	 * This method provides access to the tokenized name of the edit panel.
	 *
	 * @return		a string providing the tokenized name of this edit panel
	 */
	public String getName() 
	{
		return (name);
	}

	/**
	 * This method will set the name of the EditPanel
	 */
	public void setName(String newName) 
	{
		name = newName;
	}

	/**
	 * This is used to get the list of selected domains; subclasses
	 * override it, this version reports an error and returns null.
	 */
	public Vector getSelectedDomains()
	{
		try
		{
			// The exception is thrown only to print a stack trace. Callers get null.
			throw (new Exception("Abstract function getSelectedDomains() in EditPanel.java"));
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}

		return null;
	}

	/**
	 * This cursor will set the graphic cursor to the default value and re-
	 * paint the parent workspace to clear the reside of the cursor.
	 *
	 * @param	  workspace	parent edit panel
	 * @param	  c			The component to be made visible for repainting
	 */
	public void setCursorDefault(VisualDatabasePanel workspace, Component c) 
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if(workspace != null)
			workspace.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (c !=null) {
			// Hiding and showing the component again forces a repaint that clears what the old
			// cursor left behind.
			c.setVisible(false);
			c.setVisible(true);
		}
	}

	/**
	 * This method is used to toggle the cursor to the wait value for 
	 * this panel and the parent workspace.
	 */
	public void setCursorWait(VisualDatabasePanel workspace) 
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(workspace != null)
			workspace.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * This method allows the construction and populating of the object
	 * inspector with the selected GridControl as the input data.
	 */
	public void inspectObjects(GridControl data) 
	{
		new ObjectInspector(data, true, true, getFrame());
	}

	/**
	 * This method clears the edit flag and accepts the input.
	 */
	public boolean ok() 
	{
		// Basic exit routine, allow subclass data validation and so forth

		edits = false;
		// This always accepts. Subclasses may return false to reject the input.
		return true;
	}

	/**
	 * This method closes the dialog box without requiring validation
	 */
	public void cancel() 
	{
		Domain modifyDom = getDomain();
		if(modifyDom != null)
		{
			// A domain that is already stored is rolled back to its previous state. One added
			// during this session is marked deleted instead.
			if(!modifyDom.isAdded())
			{
				modifyDom.restorePrevState();
				modifyDom.clearChangeCache();
			}
			else
				modifyDom.setStatusDeleted();
		}
		edits = false;
	}

	/**
	 * This method returns true if the input tab has
	 * not been seen and will mark it is 'seen' once the method is
	 * called.
	 */
	public boolean tabNotSeen(Component tabPanel) 
	{
		// Membership is tested with equals. The method returns true only on the first call for a
		// given component.
		if (tabsSeen.indexOf(tabPanel) == -1) 
		{
			tabsSeen.addElement(tabPanel);
			return true;
		}

		return false;
	}
	///////////////////////////////////////////////////////////////////
	//				Domain Manipulation Methods						 //
	///////////////////////////////////////////////////////////////////

	/**
	 * This sets the domain on which this edit session is applied.
	 */
	public void setDomain(Domain domain) 
	{
		this.domain = domain;
	}

	/**
	 * This method provides access to the domain on which this edit is
	 * applied.
	 *
	 * @return			a Domain structure describing the object to be edited.
	 */
	public Domain getDomain() 
	{
		return (domain);
	}

	/**
	 * This method creates a new domain of the type being edited;
	 * subclasses override it, this version reports an error and returns null.
	 */
	public Domain newDomain() 
	{
		try
		{
			throw (new Exception("Abstract method call newDomain() in EditPanel.java"));
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
		return (null);
	}

	/**
	 * This method allows the setting of the status of the edit 
	 * flag which indicates if edits have been made that should 
	 * be saved.
	 */
	public void setEdits(boolean state) 
	{
		edits = state;
	}

	/**
	 * This method allows the querying of the edit flag that indicates the 
	 * state of the edit flag.   
	 */
	public boolean hasEdits() 
	{
		return (edits);
	}


	/**
	 * This method will place the  edit panel into waitcursor
	 * mode.
	 */
	public void waitCursor() 
	{
		// This requires a VisualDatabasePanel ancestor or one set explicitly. Otherwise the call
		// throws NullPointerException, and the same holds for defaultCursor and getImageAccess.
		getVisualDatabasePanel().waitCursor();
	}

	/**
	 * This method will place the  edit panel back into default cursor
	 * mode.
	 */
	public void defaultCursor() 
	{
		getVisualDatabasePanel().defaultCursor();
	}

	/**
	 * This method will return the current imageAccess object used by the 
	 * components contained in the current edit panel.
	 */
	public ImageAccess getImageAccess() 
	{
		return getVisualDatabasePanel().imageAccess;
	}

	/**
	 * The VisualDatabasePanel window this edit panel belongs to.
	 */
	private VisualDatabasePanel visualDatabasePanel = null;
	public void setVisualDatabasePanel(VisualDatabasePanel vdp) 
	{
		visualDatabasePanel = vdp;
	}

	/**
	 * This method will return the VisualDatabasePanel window for
	 * further menu, connection, and editor activity...
	 */
	public VisualDatabasePanel getVisualDatabasePanel() 
	{
		// A found panel is cached. If there is no VisualDatabasePanel ancestor, null is returned
		// and the search is repeated on the next call.
		if (visualDatabasePanel == null)
		{
			Component parent = getParent();
			while(parent != null && (!(parent instanceof VisualDatabasePanel)))
				parent = parent.getParent();
			visualDatabasePanel = (VisualDatabasePanel)parent;
		}
		return visualDatabasePanel;
	}

	/**
	 * Get the nearest parent EditPanel in the component hierarchy.
	 */
	public EditPanel getParentEditPanel()
	{
		Component parent = getParent();
		while(parent != null && (!(parent instanceof EditPanel)))
			parent = parent.getParent();
		return((EditPanel)parent);
	}

	/**
	 * Get the parent TabbedEditPanel.  
	 */
	public TabbedEditPanel getTabbedPanel()
	{
		// The search starts at this panel, so a TabbedEditPanel returns itself. getParentEditPanel
		// starts at the parent instead.
		Component parent = this;

		while((parent != null) && (!(parent instanceof TabbedEditPanel)))
			parent = parent.getParent();

		return (TabbedEditPanel) parent;
	}

	/**
	 * Get the current domain connection that is in effect for this
	 * panel.
	 */
	public DomainConnection getDomainConnection()
	{
		VisualDatabasePanel vdp = getVisualDatabasePanel();
		if(vdp == null)
			return null;
		return vdp.getDomainConnection();
	}

	/**
	 * Get the status bar of the parent edit panel.
	 */
	public StatusBar getStatusBar()
	{
		TabbedEditPanel tep = (TabbedEditPanel)getParentEditPanel();
		if(tep == null)
			return null;
		return tep.getStatusBar();
	}

	/**
	 * Set the text of the status bar of the parent edit panel.
	 */
	public void setStatusText(String text)
	{
		TabbedEditPanel tep = (TabbedEditPanel)getParentEditPanel();
		if(tep == null)
			return;
		tep.setStatusText(text);
	}

	/**
	 * Called when this edit panel is made visible; does nothing by default.
	 */
	public void becameVisible()
	{
	}

	/**
	 * Called when this edit panel is made invisible; does nothing by default.
	 */
	public void becameInvisible()
	{
	}


	///////////////////////////////////////////////////////////////////////
	//						Context Sensitive Help						 //
	///////////////////////////////////////////////////////////////////////


	/**
	* This method is used to get the help context of this panel. The key is
	* built as
	*	  <Parent Panel>.<Panel>
	* from the short class names of the parent edit panel and this panel.
	* With Java help enabled the key itself is returned, falling back to the
	* key of the parent's default help panel; otherwise the key is looked up
	* in the help context properties.
	*/
	public String getHelpContextValue() 
	{
		EditPanel parentPanel = getParentEditPanel();
		if(parentPanel == null) return null; 
		String setupName = ClassNames.getShortClassName(parentPanel.getClass()); 
		String panelName = ClassNames.getShortClassName(getClass());
		String r = setupName + "."+ panelName ;
		if(HelpSupport.isJavaHelpEnabled()){
			if (HelpSupport.isHelpID(r)){
				if (Boolean.getBoolean("SysVisual.showHelpContext"))
					Messages.out.println(Messages.getTextMessage("CV_HelpContKey",r));
				return r;
			}
			else {
				// The parent key is returned whether or not it is a help ID. The check only
				// decides whether it is traced. For example, a panel of class Inner under parent
				// Outer first tries "Outer.Inner".
				String parentHelpKey = getParentHelpContextKey();
				if(HelpSupport.isHelpID(parentHelpKey)){
					if (Boolean.getBoolean("SysVisual.showHelpContext"))
						Messages.out.println(Messages.getTextMessage("CV_HelpContKey",parentHelpKey));
					return parentHelpKey;
				}
				else
					return parentHelpKey;
			}
		}
		else {
			return getHelpContextValueFromKey(r);
		}
	}

	public String getHelpContextValueFromKey(String k) 
	{
		if (Boolean.getBoolean("SysVisual.showHelpContext"))
			Messages.out.println(Messages.getTextMessage("CV_HelpContKey",k));
		// The lookup falls back in order: this key, then the parent's default help panel key, then
		// "default". The result can still be null if "default" has no property.
		String r = HelpContexts.getHelpContextProperty(k);
		if(r == null) {
			k = getParentHelpContextKey();
			if (Boolean.getBoolean("SysVisual.showHelpContext") && k != null)
				Messages.out.println(Messages.getTextMessage("CV_HelpContKeyNotFounNe",k));
			if(k != null) r = HelpContexts.getHelpContextProperty(k);
		}
		if(r == null) {
			if (Boolean.getBoolean("SysVisual.showHelpContext"))
				Messages.out.println(Messages.getTextMessage("CV_HelpContKeyNotFounNe1"));
			r = HelpContexts.getHelpContextProperty("default");
		}
		if (Boolean.getBoolean("SysVisual.showHelpContext")) {
			Messages.out.println(Messages.getTextMessage("CV_HelpContValu0",r));
			Messages.out.println("");
		}
		return r;
	}
	/**
	 * Get the help context key from the parent panel.
	 */
	public String getParentHelpContextKey()
	{
		// The nearest parent EditPanel must be a TabbedEditPanel, or the cast throws. The same
		// rule holds in getStatusBar and setStatusText.
		TabbedEditPanel tep = (TabbedEditPanel)getParentEditPanel();
		if(tep == null)
			return null;
		String setupName = ClassNames.getShortClassName(tep.getClass()); 
		String panelName = ClassNames.getShortClassName(tep.getDefaultHelpPanel().getClass()); 
		String parentHelpContextKey = setupName + "."+ panelName;
		return parentHelpContextKey;
	}


	/**
	* Display help for this window
	*/ 
	 public synchronized void help(){
	   // A help request climbs to the outermost EditPanel. Only that panel opens help, using its
	   // own "Dialog.<short class name>" key.
	   EditPanel ep = getParentEditPanel();
	   if ( ep == null) 
		 HelpSupport.showHelpContext(getFrame(),getHelpContextValueForDialog());
	   else
		ep.help();
	 }


	   public String getHelpContextValueForDialog(){
		   String prefix = "Dialog.";
		   String panelName = ClassNames.getShortClassName(getClass());
		   String ret = prefix+panelName;
		   // With Java help enabled the raw key is returned. Otherwise it is resolved through the
		   // help context properties, with their fallbacks.
		   if(!HelpSupport.isJavaHelpEnabled()) ret=getHelpContextValueFromKey(ret);
		   return ret;
	   }

	/**
	 * Enable help on this panel.
	 */
	public void enableHelp()
	{
		String helpContextKey = getHelpContextValue();
		if(helpContextKey != null && helpContextKey.length() > 0)
			HelpSupport.enableHelpKey(this, helpContextKey);
	}


	public void setEnabledAll( boolean enabled){
		setEnabledAll(this , enabled);
	}

	/**
	 * Constructor for the EditPanel. The name is taken from a running
	 * counter so that each panel gets a unique one.
	 */ 
	public EditPanel() 
	{
		// This locks the new instance, not the class, so two panels built on different threads are
		// not kept apart while they advance the shared static counter.
		synchronized(this)
		{
			name = Integer.toString(++nameGen);
		}
		// During construction the panel has no parent yet, so getHelpContextValue returns null and
		// no help key is registered by this call.
		enableHelp();
	}

	/**  
	 * This constructor allows the creation of an edit panel with a specific
	 * reference to the associated VisualDatabasePanel in an open edit 
	 * window.
	 */
	public EditPanel(VisualDatabasePanel workspace)
	{
		this();
		visualDatabasePanel = workspace;
	}
}
