/*
 * Tree group whose child domains are the owning table's keys, fetched through getTable().getKeys()
 * on each call, with labels from UI text messages and its GUI adapter built by DomainGui.
 */
package app.domain;

import app.ui.UI;
import java.util.Vector;

/**
 * This class is a grouping notation.
 */
public class KeysGroup extends DomainGroup {
    
    public static final String STR_KEYS =
	UI.getTextMessage("CV_Keys");

    public static final String STR_DELETE_KEYS =
	UI.getTextMessage("CV_DeleKeys");    

    protected DomainGui createGUIAdapter() {
    	return DomainGui.initKeysDomainGUI(this);
    }

    public Vector getDomains() {
    	return getTable().getKeys();
    }

    public KeysGroup(Domain parent) {
    	super(parent, UI.getTextMessage("CV_Keys"));
    }
}
