/*
 * Publication variant whose statements carry a target DDL block. getCreateString writes CREATE or
 * ALTER PUBLICATION, then tables, jar files, work-unit aliases and database properties. Views,
 * stored statements, triggers and other aliases follow between BEGIN TARGET DDL and END TARGET
 * DDL, each written as create or drop text according to its status. The createNewPub... factories
 * clear schema and alter support on each new item. The add... overrides point each underlying
 * object's target DDL owner at its published item, so Domain.getPublication from that object
 * reaches this publication. Parameters are kept in the columns field and loaded on the first
 * getParameters call.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DdlTargetPublication extends Publication
{
    public void initialize() {
		targetDDL = null;
		allColumns = new Hashtable();
		allWheres = new Hashtable();
		tables = null;
		views = null;
		aliases = null;	
		jarFiles = null;
		storedStatements = null;
    }
    
    public void init() {
		super.init();
		// Clears 0x100, which is SUPPORTS_SCHEMAS. columns is nulled here and again in each
		// constructor. init runs inside the Domain constructor, before the field initializers of
		// the classes below Domain, so any such initializer would overwrite what init set.
		supportedFeatures &= ~0x100;
		columns = null;
    }
    
    protected DomainGui createGUIAdapter() {
		return DomainGui.initIfmxPubDomainGUI(this);
	}
	
    public void setStatus(int status) {
		super.setStatus(status);
		// Tests the requested value, not the status that results. 0x208 is SUPPORTS_ALTER |
		// SUPPORTS_EDIT: it is removed for SAVED, restored for ADDED and left alone for other
		// values.
		if (status == Domain.SAVED)
			supportedFeatures &= ~0x208;
		else if (status == Domain.ADDED)
			supportedFeatures |= 0x208;
    }

	public String getDropString() {
		StringBuffer s = new StringBuffer("DROP PUBLICATION ");		
		s.append(getDelimitedName());
		return s.toString();
	}
	
	public String getStatements() {
	    // When getCreateString returns the empty string for an ALTER with nothing changed, the
	    // text starts with the blank line and the DROP statement.
	    StringBuffer b = new StringBuffer(getCreateString());
	    b.append("\n\n");
	    b.append(getDropString());
	    return b.toString();
	}
	
	public String getCreateString() {
		// An ALTER with no changed columns and no new or dropped columns produces no statement at
		// all.
		if (isChanged()
				&& getChangedColumns().size() == 0
				&& !hasNewColumns()
				&& !hasDroppedColumns())
			return "";
		StringBuffer b = new StringBuffer(isChanged() ? "ALTER" : "CREATE");
		b.append(" PUBLICATION ");
		b.append(getDelimitedName());
		b.append('\n');
		b.append(getParameterString());
		// An added publication writes only added tables, and a saved one only saved tables in
		// short form. A changed one writes changed or added tables and drops deleted ones. Tables
		// in any other state are left out.
		for (Enumeration e = getTables().elements(); e.hasMoreElements(); ) {
			PublishedTable t = (PublishedTable) e.nextElement();
			if (isAdded()) {
			    if (t.isAdded())
					b.append(t.getShortCreateStringWithAllItems());
			}
			else if (isSaved()) {
			    if (t.isSaved())
					b.append(t.getShortCreateString());
			}
			else if (isChanged()) {
				if (t.isChanged()
						|| t.isAdded())
					b.append(t.getShortCreateStringWithAllItems());
				else if (t.isDeleted())
					b.append(t.getShortDropStringWithAllItems());
			}
		}
		// Jar files, work-unit aliases and properties share one rule. In a changed publication
		// only changed or added items are created and deleted ones dropped; otherwise every item
		// is written.
		for (Enumeration e = getJarFiles().elements(); e.hasMoreElements(); ) {
			PublicationJarFile jf = (PublicationJarFile) e.nextElement();
			if (isChanged()) {
				if (jf.isChanged() || jf.isAdded())
					b.append(jf.getShortCreateString());
				else if (jf.isDeleted())
					b.append(jf.getShortDropString());
			}
			else 
				b.append(jf.getShortCreateString());
		}
		for (Enumeration e = getAliases().elements(); e.hasMoreElements(); ) {
			PublicationAlias al = (PublicationAlias) e.nextElement();
			// Only TYPE_WORK aliases go here; the others are written inside the target DDL block
			// below.
			if (al.getAliasType() == Alias.TYPE_WORK) {
				if (isChanged()) {
					if (al.isChanged() || al.isAdded())
						b.append(al.getShortCreateString());
					else if (al.isDeleted())
						b.append(al.getShortDropString());
				}
				else 
					b.append(al.getShortCreateString());
			}
		}
		for (Enumeration e = getDatabaseProperties().elements(); e.hasMoreElements(); ) {
			PublicationTargetProperty p = (PublicationTargetProperty) e.nextElement();
			if (isChanged()) {
				if (p.isChanged() || p.isAdded())
					b.append(p.getShortTargetQueryString());
				else if (p.isDeleted())
					b.append(p.getDropString());
			}
			else
				b.append(p.getShortTargetQueryString());
		}
		b.append("\n\n   BEGIN TARGET DDL");
		// Generated target DDL items are written when saved, added or changed; the custom text is
		// added in every state.
		if (isSaved() || isAdded() || isChanged()) {
			StringBuffer sb = new StringBuffer();
			// Each view, statement, trigger and non-work alias adds a blank line before its text.
			// In a changed publication an item that is neither changed, added nor deleted still
			// adds that blank line and nothing else.
			for (Enumeration e = getViews().elements(); e.hasMoreElements(); ) {
				PublishedViewDomain v = (PublishedViewDomain) e.nextElement();
				sb.append("\n\n");
				if (isChanged()) {
					if (v.isChanged() || v.isAdded())
						sb.append(v.getShortCreateString());
					else if (v.isDeleted())
						sb.append(v.getShortDropString());
				}
				else
					sb.append(v.getShortCreateString());
			}
			for (Enumeration e = getStoredStatements().elements(); e.hasMoreElements(); ) {
				PubStoredStatement s = (PubStoredStatement) e.nextElement();
				sb.append("\n\n");
				if (isChanged()) {
					if (s.isChanged() || s.isAdded())
						sb.append(s.getShortCreateString());
					else if (s.isDeleted())
						sb.append(s.getShortDropString());
				}
				else
					sb.append(s.getShortCreateString());
			}
			for (Enumeration e = getTriggers().elements(); e.hasMoreElements(); ) {
				PublicationTrigger tg = (PublicationTrigger) e.nextElement();
				sb.append("\n\n");
				if (isChanged()) {
					if (tg.isChanged() || tg.isAdded())
						sb.append(tg.getShortCreateString());
					else if (tg.isDeleted())
						sb.append(tg.getShortDropString());
				}
				else
					sb.append(tg.getShortCreateString());
			}
			for (Enumeration e = getAliases().elements(); e.hasMoreElements(); ) {
				PublicationAlias al = (PublicationAlias) e.nextElement();
				if (al.getAliasType() != Alias.TYPE_WORK) { 
					sb.append("\n\n");
					if (isChanged()) {
						if (al.isChanged() || al.isAdded())
							sb.append(al.getShortCreateString());
						else if (al.isDeleted())
							sb.append(al.getShortDropString());
					}
					else
						sb.append(al.getShortCreateString());
				}
			}
			b.append(sb.toString());
		}
		if (getTargetDDLText() != null)
			b.append(getTargetDDLText());
		
		b.append("\n\n   END TARGET DDL");

		return b.toString();
	}
	
	public PublishedTable createNewPubTable(Table t) {
		// Builds a PublicationTable directly instead of calling the superclass factory. 0x300,
		// which is SUPPORTS_SCHEMAS | SUPPORTS_ALTER, is cleared on it, as on the items made by
		// the factories below.
		PublishedTable p = new PublicationTable(this);
		p.setTable(t);
		p.supportedFeatures &= ~0x300;
		return p;
	}
	
	public PublishedViewDomain createNewPubView(View v) {
		PublishedViewDomain p = super.createNewPubView(v);
		p.supportedFeatures &= ~0x300;
		return p;
	}

	public PublicationAlias createNewPubAlias(Alias a) {
		PublicationAlias p = super.createNewPubAlias(a);
		p.supportedFeatures &= ~0x300;
		return p;
	}

	public PublicationJarFile createNewPubJarFile(JarFile j) {
		PublicationJarFile p = super.createNewPubJarFile(j);
		p.supportedFeatures &= ~0x300;
		return p;
	}
	
	public PubStoredStatement createNewPubStoredStatement(StoredStatement s) {
		PubStoredStatement p = super.createNewPubStoredStatement(s);
		p.supportedFeatures &= ~0x300;
		return p;
	}

	public PublicationTrigger createNewPubTrigger(Trigger t) {
		PublicationTrigger p = super.createNewPubTrigger(t);
		p.supportedFeatures &= ~0x300;
		return p;
	}
	
	public PublicationAlias createNewPubWorkUnit() {
		// The new alias is named from message CV_NewAlia. Passing it through createNewPubAlias
		// gives the item the same cleared feature bits before it is handed to addPubAlias.
		Alias tw = new Alias(c8e.e.aq.getTextMessage("CV_NewAlia"), getDatabase(), 1);
		PublicationAlias p = createNewPubAlias(tw);
		tw.setTargetDDLOwner(p);
		addPubAlias(p);
		return p;
	}
		
	public void addPubAlias(PublicationAlias p) { 
		super.addPubAlias(p); 
		// Each add override lets the superclass act first, then sets the wrapped object's target
		// DDL owner. That makes isTargetDDL true for the object and routes its getPublication
		// through the item.
		p.getAlias().setTargetDDLOwner(p);
	}

	public void addPubTrigger(PublicationTrigger p) { 
		super.addPubTrigger(p); 
		p.getTrigger().setTargetDDLOwner(p);
	}

	public void addPubStmt(PubStoredStatement p) { 
		super.addPubStmt(p); 
		p.getStoredStatement().setTargetDDLOwner(p);
	}

	public void addPubView(PublishedViewDomain p) { 
		super.addPubView(p); 
		p.getView().setTargetDDLOwner(p);
	}
	
	public PublishedViewDomain addView(View v) {
		PublishedViewDomain p = super.addView(v);
		v.setTargetDDLOwner(p);
		return p;
	}

	public PublicationAlias addAlias(Alias a) {
		PublicationAlias p = super.addAlias(a);
		a.setTargetDDLOwner(p);
		return p;
	}
	
	public PubStoredStatement addStoredStatement(StoredStatement s) {
		PubStoredStatement p = super.addStoredStatement(s);
		s.setTargetDDLOwner(p);
		return p;
	}

	public PublicationTrigger addTrigger(Trigger t) {
		PublicationTrigger p = super.addTrigger(t);
		t.setTargetDDLOwner(p);
		return p;
	}
			
	public Vector getParameters() {
        // Loaded once from the database and cached in columns, with each loaded column flagged as
        // a parameter; until the first call, columns stays null.
        if (columns == null) {
	        columns = getDatabase().getPublicationParameters(this);
	        Enumeration e = columns.elements();
	        while (e.hasMoreElements())
	            ((Column) e.nextElement()).isParameter(true);
	    }
	    return columns;
	}
	
	public Vector getPublicationTargetDDLItems() {
		return getDatabase().getPublicationTargetDDLItems(this);
	}
	
	public DdlTargetPublication() {
		super();
		columns = null;
	}

	public DdlTargetPublication(String s) {
		super(s);
		columns = null;
	}
	
	public DdlTargetPublication(cloudscape.catalog.ResultRow r) {
		super();
		// Takes the id, name and schema id from the row's publicationid, publicationname and
		// schemaid columns; the schema name is set to APP regardless of the row.
		setId((String) r.getObject("publicationid"));
		setName((String) r.getObject("publicationname"));
		setSchemaId((String) r.getObject("schemaid"));
		setSchemaName("APP");
		columns = null;   
	}
		
}
