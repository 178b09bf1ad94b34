/*
 * Models one publication: it keeps a vector of wrapper objects for each kind of published database
 * object, plus its parameters as columns and per-table where clauses. Item vectors start null and
 * are filled from the database on the first getter call, so a null field means "not loaded". The
 * add, remove and addItem methods change those vectors and fire domain events for the GUI.
 * getCreateString walks the vectors and picks each item's DDL by the item's status and the
 * publication's own status. setStatusSaved and revertChangedStatus then either commit pending item
 * statuses or roll them back.
 */
package app.domain;

import c8e.e.aq;
import c8e.ea.ah;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Publication domain object holding the published tables, views, aliases,
 * jar files, stored statements, triggers and database properties.
 */
public
class Publication extends ColumnHolder implements DatabaseProperties {
	/**
	 * Labels that can be used in the GUI
	 */
	public static final String STR_PUB  = c8e.e.aq.getTextMessage("CV_Public");
	public static final String STR_DELETE_PUB  = c8e.e.aq.getTextMessage("CV_DelePubl");
 /**
  * Free text kept for getTargetDDLText; it stays null until setTargetDDLText is called.
  */
 String targetDDL;

	/**
	 * Only initialize and detachFromGUI touch this table here; initialize swaps in a new empty
	 * one.
	 */
	public Hashtable allColumns = new Hashtable();

    /**
     * Where clause per Table, written by addTableWhere and read by getPublicationWhere; initialize
     * replaces it with an empty table.
     */
    public Hashtable allWheres = new Hashtable();

	/**
	 * Holding Vectors for publication items.
	 */
	protected Vector tables;
	/**
	 * Like tables, each of these is null until its getter loads it or a setter or addItem assigns
	 * it.
	 */
	protected Vector views;
	protected Vector aliases;
	protected Vector jarFiles;
	protected Vector storedStatements;
	protected Vector triggers;
    /**
     * Loaded by getDatabaseProperties and cleared only by initializeProperties; initialize leaves
     * it as it is.
     */
    protected Vector databaseProps;

	/**
	 * Holding groups for publication items.
	 */
	protected PublicationTablesGroup tablesGroup;
	/**
	 * These groups are built in init and stay null until then.
	 */
	protected PublishedViews viewsGroup;
	protected AliasGroupDomain aliasesGroup;
	protected PubJarFilesDomain jarFilesGroup;
	protected PubStoredStatementsDomain storedStatementsGroup;
	protected PubTriggersDomain triggersGroup;

	/**
	 * Publication constructor.
	 */
	public Publication() {
		super();
		// The superclass constructor may already have set schemaId, so "0" is used only when it is
		// still null.
		if(this.schemaId == null)
			this.schemaId = "0";
		
		// Both conditions must hold for the first message key; otherwise the second default name
		// is used.
		if(ah.getDDLCaseInsensitivity() && isFeatureSupported(Domain.SUPPORTS_UCASE))
			this.name = aq.getTextMessage("CV_NewPubl_101");
		else
			this.name = aq.getTextMessage("CV_NewPubl_103");
		// Both name-based constructors fix the schema as APP, whereas the catalog-row constructor
		// reads it from the row.
		this.schemaName = "APP";
	}

	/**
	 * Publication existing constructor.
	 */
	public Publication(String name) {
		super();
		if(this.schemaId == null)
			this.schemaId = "0";
		this.name = name;
		this.schemaName = "APP";
	}

	/**
	 * Constructor.
	 */
	public Publication(cloudscape.catalog.ResultRow row) {
		// All four values come straight from the catalog row; schemaId gets no "0" default here,
		// so a null column stays null.
		setId( (String) row.getObject("publicationid"));
		setName( (String) row.getObject("publicationname"));
		setSchemaId( (String) row.getObject("schemaid"));
		setSchemaName( (String) row.getObject("schemaName"));
	}

	/**
	 * Assigning a non-null vector through any of these setters stops the matching getter from
	 * loading from the database.
	 */
	public void setTables(Vector tables) {
		this.tables= tables;
	}

	public void setViews(Vector views) {
		this.views= views;
	}

	public void setAliases(Vector aliases) {
		this.aliases= aliases;
	}

	public void setJarFiles(Vector jarFiles) {
		this.jarFiles= jarFiles;
	}

	public void setStoredStatements(Vector storedStatements) {
		this.storedStatements= storedStatements;
	}

	public void setTriggers(Vector triggers) {
		this.triggers= triggers;
	}

	public void setDatabaseProps(Vector databaseProps){
	    this.databaseProps = databaseProps;
	}

	/**
	 * Setting the item vectors to null makes the next getter reload them from the database. The
	 * GUI groups, domains and databaseProps are kept.
	 */
	public void initialize() {
		tables = null;
		allColumns = new Hashtable();
		allWheres = new Hashtable();
		views = null;
		aliases = null;
		jarFiles = null;
		storedStatements = null;
		triggers = null;
	}

	/**
	 * Create the GUI for this domain object
	 */
	protected DomainGui createGUIAdapter() {
		return DomainGui.initPublicationDomainGUI(this);
	}

	/**
	 * The order of the additions below sets the child order in the tree: tables, views, stored
	 * statements, triggers, jar files, then aliases.
	 */
	public void init() {
		super.init();
		tablesGroup = new PublicationTablesGroup(this);
		viewsGroup = new PublishedViews(this);
		aliasesGroup = new AliasGroupDomain(this);
		jarFilesGroup = new PubJarFilesDomain(this);
		storedStatementsGroup = new PubStoredStatementsDomain(this);
		triggersGroup = new PubTriggersDomain(this);


		domains = new Vector(6,1);

		domains.addElement(tablesGroup);
		domains.addElement(viewsGroup);
		domains.addElement(storedStatementsGroup);
		domains.addElement(triggersGroup);
		domains.addElement(jarFilesGroup);
		domains.addElement(aliasesGroup);
	}

	/**
	 * Only vectors that are already loaded are walked, so detaching never starts a database load.
	 */
	public void detachFromGUI() {
		super.detachFromGUI();
		if(tables!=null)
			detachDomains(tables.elements());
		if(allColumns!=null)
			detachDomains(allColumns.elements());
		if(allWheres!=null)
			detachDomains(allWheres.elements());
		if(views!=null)
			detachDomains(views.elements());
		if(aliases!=null)
			detachDomains(aliases.elements());
		if(jarFiles!=null)
			detachDomains(jarFiles.elements());
		if(storedStatements!=null)
			detachDomains(storedStatements.elements());
		if(triggers!=null)
			detachDomains(triggers.elements());
		if(databaseProps!=null)
			detachDomains(databaseProps.elements());
	}

