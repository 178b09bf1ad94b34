package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This object holds methods and aliases that are to be included in
 * a schema publication.
 */
public class PublishedAliases extends DomainGroup {

	/**
	 * Return the method aliases of the current schema, or of the
	 * database when schemas are not shown.
     * 
     * @return the method aliases
	 */
	public Vector getDomains() {
		Enumeration e;
        // Aliases come from the current schema when schemas are shown, otherwise from the whole
        // database.
        if(getDatabase().isShowingSchemas())
            e = getSchema().getAliases().elements();
        else
            e = getDatabase().getAliases().elements();
        // Builds a new list each call, so callers may change it freely.
        Vector aliases = new Vector();
        while(e.hasMoreElements()) {
        	Alias alias = (Alias) e.nextElement();
        	// alias type 0: method alias
        	if(alias.getAliasType() == Alias.TYPE_METHOD)
    			aliases.addElement(alias);
        }
        return aliases;
	} 

    protected  DomainGui createGUIAdapter() {
        return DomainGui.initAliasesDomainGUI(this);
    }

    /**
     * Create a new methods group.
     * 
     * @param parent  the publication-database that holds me.
     */
    public PublishedAliases(Domain parent) {
        super(parent, ApplicationUI.getTextMessage("CV_MethodAlias"));
    }
	
}
