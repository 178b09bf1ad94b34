/*
 * Root of the domain tree: it holds the Database domains and passes domain events on to registered
 * listeners. Adding or removing a database updates the child list and then fires the matching
 * event. Listeners live in an array that add and remove rebuild from scratch through a Hashtable.
 * Each fire method walks whatever array is current.
 */
package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SystemDomain acts as root of the domain tree. It holds the Databases and
 * multicasts DomainEvents to the registered DomainListeners.
 */

public class SystemDomain extends Domain {
    /**
     * Removes a Database Domain and fires a domainsRemoved Event.
     */
    public void removeDatabase(Database database){
	// The index is taken before removal, so the event reports the position the database had.
	int idx = getIndex(database);
	domains.removeElement(database);
	int[] idxs = new int[1];
	idxs[0] = idx;
	Domain[] doh = new Domain[1];
	doh[0] = database;
	fireDomainsRemoved(this,idxs,doh);
    }

    /**
     * Adds a Database Domain and fires a new domain Event.
     */
    public void addDatabase(Database database){
	domains.addElement(database);
	// Parent and saved status are set before the event fires, so listeners see a saved database
	// already attached to this root.
	database.setParent(this);
	database.setStatusSaved();
	fireNewDomain(database);
    }

    /**
     * Creates the DomainGui for this type of Domain.
     */
    protected DomainGui createGUIAdapter() {
	return DomainGui.initSystemDomainGUI(this);
    }

    /**
     * Null when no listener is registered. Entries are unique, and their order follows the
     * Hashtable's enumeration, not the order of registration.
     */
    Object[] listeners = null;
    /**
     * Methods for multicasting DomainEvents.
     */
    public void addDomainListener(DomainListener dl){
	// Rebuilding through a Hashtable drops duplicates: adding the same listener twice leaves one
	// entry.
	Hashtable ht = new Hashtable();
	if (listeners != null)
	    for (int i = 0; i < listeners.length; i++)
		ht.put(listeners[i],listeners[i]);
	ht.put(dl, dl);

	listeners = new Object[ht.size()];
	Enumeration enumeration = ht.keys();
	int i = 0;
	while (enumeration.hasMoreElements())
	    listeners[i++] = enumeration.nextElement();
    }

    /**
     * Does nothing when no listener exists; removing the last one sets the array back to null
     * rather than leaving it empty.
     */
    public void removeDomainListener(DomainListener dl){
	if (listeners != null){
	    Hashtable ht = new Hashtable(listeners.length);
	    for (int i = 0; i < listeners.length; i++)
		ht.put(listeners[i],listeners[i]);
	    ht.remove(dl);
	    if (ht.size() > 0){
		listeners = new Object[ht.size()];
		Enumeration enumeration = ht.keys();
		int i = 0;
		while (enumeration.hasMoreElements())
		    listeners[i++] = enumeration.nextElement();
	    }
	    else
		listeners = null;
	}
    }
    
    public void fireDomainsChanged(Domain parentDomain ,int[] changed){
	// Listeners are called from the last array entry to the first.
	for (int i = listeners.length - 1; i >= 0; i--)
	    ((DomainListener)listeners[i]).domainsChanged(parentDomain,changed);
    }

    public void fireDomainsInserted(Domain parentDomain ,int[] inserted){
	for (int i = listeners.length - 1; i >= 0; i--)
	    ((DomainListener)listeners[i]).domainsInserted(parentDomain,inserted);
    }
    
    public void fireDomainsRemoved(Domain parentDomain ,int[] removed, Domain[] dApa){
	for (int i = listeners.length - 1; i >= 0; i--)
	    ((DomainListener)listeners[i]).domainsRemoved(parentDomain,removed,dApa);
    }

    public void fireDomainStructureChanged(Domain parentDomain){
	for (int i = listeners.length - 1; i >= 0; i--)
	    ((DomainListener)listeners[i]).domainStructureChanged(parentDomain);
    }

    public Domain getTreeGroup(){
	// The root sits in no tree group and no schema, so both lookups give null.
	return null;
    }

    public boolean getAllowsChildren(){
	return true;
    }

    public Schema getSchema(){
        return null;
    }
    
    public SystemDomain(){
	super();
	// The root starts out saved, like each database added to it.
	setName(ApplicationUI.getTextMessage("CV_Syst_819"));
	setStatusSaved();
    }
}