	/**
	 * Returns the groups used to surface the publication items in the GUI.
	 */
	public PublicationTablesGroup getTablesGroup() {
		return (tablesGroup);
	}

	public PublishedViews getViewsGroup() {
		return (viewsGroup);
	}

	public AliasGroupDomain getAliasesGroup() {
		return (aliasesGroup);
	}

	public PubJarFilesDomain getJarFilesGroup() {
		return (jarFilesGroup);
	}

	public PubStoredStatementsDomain getStoredStatementsGroup() {
		return (storedStatementsGroup);
	}

	public PubTriggersDomain getTriggersGroup() {
		return (triggersGroup);
	}

	public String getDropString() {
		StringBuffer stSb = new StringBuffer("DROP PUBLICATION ");
		stSb.append(getDelimitedNameWithSchema());
		return stSb.toString();
	}

	/**
	 * Returns the create or alter text, a blank line, then the drop statement.
	 */
	public String getStatements() {
		StringBuffer stSb = new StringBuffer(getCreateString());
		stSb.append("\n\n");
		stSb.append(getDropString());
		return stSb.toString();
	}

	/**
	 * The header keyword is ALTER for a changed publication and CREATE otherwise, followed by the
	 * parameter text. Each item vector is then scanned, and calling its getter may load it. For
	 * example, a changed publication with one added view and one deleted trigger yields "ALTER
	 * PUBLICATION", the name, the parameters, the view's short create string and then the
	 * trigger's short drop string.
	 */
	public String getCreateString() {

    // A changed publication with no changed columns and no items from getItems for 2, 3 or 4
    // returns "" so that no empty ALTER is produced.
    if ( isChanged() && (getChangedColumns().size() == 0) && !hasItemsType3Or4() && !hasItemsType2())
      return "";

		StringBuffer stSb = new StringBuffer(isChanged()?"ALTER":"CREATE");
		stSb.append(" PUBLICATION ");
		stSb.append(getDelimitedNameWithSchema());
		stSb.append('\n');
		stSb.append(getParameterString());

		Enumeration enu = getTables().elements();
		while(enu.hasMoreElements()) {
			PublishedTable pubTable = (PublishedTable) enu.nextElement();
			// Tables follow the publication's status. An added publication emits only added tables
			// with all their items, and a saved one emits only saved tables in short form. A
			// changed one emits changed or added tables with all items and deleted tables as
			// drops. A table whose status fits none of these emits nothing.
			if(isAdded()) {
				if(pubTable.isAdded())
					stSb.append(pubTable.getShortCreateStringWithAllItems());
			}
			else if(isSaved()) {
				if(pubTable.isSaved())
					stSb.append(pubTable.getShortCreateString());
			}
			else if(isChanged()) {
				if(pubTable.isChanged() || pubTable.isAdded())
					stSb.append(pubTable.getShortCreateStringWithAllItems());
				else if(pubTable.isDeleted())
					stSb.append(pubTable.getShortDropStringWithAllItems());
			}
		}


		enu = getViews().elements();
		while(enu.hasMoreElements()) {
			PublishedViewDomain pubView = (PublishedViewDomain) enu.nextElement();
			// For views and every later kind, a publication that is not changed emits the create
			// string of each item whatever that item's status is.
			if(isChanged()) {
				if(pubView.isChanged() || pubView.isAdded())
					stSb.append(pubView.getShortCreateString());
				else if(pubView.isDeleted())
					stSb.append(pubView.getShortDropString());
			}
			else
				stSb.append(pubView.getShortCreateString());
		}


		enu = getStoredStatements().elements();
		while(enu.hasMoreElements()) {
			PubStoredStatement pubStoredStatement = (PubStoredStatement) enu.nextElement();
			if(isChanged()) {
				if(pubStoredStatement.isChanged() || pubStoredStatement.isAdded())
					stSb.append(pubStoredStatement.getShortCreateString());
				else if(pubStoredStatement.isDeleted())
					stSb.append(pubStoredStatement.getShortDropString());
			}
			else
				stSb.append(pubStoredStatement.getShortCreateString());
		}


		enu = getTriggers().elements();
		while(enu.hasMoreElements()) {
			PublicationTrigger pubTrigger = (PublicationTrigger) enu.nextElement();
			if(isChanged()) {
				if(pubTrigger.isChanged() || pubTrigger.isAdded())
					stSb.append(pubTrigger.getShortCreateString());
				else if(pubTrigger.isDeleted())
					stSb.append(pubTrigger.getShortDropString());
			}
			else
				stSb.append(pubTrigger.getShortCreateString());
		}


		enu = getJarFiles().elements();
		while(enu.hasMoreElements()) {
			PublicationJarFile pubJarFile = (PublicationJarFile) enu.nextElement();
			if(isChanged()) {
				if(pubJarFile.isChanged() || pubJarFile.isAdded())
					stSb.append(pubJarFile.getShortCreateString());
				else if(pubJarFile.isDeleted())
					stSb.append(pubJarFile.getShortDropString());
			}
			else
				stSb.append(pubJarFile.getShortCreateString());
		}

		// now for Aliases
		enu = getAliases().elements();
		while(enu.hasMoreElements()) {
			PublicationAlias pubAlias = (PublicationAlias) enu.nextElement();
			if(isChanged()) {
				if(pubAlias.isChanged() || pubAlias.isAdded())
					stSb.append(pubAlias.getShortCreateString());
				else if(pubAlias.isDeleted())
					stSb.append(pubAlias.getShortDropString());
			}
			else
				stSb.append(pubAlias.getShortCreateString());
		}

		//now for database properties
		enu = getDatabaseProperties().elements();

		while(enu.hasMoreElements())
		{
		    PublicationTargetProperty prop = (PublicationTargetProperty)enu.nextElement();
		   
			// Database properties use their target query string for changes and additions, and
			// their drop string for deletions.
			if(isChanged()) 
			{
				if(prop.isChanged() || prop.isAdded())
					stSb.append(prop.getShortTargetQueryString());
				else if(prop.isDeleted())
					stSb.append(prop.getDropString());
			}
			else
				stSb.append(prop.getShortTargetQueryString());
			
			
		}
		

		return stSb.toString();
	}

	/**
	 * Reaches the superclass create string, which this class's getCreateString overrides, to get
	 * the parameter part of the statement.
	 */
	public String getParameterString() {
		return super.getCreateString();
	}

	/**
	 * Method to createNewPubTable object.
	 */
	public PublishedTable createNewPubTable() {
		// Picks the first table not yet published and appends it without sorting. It returns null
		// when nothing is available, and no event is fired in that case.
		Vector availTables = getAvailableTables();
		PublishedTable pubTable = null;
		if(availTables != null && availTables.size() > 0) {
			pubTable = createNewPubTable((Table)availTables.elementAt(0));
			addPubTable(pubTable);
		}
		return pubTable;
	}

	/**
	 * Method to createNewPubTable object with supplied table.
	 */
	public PublishedTable createNewPubTable(Table table) {
		// Builds the wrapper only; the caller must add it to a vector itself.
		PublishedTable pubTable = new PublishedTable(this);
		pubTable.setTable(table);
		return pubTable;
	}

	/**
	 * Method to createNewPubView object.
	 */
	public PublishedViewDomain createNewPubView() {
		Vector availViews = getAvailableViews();
		PublishedViewDomain pubView = null;
		if(availViews != null && availViews.size() > 0) {
			pubView = createNewPubView((View)availViews.elementAt(0));
			addPubView(pubView);
		}
		return pubView;
	}

	/**
	 * Method to createNewPubView object with supplied view.
	 */
	public PublishedViewDomain createNewPubView(View view) {
		PublishedViewDomain pubView = new PublishedViewDomain(this);
		pubView.setView(view);
		return pubView;
	}


	/**
	 * Method to createNewPubAlias object.
	 */
	public PublicationAlias createNewPubAlias() {
		Vector avail = getAvailableAliases();
		PublicationAlias pubAlias = null;
		if(avail != null && avail.size() > 0) {
			pubAlias = createNewPubAlias((Alias)avail.elementAt(0));
			addPubAlias(pubAlias);
		}
		return pubAlias;
	}
	/**
		to find the alias with alias type 2
	*/

	public PublicationAlias createNewPubClassAlias() {
		// Scans the available aliases for the first one of TYPE_CLASS. If none matches, the loop
		// ends with i equal to the size, and null is returned. For example, with available aliases
		// [method alias, class alias], i stops at 1 and the class alias is published.
		Vector avail = getAvailableAliases();
		PublicationAlias pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((Alias)avail.elementAt(i)).getAliasType() == Alias.TYPE_CLASS)
					break;
			i++;
			}
			if(i < avail.size())
			{
				pubAlias = createNewPubAlias((Alias)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}

	/**
		to find the alias with alias type 0
	*/

	public PublicationAlias createNewPubMethodAlias() {
		// The same search as createNewPubClassAlias, but for TYPE_METHOD.
		Vector avail = getAvailableAliases();
		PublicationAlias pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((Alias)avail.elementAt(i)).getAliasType() == Alias.TYPE_METHOD)
					break;
			i++;
			}
			if(i < avail.size())
			{
				pubAlias = createNewPubAlias((Alias)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}

	/**
		to find the alias with alias type 1
	*/

	public PublicationAlias createNewPubWorkUnit() {
		// The same search, for TYPE_WORK.
		Vector avail = getAvailableAliases();
		PublicationAlias pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((Alias)avail.elementAt(i)).getAliasType() == Alias.TYPE_WORK)
					break;
			i++;
			}
			if(i < avail.size())
			{

				pubAlias = createNewPubAlias((Alias)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}

	/**
		to find the alias with alias type 3
	*/

	public PublicationAlias createNewPubAggregate() {
		// The same search, for TYPE_AGGREGATE.
		Vector avail = getAvailableAliases();
		PublicationAlias pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((Alias)avail.elementAt(i)).getAliasType() == Alias.TYPE_AGGREGATE)
					break;
			i++;
			}
			if(i < avail.size())
			{
				pubAlias = createNewPubAlias((Alias)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}


	/**
	 * Method to createNewPubAlias object with supplied alias.
	 */
	public PublicationAlias createNewPubAlias(Alias alias) {
		// Like the other single-argument create methods, this builds the wrapper without adding or
		// firing anything.
		PublicationAlias pubAlias = new PublicationAlias(this);
		pubAlias.setAlias(alias);
		return pubAlias;
	}

	/**
	 * Method to createNewPubJarFile object.
	 */
	public PublicationJarFile createNewPubJarFile() {
		Vector avail = getAvailableJarFiles();
		PublicationJarFile pubJarFile = null;
		if(avail != null && avail.size() > 0) {
			pubJarFile = createNewPubJarFile((JarFile)avail.elementAt(0));
			addPubJarFile(pubJarFile);
		}
		return pubJarFile;
	}

	/**
	 * Method to createNewPubJarFile object with supplied jarFile.
	 */
	public PublicationJarFile createNewPubJarFile(JarFile jarFile) {
		PublicationJarFile pubJarFile = new PublicationJarFile(this);
		pubJarFile.setJarFile(jarFile);
		return pubJarFile;
	}
 
	/**
	 * Method to createNewPubStoredStatement object.
	 */
	public PubStoredStatement createNewPubStoredStatement() {
		Vector avail = getAvailableStoredStatements();
		PubStoredStatement pubStoredStatement = null;
		if(avail != null && avail.size() > 0) {
			pubStoredStatement = createNewPubStoredStatement((StoredStatement)avail.elementAt(0));
			addPubStmt(pubStoredStatement);
		}
		return pubStoredStatement;
	}

	/**
	 * Method to createNewPubStoredStatement object with supplied storedStatement.
	 */
	public PubStoredStatement createNewPubStoredStatement(StoredStatement storedStatement) {
		PubStoredStatement pubStoredStatement = new PubStoredStatement(this);
		pubStoredStatement.setStoredStatement(storedStatement);
		return pubStoredStatement;
	}

	/**
	 * Method to createNewPubTrigger object.
	 */
	public PublicationTrigger createNewPubTrigger() {
		Vector avail = getAvailableTriggers();
		PublicationTrigger pubTrigger = null;
		if(avail != null && avail.size() > 0) {
			pubTrigger = createNewPubTrigger((Trigger)avail.elementAt(0));
			addPubTrigger(pubTrigger);
		}
		return pubTrigger;
	}

	/**
	 * Method to createNewPubTrigger object with supplied trigger.
	 */
	public PublicationTrigger createNewPubTrigger(Trigger trigger) {
		PublicationTrigger pubTrigger = new PublicationTrigger(this);
		pubTrigger.setTrigger(trigger);
		return pubTrigger;
	}

	/**
	 * The index is taken before the element leaves the vector. A result of -1 makes the call a
	 * no-op, with no unpublish and no event. Otherwise the item is removed, unpublished, and
	 * announced in one-element index and object arrays.
	 */
	public void removePubTable(PublishedTable pubTable) {
		int[] i = new int[1];
		i[0] = Domain.getDomainIndex(pubTable);
		if(i[0] == -1)
			return;

		tables.removeElement(pubTable);
		pubTable.unPublish();
		Domain[] o = new Domain[1];
		o[0] = pubTable;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubView(PublishedViewDomain pubView) {
		int[] i = new int[1];
		i[0] = Domain.getDomainIndex(pubView);
		if(i[0] == -1)
			return;

		views.removeElement(pubView);
		pubView.unPublish();
		Domain[] o = new Domain[1];
		o[0] = pubView;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubAlias(PublicationAlias pubAlias) {
		int[] i = new int[1];
		i[0] = Domain.getDomainIndex(pubAlias);
		if(i[0] == -1)
			return;

		aliases.removeElement(pubAlias);
		pubAlias.unPublish();
		Domain[] o = new Domain[1];
		o[0] = pubAlias;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubJarFile(PublicationJarFile pubJarFile) {
		int[] i = new int[1];
		i[0] = Domain.getDomainIndex(pubJarFile);
		if(i[0] == -1)
			return;

		jarFiles.removeElement(pubJarFile);
		pubJarFile.unPublish();
		Domain[] o = new Domain[1];
		o[0] = pubJarFile;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubStoredStatement(PubStoredStatement pubStoredStatement) {
		int[] i = new int[1];
		i[0] = Domain.getDomainIndex(pubStoredStatement);
		if(i[0] == -1)
			return;

		storedStatements.removeElement(pubStoredStatement);
		pubStoredStatement.unPublish();
		Domain[] o = new Domain[1];
		o[0] = pubStoredStatement;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubTrigger(PublicationTrigger pubTrigger) {
		int[] i = new int[1];
		i[0] = Domain.getDomainIndex(pubTrigger);
		if(i[0] == -1)
			return;

		triggers.removeElement(pubTrigger);
		pubTrigger.unPublish();
		Domain[] o = new Domain[1];
		o[0] = pubTrigger;
		Publication.this.fireDomainsRemoved(i,o);
	}

	/**
	 * When the table has no wrapper, a new one is appended, the vector is re-sorted and a
	 * new-domain event is fired. When a wrapper already exists in a changed publication, its
	 * pending state is undone: deleted becomes saved and unadded becomes added. Any other state
	 * that is not saved takes the publication's status. For example, re-adding a table marked
	 * deleted turns it back to saved, and a changed event is fired.
	 */
	public PublishedTable addTable(Table table) {
		PublishedTable pubTable = getPubTable(table);
		if(pubTable == null) {
			pubTable = createNewPubTable(table);
			getTables().addElement(pubTable);
			// The vector is kept sorted with Domain.stringComparator after each new entry, unlike addPubTable and
			// the other addPub methods, which append without sorting.
			Sorting.sort(new VectorArray(getTables()), Domain.stringComparator);
			Publication.this.fireNewDomain(pubTable);
		}
		else {
			if(isChanged()) {
				if(pubTable.isDeleted())
					pubTable.setStatusSaved();
				else if(pubTable.isUnadded())
					pubTable.setStatusAdded();
				else if(!pubTable.isSaved())
					pubTable.setStatus(getStatus());
			}
			Publication.this.fireDomainChanged(pubTable);
		}
		return pubTable;
	}

	/**
	 * Works like addTable, except that an unadded view falls into the branch that copies the
	 * publication's status.
	 */
	public PublishedViewDomain addView(View view) {
		PublishedViewDomain pubView = getPubView(view);
		if(pubView == null) {
			pubView = createNewPubView(view);
			getViews().addElement(pubView);
			Sorting.sort(new VectorArray(getViews()), Domain.stringComparator);
			Publication.this.fireNewDomain(pubView);
		}
		else {
			if(isChanged()) {
				if(pubView.isDeleted())
					pubView.setStatusSaved();
				else if(!pubView.isSaved())
					pubView.setStatus(getStatus());
			}
			Publication.this.fireDomainChanged(pubView);
		}
		return pubView;
	}

	public PublicationAlias addAlias(Alias alias) {
		PublicationAlias pubAlias = getPubAlias(alias);
		if(pubAlias == null) {
			pubAlias = createNewPubAlias(alias);
			getAliases().addElement(pubAlias);
			Sorting.sort(new VectorArray(getAliases()), Domain.stringComparator);
			Publication.this.fireNewDomain(pubAlias);
		}
		else {
			if(isChanged()) {
				if(pubAlias.isDeleted())
					pubAlias.setStatusSaved();
				else if(!pubAlias.isSaved())
					pubAlias.setStatus(getStatus());
			}
			Publication.this.fireDomainChanged(pubAlias);
		}
		return pubAlias;
	}

	public PublicationJarFile addJarFile(JarFile jarFile) {
		PublicationJarFile pubJarFile = getPubJarFile(jarFile);
		if(pubJarFile == null) {
			pubJarFile = createNewPubJarFile(jarFile);
			getJarFiles().addElement(pubJarFile);
			Sorting.sort(new VectorArray(getJarFiles()), Domain.stringComparator);
			Publication.this.fireNewDomain(pubJarFile);
		}
		else {
			if(isChanged()) {
				if(pubJarFile.isDeleted())
					pubJarFile.setStatusSaved();
				else if(!pubJarFile.isSaved())
					pubJarFile.setStatus(getStatus());
			}
			Publication.this.fireDomainChanged(pubJarFile);
		}
		return pubJarFile;
	}

	public PubStoredStatement addStoredStatement(StoredStatement storedStatement) {
		PubStoredStatement pubStoredStatement = getPubStoredStatement(storedStatement);
		if(pubStoredStatement == null) {
			pubStoredStatement = createNewPubStoredStatement(storedStatement);
			getStoredStatements().addElement(pubStoredStatement);
			Sorting.sort(new VectorArray(getStoredStatements()), Domain.stringComparator);
			Publication.this.fireNewDomain(pubStoredStatement);
		}
		else {
			if(isChanged()) {
				if(pubStoredStatement.isDeleted())
					pubStoredStatement.setStatusSaved();
				else if(!pubStoredStatement.isSaved())
					pubStoredStatement.setStatus(getStatus());
			}
			Publication.this.fireDomainChanged(pubStoredStatement);
		}
		return pubStoredStatement;
	}

	public PublicationTrigger addTrigger(Trigger trigger) {
		PublicationTrigger pubTrigger = getPubTrigger(trigger);
		if(pubTrigger == null) {
			pubTrigger = createNewPubTrigger(trigger);
			getTriggers().addElement(pubTrigger);
			Sorting.sort(new VectorArray(getTriggers()), Domain.stringComparator);
			Publication.this.fireNewDomain(pubTrigger);
		}
		else {
			if(isChanged()) {
				if(pubTrigger.isDeleted())
					pubTrigger.setStatusSaved();
				else if(!pubTrigger.isSaved())
					pubTrigger.setStatus(getStatus());
			}
			Publication.this.fireDomainChanged(pubTrigger);
		}
		return pubTrigger;
	}

	/**
	 * These addPub methods append without sorting and without checking for an existing wrapper, so
	 * calling one twice gives duplicates.
	 */
	public void addPubAlias(PublicationAlias a) {
		getAliases().addElement(a);
		Publication.this.fireNewDomain(a);
	}

	public void addPubTable(PublishedTable t) {
		getTables().addElement(t);
		Publication.this.fireNewDomain(t);
	}

	public void addPubTrigger(PublicationTrigger t) {
		getTriggers().addElement(t);
		Publication.this.fireNewDomain(t);
	}

	public void addPubStmt(PubStoredStatement stmt) {
		getStoredStatements().addElement(stmt);
		Publication.this.fireNewDomain(stmt);
	}

	public void addPubJarFile(PublicationJarFile j) {
		getJarFiles().addElement(j);
		Publication.this.fireNewDomain(j);
	}

	public void addPubView(PublishedViewDomain p) {
		getViews().addElement(p);
		Publication.this.fireNewDomain(p);
	}

	/**
	 * Sets the view of every view defined in the publication
	 * with the same view definition, so that its dependent view
	 * columns are rebuilt from the current underlying view.
	 */
	public void resetViewColumnHolders() {
		Enumeration enu = getViews().elements();
		while(enu.hasMoreElements()) {
			PublishedViewDomain pubView = (PublishedViewDomain) enu.nextElement();
			pubView.setView(pubView.getView());
		}
	}

	/**
	 * Add a publication where clause to table holder in this publication.
	 */
	public void addTableWhere(Table table, String where) {
		// A second call for the same table replaces the earlier clause; Hashtable throws
		// NullPointerException for a null table or clause.
		allWheres.put(table, where);
	}

	// item vectors are loaded from the database on first access
	public Vector getTables() {
		// The empty vector is assigned before the database is asked to fill it, so a loader that
		// calls back into this getter finds it non-null and does not start a second load. Tables
		// also make the database load all table details first.
		if(tables == null) {
			tables = new Vector();
			getDatabase().loadAllTableDetails();
			getDatabase().getPublicationTables(this);
		}
		return tables;
	}

	public Vector getViews() {
		if(views == null) {
			views = new Vector();
			getDatabase().getPublicationViews(this);
		}
		return views;
	}

  public Vector getStoredStatements() {
    if (storedStatements == null) {
      storedStatements = new Vector();
      getDatabase().getPublicationStoredStatements(this);
    }
    return storedStatements;
  }

	public Vector getTriggers() {
		if(triggers == null) {
			triggers = new Vector();
			getDatabase().getPublicationTriggers(this);
		}
		return triggers;
	}

	public Vector getJarFiles() {
		if(jarFiles == null) {
			jarFiles = new Vector();
			getDatabase().getPublicationJarFiles(this);
		}
		return jarFiles;
	}

	public Vector getAliases() {
		if(aliases == null) {
			aliases = new Vector();
			getDatabase().getPublicationAliases(this);
		}
		return aliases;
	}

	// get children to help with auto-text capability
	public Vector getAutoTextChildren() {
		return getColumns();
	}

	/**
	 * Returns domain items available for publication.
	 */
	public Vector getAvailableTables() {
		// Each getAvailable method returns every database object of that kind minus those already
		// wrapped in this publication. For example, tables [A, B, C] with B published give [A, C].
		return getAvailable(getAllTables(),getUsedItems(getTables()));
	}

	public Vector getAvailableViews() {
		return getAvailable(getAllViews(),getUsedItems(getViews()));
	}

	public Vector getAvailableAliases() {
		return getAvailable(getAllAliases(),getUsedItems(getAliases()));
	}

	/**
	 * Filters the available aliases to the given alias type while keeping their order; an empty
	 * result is a vector of size zero, not null.
	 */
	public Vector getAvailableAliasesOfType(int type) {
		Vector aliases =  getAvailableAliases();
		Enumeration e = aliases.elements();
		Vector wantedAliases = new Vector(aliases.size(),1);
		while(e.hasMoreElements()) {
			Alias nextAlias = (Alias)e.nextElement();
			if(nextAlias.getAliasType() == type)
				wantedAliases.addElement(nextAlias);
		}
		return wantedAliases;

	}

	public Vector getAvailableJarFiles() {
		return getAvailable(getAllJarFiles(),getUsedItems(getJarFiles()));
	}

	public Vector getAvailableStoredStatements() {
		return getAvailable(getAllStoredStatements(),getUsedItems(getStoredStatements()));
	}

	public Vector getAvailableTriggers() {
		return getAvailable(getAllTriggers(),getUsedItems(getTriggers()));
	}

	/**
	 * Returns list of all publishable tables.
	 */
	public Vector getAllTables() {
		// Only tables that report themselves publishable are listed; the other getAll methods
		// return the database's vectors as given.
		Vector tables = new Vector();
		for(Enumeration enu = getDatabase().getTables().elements();enu.hasMoreElements();) {
			Table temp = (Table) enu.nextElement();
			if(temp.isPublishable())
			tables.addElement(temp);
		}
		return tables;
	}

	/**
	 * Returns list of all views.
	 */
	public Vector getAllViews() {
		return getDatabase().getViews();
	}

	/**
	 * Returns list of all aliases.
	 */
	public Vector getAllAliases() {
		return getDatabase().getAliases();
	}

	/**
	 * Returns list of all jarFiles.
	 */
	public Vector getAllJarFiles() {
		return getDatabase().getJarFiles();
	}

	/**
	 * Returns list of all storedStatements.
	 */
	public Vector getAllStoredStatements() {
		return getDatabase().getStoredStatements();
	}

	/**
	 * Returns list of all triggers.
	 */
	public Vector getAllTriggers() {
		return getDatabase().getTriggers();
	}

    public Vector getAllDatabaseProperties(){
    	return null;
    }

    public Vector getAddedDatabaseProperties(){
    	return new Vector();
    }
    

	/*
	 * Returns the published objects of the given publication items.
	 */
	public Vector getUsedItems(Vector objects) {
		// Maps each wrapper to the database object it publishes; every element must be a
		// PublishableDomain or the cast fails.
		Vector temp = new Vector();
		for(Enumeration enu = objects.elements();enu.hasMoreElements();) {
			temp.addElement(((PublishableDomain)enu.nextElement()).getPublishedObject());
		}
		return temp;
	}

	/*
	 * Returns the items in myTables that are not in usedTables.
	 */
	public Vector getAvailable(Vector myTables, Vector usedTables) {
		// Membership is checked with Vector.contains, which uses equals, so each candidate costs a
		// scan of usedTables.
		Enumeration enu = myTables.elements();
		Vector aTable = new Vector();
		while(enu.hasMoreElements()) {
			Object o = enu.nextElement();
			if(!usedTables.contains(o))
				aTable.addElement(o);

		}
		return aTable;
	}

	public Vector getPubTableColumns(PublishedTable pubTable) {
		return pubTable.getColumns();
	}

	/**
	 * Returns the associated publication where clause for the given table.
	 */
	public String getPublicationWhere(Table table) {
		// Returns null when no clause was registered for the table.
		return ( (String) allWheres.get(table));
	}

	public Domain getTreeGroup() {
		// When the database shows schemas, the publication sits under its schema's group;
		// otherwise it sits under the database's group.
		if (getDatabase().isShowingSchemas()) {
			return getSchema().getPublicationsGroup();
		} else {
			return getDatabase().getPublicationsGroup();
		}
	}

	public boolean isItemPublished(Domain item) {
		Domain pubItem = null;

		// An item counts as published only if a wrapper exists and is neither deleted nor unadded.
		// Object kinds not listed here are never reported as published.
		if (item instanceof Table) {
			pubItem = getPubTable( (Table) item);
		}
		else if (item instanceof View) {
			pubItem = getPubView( (View) item);
		}
		else if (item instanceof Alias) {
			pubItem = getPubAlias( (Alias) item);
		}
		else if (item instanceof JarFile) {
			pubItem = getPubJarFile( (JarFile) item);
		}
		else if (item instanceof StoredStatement) {
			pubItem = getPubStoredStatement( (StoredStatement) item);
		}
		else if (item instanceof Trigger) {
			pubItem = getPubTrigger( (Trigger) item);
		}
		else
			return false;

		return (pubItem != null && !pubItem.isDeleted() && !pubItem.isUnadded());
	}

	public PublishableDomain publishDomain(Domain item) {
		PublishableDomain res = null;

		// Sends the item to the matching add method, which creates or restores the wrapper; an
		// unsupported kind yields null.
		if (item instanceof Table) {
			res = addTable( (Table) item);
		}
		else if (item instanceof View) {
			res = addView( (View) item);
		}
		else if (item instanceof Alias) {
			res = addAlias( (Alias) item);
		}
		else if (item instanceof JarFile) {
			res = addJarFile( (JarFile) item);
		}
		else if (item instanceof StoredStatement) {
			res = addStoredStatement( (StoredStatement) item);
		}
		else if (item instanceof Trigger) {
			res = addTrigger( (Trigger) item);
		}
		return res;
	}

	public PublishableDomain getPublishedItemFor(Domain item) {
		return item.getPubItem(this);
	}

	/**
	 * determine if domain item is contained in list
	 */
	public boolean isDomainPublished(Vector items, Domain item) {
		// Compares by identity, not equals.
		for(Enumeration enu = items.elements();enu.hasMoreElements();)
			if (item == enu.nextElement())
				return true;
		return false;
	}

	/**
	 * Each remove method by database object does nothing when the object has no wrapper in this
	 * publication.
	 */
	public void removeTable(Table table) {
		PublishedTable pubTable = getPubTable(table);
		if(pubTable != null)
			removePubTable(pubTable);
	}

	public void removeView(View view) {
		PublishedViewDomain pubView = getPubView(view);
		if(pubView != null)
			removePubView(pubView);
	}

	public void removeAlias(Alias alias) {
		PublicationAlias pubAlias = getPubAlias(alias);
		if(pubAlias != null)
			removePubAlias(pubAlias);
	}

	public void removeJarFile(JarFile jarFile) {
		PublicationJarFile pubJarFile = getPubJarFile(jarFile);
		if(pubJarFile != null)
			removePubJarFile(pubJarFile);
	}

	public void removeStoredStatement(StoredStatement storedStatement) {
		PubStoredStatement pubStoredStatement = getPubStoredStatement(storedStatement);
		if(pubStoredStatement != null)
			removePubStoredStatement(pubStoredStatement);
	}

	public void removeTrigger(Trigger trigger) {
		PublicationTrigger pubTrigger = getPubTrigger(trigger);
		if(pubTrigger != null)
			removePubTrigger(pubTrigger);
	}

	public PublishedTable getPubTable(Table table) {
		PublishedTable temp = null;
		// Called only for its loading side effect; after it the field is non-null and is scanned
		// directly. The first wrapper holding this exact table object wins, and this holds for
		// every getPub lookup below.
		getTables();
		for(int i = 0; i < tables.size(); i++) {
			temp = (PublishedTable) tables.elementAt(i);
			if(temp.getTable() == table)
				return temp;
		}
		return null;
	}

	public PublicationAlias getPubAlias(Alias alias) {
		PublicationAlias temp = null;
		getAliases();
		for(int i = 0; i < aliases.size(); i++) {
			temp = (PublicationAlias) aliases.elementAt(i);
			if(temp.getAlias() == alias)
				return temp;
		}
		return null;
	}

	public PublishedViewDomain getPubView(View view) {
		PublishedViewDomain temp = null;
		getViews();
		for(int i = 0; i < views.size(); i++) {
			temp = (PublishedViewDomain) views.elementAt(i);
			if(temp.getView() == view)
				return temp;
		}
		return null;
	}

	public PublicationJarFile getPubJarFile(JarFile jarFile) {
		PublicationJarFile temp = null;
		getJarFiles();
		for(int i = 0; i < jarFiles.size(); i++) {
			temp = (PublicationJarFile) jarFiles.elementAt(i);
			if(temp.getJarFile() == jarFile)
				return temp;
		}
		return null;
	}

	public PubStoredStatement getPubStoredStatement(StoredStatement storedStatement) {
		PubStoredStatement temp = null;
		getStoredStatements();
		for(int i = 0; i < storedStatements.size(); i++) {
			temp = (PubStoredStatement) storedStatements.elementAt(i);
			if(temp.getStoredStatement() == storedStatement)
				return temp;
		}
		return null;
	}

	public PublicationTrigger getPubTrigger(Trigger trigger) {
		PublicationTrigger temp = null;
		getTriggers();
		for(int i = 0; i < triggers.size(); i++) {
			temp = (PublicationTrigger) triggers.elementAt(i);
			if(temp.getTrigger() == trigger)
				return temp;
		}
		return null;
	}

	/**
	 * Removes non-included items from all item vectors.
	 */
	public void removeNonPublishedItems() {
		removeNonPublishedItems(getTables());
		removeNonPublishedItems(getViews());
		removeNonPublishedItems(getAliases());
		removeNonPublishedItems(getJarFiles());
		removeNonPublishedItems(getStoredStatements());
		removeNonPublishedItems(getTriggers());
	}

	public void removeNonPublishedItems(Vector vec) {
		// After a removal, i is stepped back so the element that shifted into slot i is checked
		// too. For example, with [excluded x, y], x is removed at 0, i goes to -1 and then back to
		// 0, and y is examined.
		for(int i = 0; i < vec.size(); i++) {
			if(!((PublishableDomain)vec.elementAt(i)).getIncluded()) {
				vec.removeElementAt(i--);
			}
		}
	}


  public void removeDeletedChildren() {
  }

	public Column getNewColumn() {
		// Every column made through this publication is flagged as a parameter.
		Column table = super.getNewColumn();
		table.isParameter(true);
		return table;
	}

	/**
	 * Two message keys for the prefix of new parameter names, chosen by the DDL case setting.
	 */
	protected String newColumnPrefix() {
		if(ah.getDDLCaseInsensitivity())
			return aq.getTextMessage("CV_NewPara");
		else
			return aq.getTextMessage("CV_NewPara_110");
	}

	public void addParameter(Column parameter) {
		addColumn(parameter);
	}

	public void removeParameter(Column parameter) {
		removeColumn(parameter);
	}

	public Vector getColumns() {
		return getParameters();
	}

	public Vector getParameters() {
		// Parameters are reloaded when the field is null, or when it is empty and the publication
		// has a parent. A publication without a parent keeps an empty list. Each loaded column is
		// flagged as a parameter.
		if(columns == null || (columns.size() == 0 && parent !=null)) {
			columns = getDatabase().getPublicationParameters(this);
			for(Enumeration enu = columns.elements(); enu.hasMoreElements();) {
				((Column)enu.nextElement()).isParameter(true);
			}
		}
		return columns;
	}

	public void addChildrenSaveStrings(Vector saveStrings) {
	}


	/**
	 * Item statuses are rolled back first, while the added and deleted marks are still there to
	 * read; then the publication's own status is reverted and unsaved columns and items are
	 * dropped.
	 */
	public void revertChangedStatus() {
		cancelChanges();
		super.revertChangedStatus();
		removeUnsavedColumns();
		removeUnsavedItems();
	}

  /**
   * A deleted item becomes saved and included again. An added item is excluded and taken out of
   * its parent. Items in other states only get a changed event, and a null item is ignored.
   */
  private void revertItemStatus(PublishableDomain item) {
  	if (item != null) {
			if (item.isDeleted()) {
				item.setStatusSaved();
				item.setIncluded(true);
			}
			else if (item.isAdded()) {
				item.setIncluded(false);
				item.removeFromParent();
			}
			item.fireDomainChanged(item);
  	}
  }

	/**
	 * Walks every object in the database and reverts the wrapper of each one that has one; the
	 * lookups load any item vector not yet loaded.
	 */
	public void cancelChanges() {
		Enumeration enu = getDatabase().getTables().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubTable((Table)enu.nextElement()));
		}
		enu = getDatabase().getViews().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubView((View)enu.nextElement()));
		}
		enu = getDatabase().getAliases().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubAlias((Alias)enu.nextElement()));
		}
		enu = getDatabase().getJarFiles().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubJarFile((JarFile)enu.nextElement()));
		}
		enu = getDatabase().getStoredStatements().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubStoredStatement((StoredStatement)enu.nextElement()));
		}
		enu = getDatabase().getTriggers().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubTrigger((Trigger)enu.nextElement()));
		}
	}

	public void setStatusSaved() {
		super.setStatusSaved();
		// The superclass call may leave a status other than SAVED, and in that case nothing else
		// is touched. Deleted items are removed before the rest are marked saved, so they are not
		// saved back in.
		if(getStatus() == Domain.SAVED) {
			removeDeletedItems();
      setAllColumnsSaved();
			setAllTableItemsSaved();
			saveViews();
			saveAliases();
			saveJarFiles();
			saveStoredStatements();
			saveTriggers();
		}
	}


	private void setAllTableItemsSaved() {
		// Only an already loaded tables vector is touched, and every table is set to item status
		// 1.
		if(tables != null) {
			for(int i = 0; i < tables.size(); i++) {
				((PublishedTable)tables.elementAt(i)).setAllItemsStatus(1);
			}
		}
	}

	private void saveViews() {
		if(views != null) {
			for(int i = 0; i < views.size(); i++) {
				((PublishedViewDomain)views.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveAliases() {
		if(aliases != null) {
			for(int i = 0; i < aliases.size(); i++) {
				((PublicationAlias)aliases.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveJarFiles() {
		if(jarFiles != null) {
			for(int i = 0; i < jarFiles.size(); i++) {
				((PublicationJarFile)jarFiles.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveStoredStatements() {
		if(storedStatements != null) {
			for(int i = 0; i < storedStatements.size(); i++) {
				((PubStoredStatement)storedStatements.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveTriggers() {
		if(triggers != null) {
			for(int i = 0; i < triggers.size(); i++) {
				((PublicationTrigger)triggers.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void removeDeletedItems() {
		PublishableObject pub;
		// The null checks on the fields keep this from starting a load; inside, the getters just
		// return the loaded vector. Stepping i back after a removal rechecks the slot that the
		// next element shifts into.
		if(tables != null) {
			for(int i = 0; i < getTables().size(); i++) {
				pub = (PublishableObject)getTables().elementAt(i);
				if(pub.isDeleted()) {
					removePubTable((PublishedTable)pub);
					i--;
				}
			}
		}
		if(views != null) {
			for(int i = 0; i < getViews().size(); i++) {
				pub = (PublishableObject)getViews().elementAt(i);
				if(pub.isDeleted()) {
					removePubView((PublishedViewDomain)pub);
					i--;
				}
			}
		}
		if(aliases != null) {
			for(int i = 0; i < getAliases().size(); i++) {
				pub = (PublishableObject)getAliases().elementAt(i);
				if(pub.isDeleted()) {
					removePubAlias((PublicationAlias)pub);
					i--;
				}
			}
		}
		if(jarFiles != null) {
			for(int i = 0; i < getJarFiles().size(); i++) {
				pub = (PublishableObject)getJarFiles().elementAt(i);
				if(pub.isDeleted()) {
					removePubJarFile((PublicationJarFile)pub);
					i--;
				}
			}
		}
		if(storedStatements != null) {
			for(int i = 0; i < getStoredStatements().size(); i++) {
				pub = (PublishableObject)getStoredStatements().elementAt(i);
				if(pub.isDeleted()) {
					removePubStoredStatement((PubStoredStatement)pub);
					i--;
				}
			}
		}
		if(triggers != null) {
			for(int i = 0; i < getTriggers().size(); i++) {
				pub = (PublishableObject)getTriggers().elementAt(i);
				if(pub.isDeleted()) {
					removePubTrigger((PublicationTrigger)pub);
					i--;
				}
			}
		}
	}


  protected boolean hasItemsType3Or4() {
    // True when getItems returns a non-empty vector for 3 or for 4.
    if ((getItems(3).size() > 0) || (getItems(4).size() > 0))
      return true;
    else
      return false;
  }

  protected boolean hasItemsType2() {
    if (getItems(2).size() > 0)
      return true;
    else
      return false;
  }

	public boolean hasTable(Table table) {
		// Matches either the table object itself in the vector, or a published table whose table
		// is the same object or has an equal name. Name matching is case-sensitive, so a different
		// Table object named "T" matches a published "T" but not "t".
		if(getTables().contains(table)) 
			return true;
		Domain t = null;
		for(int i = 0; i < tables.size(); i++) {
			t = ((PublishedTable)tables.elementAt(i)).getTable();
			if(t == table)
				return true;
			else if(t.getName().equals(table.getName()))
				return true;
		}
		return false;
	}

	public void addItem(PublishableObject pub) {
		// Unlike the add methods, this never loads from the database. If the matching vector is
		// null, a new vector holding only this item is made. If a wrapper for the same underlying
		// object is found, it is replaced at the same position and a changed event is fired.
		// Otherwise the item is appended and a new-domain event is fired. Kinds not listed are
		// ignored.
		if(pub instanceof PublishedTable) {
			if(tables == null) {
				tables = new Vector();
				tables.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				Table table = ((PublishedTable)pub).getTable();
				for(int i = 0; i < tables.size(); i++) {
					if(table == ((PublishedTable)tables.elementAt(i)).getTable()) {
						tables.removeElementAt(i);
						tables.insertElementAt(pub, i);
						Publication.this.fireDomainChanged(pub);
						return;
					}
				}
				tables.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
		}
		else if(pub instanceof PublishedViewDomain) {
			if(views == null) {
				views = new Vector();
				views.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				View view = ((PublishedViewDomain)pub).getView();
				for(int i = 0; i < views.size(); i++) {
					if(view == ((PublishedViewDomain)views.elementAt(i)).getView()) {
						views.removeElementAt(i);
						views.insertElementAt(pub, i);
						Publication.this.fireDomainChanged(pub);
						return;
					}
				}
				views.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
		}
		else if(pub instanceof PublicationAlias) {
			if(aliases == null) {
				aliases = new Vector();
				aliases.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				Alias alias = ((PublicationAlias)pub).getAlias();
				for(int i = 0; i < aliases.size(); i++) {
					if(alias == ((PublicationAlias)aliases.elementAt(i)).getAlias()) {
						aliases.removeElementAt(i);
						aliases.insertElementAt(pub, i);
						Publication.this.fireDomainChanged(pub);
						return;
					}
				}
				aliases.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
		}
		else if(pub instanceof PublicationJarFile) {
			if(jarFiles == null) {
				jarFiles = new Vector();
				jarFiles.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				JarFile jarFile = ((PublicationJarFile)pub).getJarFile();
				for(int i = 0; i < jarFiles.size(); i++) {
					if(jarFile == ((PublicationJarFile)jarFiles.elementAt(i)).getJarFile()) {
						jarFiles.removeElementAt(i);
						jarFiles.insertElementAt(pub, i);
						Publication.this.fireDomainChanged(pub);
						return;
					}
				}
				jarFiles.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
		}
		else if(pub instanceof PubStoredStatement) {
			if(storedStatements == null) {
				storedStatements = new Vector();
				storedStatements.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				StoredStatement storedStatement = ((PubStoredStatement)pub).getStoredStatement();
				for(int i = 0; i < storedStatements.size(); i++) {
					if(storedStatement == ((PubStoredStatement)storedStatements.elementAt(i)).getStoredStatement()) {
						storedStatements.removeElementAt(i);
						storedStatements.insertElementAt(pub, i);
						Publication.this.fireDomainChanged(pub);
						return;
					}
				}
				storedStatements.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
		}
		else if(pub instanceof PublicationTrigger) {
			if(triggers == null) {
				triggers = new Vector();
				triggers.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				Trigger trigger = ((PublicationTrigger)pub).getTrigger();
				for(int i = 0; i < triggers.size(); i++) {
					if(trigger == ((PublicationTrigger)triggers.elementAt(i)).getTrigger()) {
						triggers.removeElementAt(i);
						triggers.insertElementAt(pub, i);
						Publication.this.fireDomainChanged(pub);
						return;
					}
				}
				triggers.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
		}
	}


	public void clearAllItemsVectors(){
		initialize();
	}

	/**
	 * A publication is neither a source nor a target database.
	 */
	public boolean isSourceDatabase() {
		return false;
	}

	public boolean isTargetDatabase() {
		return false;
	}
	
	
	public Vector getDatabaseProperties()
	{
		// Properties are built once through PublicationTargetProperty and then reused until
		// initializeProperties clears them.
		if(databaseProps == null){
			databaseProps = PublicationTargetProperty.getTargetProperties(getDatabase(), this);
		}
		return databaseProps;
	}
	
	public boolean saveDatabaseProps() throws Exception
	{
	    // Loads the properties if needed and hands them to the database connection; any exception
	    // from the save is passed on to the caller.
	    return getDatabase().domainConnection.saveDatabaseProps(getDatabaseProperties());
	}
	
	public void initializeProperties() {
		databaseProps = null;
	}
	
	
	
	public void removeFromParent(){
		getDatabase().removePublication(this);
	}
	
	public void addToParent(){
		getDatabase().addPublication(this);
	}

	public String getTypeName(){
		return aq.getTextMessage("CV_Public");
	}
	
	public String getTargetDDLText(){
		return targetDDL;
	}
	
	public void setTargetDDLText(String targetDDL){
		this.targetDDL = targetDDL;
	}
	public Vector getPublishableForeignKeys(){
		
		// Collects each published table's publishable foreign keys in table order, as one flat
		// vector.
		Vector keys = new Vector();
		
		Enumeration en = getTables().elements();
		
		while (en.hasMoreElements()) {
			PublishedTable publishedTable = (PublishedTable)en.nextElement();
			Enumeration otherEn = publishedTable.getPublishableForeignKeys().elements();
			while(otherEn.hasMoreElements()) keys.addElement(otherEn.nextElement());
		}
		
		return keys;
	}
	
	public String getPublishableForeignKeyTargetDDLText(){
		
		getStatements();
		
		Enumeration en = getPublishableForeignKeys().elements();
		// The text starts with a blank line, and each key's create string is followed by another;
		// with no keys the result is just the two newlines.
		StringBuffer buffer = new StringBuffer("\n\n");
		
		while (en.hasMoreElements()) {
			buffer.append(((KeyConstraint)en.nextElement()).getCreateString());
			buffer.append("\n\n");
		}
		
		return buffer.toString();
		
	}
}
