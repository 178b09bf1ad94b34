package c8e.dx;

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
class Publication extends dj implements ag {
	/**
	 * Labels that can be used in the GUI
	 */
	public static final String STR_PUB  = c8e.e.aq.getTextMessage("CV_Public");
	public static final String STR_DELETE_PUB  = c8e.e.aq.getTextMessage("CV_DelePubl");
 String targetDDL;

	public Hashtable allColumns = new Hashtable();

    public Hashtable allWheres = new Hashtable();

	/**
	 * Holding Vectors for publication items.
	 */
	protected Vector tables;
	protected Vector views;
	protected Vector aliases;
	protected Vector jarFiles;
	protected Vector storedStatements;
	protected Vector triggers;
    protected Vector databaseProps;

	/**
	 * Holding groups for publication items.
	 */
	protected di tablesGroup;
	protected y viewsGroup;
	protected cr aliasesGroup;
	protected ar jarFilesGroup;
	protected az storedStatementsGroup;
	protected ab triggersGroup;

	/**
	 * Publication constructor.
	 */
	public Publication() {
		super();
		// The superclass may already have set this field; "0" is only a default.
		if(this.d == null)
			this.d = "0";
		
		// The default name depends on DDL case insensitivity and on support for feature 2048.
		if(ah.getDDLCaseInsensitivity() && isFeatureSupported(2048))
			((db) this).c = aq.getTextMessage("CV_NewPubl_101");
		else
			((db) this).c = aq.getTextMessage("CV_NewPubl_103");
		this.c = "APP";
	}

	/**
	 * Publication existing constructor.
	 */
	public Publication(String name) {
		super();
		if(this.d == null)
			this.d = "0";
		((db) this).c = name;
		this.c = "APP";
	}

	/**
	 * Constructor.
	 */
	public Publication(c8e.eb.p row) {
		setId( (String) row.getObject("publicationid"));
		setName( (String) row.getObject("publicationname"));
		setSchemaId( (String) row.getObject("schemaid"));
		setSchemaName( (String) row.getObject("schemaName"));
	}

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

	public void initialize() {
		// Setting the item vectors to null makes the next getter reload them from the database;
		// database properties are left alone and are reset by initializeProperties.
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
	protected cv _a110() {
		return cv.initPublicationDomainGUI(this);
	}

	public void _c43() {
		super._c43();
		tablesGroup = new di(this);
		viewsGroup = new y(this);
		aliasesGroup = new cr(this);
		jarFilesGroup = new ar(this);
		storedStatementsGroup = new az(this);
		triggersGroup = new ab(this);


		// The groups' order here sets their order under the publication node: tables, views,
		// stored statements, triggers, jar files, aliases.
		f = new Vector(6,1);

		f.addElement(tablesGroup);
		f.addElement(viewsGroup);
		f.addElement(storedStatementsGroup);
		f.addElement(triggersGroup);
		f.addElement(jarFilesGroup);
		f.addElement(aliasesGroup);
	}

	public void detachFromGUI() {
		super.detachFromGUI();
		// Each collection is detached only if it has been created, so this never starts a database
		// load.
		if(tables!=null)
			_m109(tables.elements());
		if(allColumns!=null)
			_m109(allColumns.elements());
		if(allWheres!=null)
			_m109(allWheres.elements());
		if(views!=null)
			_m109(views.elements());
		if(aliases!=null)
			_m109(aliases.elements());
		if(jarFiles!=null)
			_m109(jarFiles.elements());
		if(storedStatements!=null)
			_m109(storedStatements.elements());
		if(triggers!=null)
			_m109(triggers.elements());
		if(databaseProps!=null)
			_m109(databaseProps.elements());
	}

	/**
	 * Returns the groups used to surface the publication items in the GUI.
	 */
	public di getTablesGroup() {
		return (tablesGroup);
	}

	public y getViewsGroup() {
		return (viewsGroup);
	}

	public cr getAliasesGroup() {
		return (aliasesGroup);
	}

	public ar getJarFilesGroup() {
		return (jarFilesGroup);
	}

	public az getStoredStatementsGroup() {
		return (storedStatementsGroup);
	}

	public ab getTriggersGroup() {
		return (triggersGroup);
	}

	public String getDropString() {
		StringBuffer stSb = new StringBuffer("DROP PUBLICATION ");
		stSb.append(getDelimitedNameWithSchema());
		return stSb.toString();
	}

	public String getStatements() {
		StringBuffer stSb = new StringBuffer(getCreateString());
		stSb.append("\n\n");
		stSb.append(getDropString());
		return stSb.toString();
	}

	public String getCreateString() {

    // When the publication is being altered and nothing changed in its parameters or items of
    // kinds 2, 3 or 4, no statement is produced at all, so callers must accept an empty string.
    if ( isChanged() && (getChangedColumns().size() == 0) && !hasItemsType3Or4() && !hasItemsType2())
      return "";

		// The keyword follows the publication status: an altered publication emits ALTER and every
		// other state emits CREATE, and each item section below chooses per item between its
		// create and drop text on the same status.
		StringBuffer stSb = new StringBuffer(isChanged()?"ALTER":"CREATE");
		stSb.append(" PUBLICATION ");
		stSb.append(getDelimitedNameWithSchema());
		stSb.append('\n');
		stSb.append(getParameterString());

		Enumeration enu = getTables().elements();
		while(enu.hasMoreElements()) {
			w pubTable = (w) enu.nextElement();
			// Tables are matched to the publication status: a newly added publication emits only
			// added tables with all their items, a saved one emits only saved tables in short
			// form, and an altered one emits changed or added tables in full and drop text for
			// deleted ones.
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
			bo pubView = (bo) enu.nextElement();
			// Unlike tables, a view in a publication that is not being altered is always emitted,
			// whatever its own status.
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
			cy pubStoredStatement = (cy) enu.nextElement();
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
			v pubTrigger = (v) enu.nextElement();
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
			t pubJarFile = (t) enu.nextElement();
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
			o pubAlias = (o) enu.nextElement();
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

		// Database properties follow the same rule as the other items but use the target query
		// string in place of a create string.
		while(enu.hasMoreElements())
		{
		    cd prop = (cd)enu.nextElement();
		   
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

	public String getParameterString() {
		return super.getCreateString();
	}

	/**
	 * Method to createNewPubTable object.
	 */
	public w createNewPubTable() {
		// The first available table is taken; null is returned when every table is already
		// published or none exists.
		Vector availTables = getAvailableTables();
		w pubTable = null;
		if(availTables != null && availTables.size() > 0) {
			pubTable = createNewPubTable((cn)availTables.elementAt(0));
			addPubTable(pubTable);
		}
		return pubTable;
	}

	/**
	 * Method to createNewPubTable object with supplied table.
	 */
	public w createNewPubTable(cn table) {
		w pubTable = new w(this);
		pubTable.setTable(table);
		return pubTable;
	}

	/**
	 * Method to createNewPubView object.
	 */
	public bo createNewPubView() {
		Vector availViews = getAvailableViews();
		bo pubView = null;
		if(availViews != null && availViews.size() > 0) {
			pubView = createNewPubView((cl)availViews.elementAt(0));
			addPubView(pubView);
		}
		return pubView;
	}

	/**
	 * Method to createNewPubView object with supplied view.
	 */
	public bo createNewPubView(cl view) {
		bo pubView = new bo(this);
		pubView.setView(view);
		return pubView;
	}


	/**
	 * Method to createNewPubAlias object.
	 */
	public o createNewPubAlias() {
		Vector avail = getAvailableAliases();
		o pubAlias = null;
		if(avail != null && avail.size() > 0) {
			pubAlias = createNewPubAlias((cj)avail.elementAt(0));
			addPubAlias(pubAlias);
		}
		return pubAlias;
	}
	/**
		to find the alias with alias type 2
	*/

	public o createNewPubClassAlias() {
		Vector avail = getAvailableAliases();
		o pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((cj)avail.elementAt(i)).getAliasType() == 2)
					break;
			i++;
			}
			if(i < avail.size())
			{
				pubAlias = createNewPubAlias((cj)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}

	/**
		to find the alias with alias type 0
	*/

	public o createNewPubMethodAlias() {
		Vector avail = getAvailableAliases();
		o pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((cj)avail.elementAt(i)).getAliasType() == 0)
					break;
			i++;
			}
			if(i < avail.size())
			{
				pubAlias = createNewPubAlias((cj)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}

	/**
		to find the alias with alias type 1
	*/

	public o createNewPubWorkUnit() {
		Vector avail = getAvailableAliases();
		o pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((cj)avail.elementAt(i)).getAliasType() == 1)
					break;
			i++;
			}
			if(i < avail.size())
			{

				pubAlias = createNewPubAlias((cj)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}

	/**
		to find the alias with alias type 3
	*/

	public o createNewPubAggregate() {
		Vector avail = getAvailableAliases();
		o pubAlias = null;
		if(avail != null && avail.size() > 0) {
			int i = 0;
			while(i < avail.size())
			{
				if(((cj)avail.elementAt(i)).getAliasType() == 3)
					break;
			i++;
			}
			if(i < avail.size())
			{
				pubAlias = createNewPubAlias((cj)avail.elementAt(i));
				addPubAlias(pubAlias);
			}
		}
		return pubAlias;
	}


	/**
	 * Method to createNewPubAlias object with supplied alias.
	 */
	public o createNewPubAlias(cj alias) {
		o pubAlias = new o(this);
		pubAlias.setAlias(alias);
		return pubAlias;
	}

	/**
	 * Method to createNewPubJarFile object.
	 */
	public t createNewPubJarFile() {
		Vector avail = getAvailableJarFiles();
		t pubJarFile = null;
		if(avail != null && avail.size() > 0) {
			pubJarFile = createNewPubJarFile((g)avail.elementAt(0));
			addPubJarFile(pubJarFile);
		}
		return pubJarFile;
	}

	/**
	 * Method to createNewPubJarFile object with supplied jarFile.
	 */
	public t createNewPubJarFile(g jarFile) {
		t pubJarFile = new t(this);
		pubJarFile.setJarFile(jarFile);
		return pubJarFile;
	}
 
	/**
	 * Method to createNewPubStoredStatement object.
	 */
	public cy createNewPubStoredStatement() {
		Vector avail = getAvailableStoredStatements();
		cy pubStoredStatement = null;
		if(avail != null && avail.size() > 0) {
			pubStoredStatement = createNewPubStoredStatement((c)avail.elementAt(0));
			addPubStmt(pubStoredStatement);
		}
		return pubStoredStatement;
	}

	/**
	 * Method to createNewPubStoredStatement object with supplied storedStatement.
	 */
	public cy createNewPubStoredStatement(c storedStatement) {
		cy pubStoredStatement = new cy(this);
		pubStoredStatement.setStoredStatement(storedStatement);
		return pubStoredStatement;
	}

	/**
	 * Method to createNewPubTrigger object.
	 */
	public v createNewPubTrigger() {
		Vector avail = getAvailableTriggers();
		v pubTrigger = null;
		if(avail != null && avail.size() > 0) {
			pubTrigger = createNewPubTrigger((e)avail.elementAt(0));
			addPubTrigger(pubTrigger);
		}
		return pubTrigger;
	}

	/**
	 * Method to createNewPubTrigger object with supplied trigger.
	 */
	public v createNewPubTrigger(e trigger) {
		v pubTrigger = new v(this);
		pubTrigger.setTrigger(trigger);
		return pubTrigger;
	}

	public void removePubTable(w pubTable) {
		int[] i = new int[1];
		// The index is read before the element is removed so that the removal event reports the
		// position the item held; a -1 index means the item is not known and nothing is changed or
		// fired.
		i[0] = db.getDomainIndex(pubTable);
		if(i[0] == -1)
			return;

		// unPublish runs after the item leaves the vector, and the event is fired last so
		// listeners see the final state.
		tables.removeElement(pubTable);
		pubTable.unPublish();
		db[] o = new db[1];
		o[0] = pubTable;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubView(bo pubView) {
		int[] i = new int[1];
		i[0] = db.getDomainIndex(pubView);
		if(i[0] == -1)
			return;

		views.removeElement(pubView);
		pubView.unPublish();
		db[] o = new db[1];
		o[0] = pubView;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubAlias(o pubAlias) {
		int[] i = new int[1];
		i[0] = db.getDomainIndex(pubAlias);
		if(i[0] == -1)
			return;

		aliases.removeElement(pubAlias);
		pubAlias.unPublish();
		db[] o = new db[1];
		o[0] = pubAlias;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubJarFile(t pubJarFile) {
		int[] i = new int[1];
		i[0] = db.getDomainIndex(pubJarFile);
		if(i[0] == -1)
			return;

		jarFiles.removeElement(pubJarFile);
		pubJarFile.unPublish();
		db[] o = new db[1];
		o[0] = pubJarFile;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubStoredStatement(cy pubStoredStatement) {
		int[] i = new int[1];
		i[0] = db.getDomainIndex(pubStoredStatement);
		if(i[0] == -1)
			return;

		storedStatements.removeElement(pubStoredStatement);
		pubStoredStatement.unPublish();
		db[] o = new db[1];
		o[0] = pubStoredStatement;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public void removePubTrigger(v pubTrigger) {
		int[] i = new int[1];
		i[0] = db.getDomainIndex(pubTrigger);
		if(i[0] == -1)
			return;

		triggers.removeElement(pubTrigger);
		pubTrigger.unPublish();
		db[] o = new db[1];
		o[0] = pubTrigger;
		Publication.this.fireDomainsRemoved(i,o);
	}

	public w addTable(cn table) {
		// Adding an item that is already present does not duplicate it: in an altered publication
		// a deleted entry goes back to saved, and any other non-saved entry takes the
		// publication's status.
		w pubTable = getPubTable(table);
		if(pubTable == null) {
			pubTable = createNewPubTable(table);
			getTables().addElement(pubTable);
			// The vector is kept sorted with db.aa after each new entry, unlike addPubTable and
			// the other addPub methods, which append without sorting.
			Sorting.sort(new VectorArray(getTables()), db.aa);
			Publication.this.fireNewDomain(pubTable);
		}
		else {
			if(isChanged()) {
				// Only tables also bring an un-added entry back to added before falling back to
				// the publication's status.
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

	public bo addView(cl view) {
		bo pubView = getPubView(view);
		if(pubView == null) {
			pubView = createNewPubView(view);
			getViews().addElement(pubView);
			Sorting.sort(new VectorArray(getViews()), db.aa);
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

	public o addAlias(cj alias) {
		o pubAlias = getPubAlias(alias);
		if(pubAlias == null) {
			pubAlias = createNewPubAlias(alias);
			getAliases().addElement(pubAlias);
			Sorting.sort(new VectorArray(getAliases()), db.aa);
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

	public t addJarFile(g jarFile) {
		t pubJarFile = getPubJarFile(jarFile);
		if(pubJarFile == null) {
			pubJarFile = createNewPubJarFile(jarFile);
			getJarFiles().addElement(pubJarFile);
			Sorting.sort(new VectorArray(getJarFiles()), db.aa);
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

	public cy addStoredStatement(c storedStatement) {
		cy pubStoredStatement = getPubStoredStatement(storedStatement);
		if(pubStoredStatement == null) {
			pubStoredStatement = createNewPubStoredStatement(storedStatement);
			getStoredStatements().addElement(pubStoredStatement);
			Sorting.sort(new VectorArray(getStoredStatements()), db.aa);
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

	public v addTrigger(e trigger) {
		v pubTrigger = getPubTrigger(trigger);
		if(pubTrigger == null) {
			pubTrigger = createNewPubTrigger(trigger);
			getTriggers().addElement(pubTrigger);
			Sorting.sort(new VectorArray(getTriggers()), db.aa);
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

	public void addPubAlias(o a) {
		getAliases().addElement(a);
		Publication.this.fireNewDomain(a);
	}

	public void addPubTable(w t) {
		getTables().addElement(t);
		Publication.this.fireNewDomain(t);
	}

	public void addPubTrigger(v t) {
		getTriggers().addElement(t);
		Publication.this.fireNewDomain(t);
	}

	public void addPubStmt(cy stmt) {
		getStoredStatements().addElement(stmt);
		Publication.this.fireNewDomain(stmt);
	}

	public void addPubJarFile(t j) {
		getJarFiles().addElement(j);
		Publication.this.fireNewDomain(j);
	}

	public void addPubView(bo p) {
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
			bo pubView = (bo) enu.nextElement();
			pubView.setView(pubView.getView());
		}
	}

	/**
	 * Add a publication where clause to table holder in this publication.
	 */
	public void addTableWhere(cn table, String where) {
		allWheres.put(table, where);
	}

	// item vectors are loaded from the database on first access
	public Vector getTables() {
		// The vector is assigned before the load because the database fills it through this
		// publication, for example via addItem, which would otherwise start a vector of its own.
		if(tables == null) {
			tables = new Vector();
			// All table details are loaded before the publication tables are read.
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
		return getAvailable(getAllTables(),getUsedItems(getTables()));
	}

	public Vector getAvailableViews() {
		return getAvailable(getAllViews(),getUsedItems(getViews()));
	}

	public Vector getAvailableAliases() {
		return getAvailable(getAllAliases(),getUsedItems(getAliases()));
	}

	public Vector getAvailableAliasesOfType(int type) {
		Vector aliases =  getAvailableAliases();
		Enumeration e = aliases.elements();
		Vector wantedAliases = new Vector(aliases.size(),1);
		while(e.hasMoreElements()) {
			cj nextAlias = (cj)e.nextElement();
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
		// Only tables reporting isPublishable are offered, while the other kinds are returned
		// unfiltered.
		Vector tables = new Vector();
		for(Enumeration enu = getDatabase().getTables().elements();enu.hasMoreElements();) {
			cn temp = (cn) enu.nextElement();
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
		Vector temp = new Vector();
		for(Enumeration enu = objects.elements();enu.hasMoreElements();) {
			temp.addElement(((cq)enu.nextElement()).getPublishedObject());
		}
		return temp;
	}

	/*
	 * Returns the items in myTables that are not in usedTables.
	 */
	public Vector getAvailable(Vector myTables, Vector usedTables) {
		Enumeration enu = myTables.elements();
		Vector aTable = new Vector();
		while(enu.hasMoreElements()) {
			Object o = enu.nextElement();
			if(!usedTables.contains(o))
				aTable.addElement(o);

		}
		return aTable;
	}

	public Vector getPubTableColumns(w pubTable) {
		return pubTable.getColumns();
	}

	/**
	 * Returns the associated publication where clause for the given table.
	 */
	public String getPublicationWhere(cn table) {
		return ( (String) allWheres.get(table));
	}

	public db getTreeGroup() {
		if (getDatabase().isShowingSchemas()) {
			return getSchema().getPublicationsGroup();
		} else {
			return getDatabase().getPublicationsGroup();
		}
	}

	public boolean isItemPublished(db item) {
		db pubItem = null;

		if (item instanceof cn) {
			pubItem = getPubTable( (cn) item);
		}
		else if (item instanceof cl) {
			pubItem = getPubView( (cl) item);
		}
		else if (item instanceof cj) {
			pubItem = getPubAlias( (cj) item);
		}
		else if (item instanceof g) {
			pubItem = getPubJarFile( (g) item);
		}
		else if (item instanceof c) {
			pubItem = getPubStoredStatement( (c) item);
		}
		else if (item instanceof e) {
			pubItem = getPubTrigger( (e) item);
		}
		else
			return false;

		// An item counts as published only when a publication entry exists and is neither deleted
		// nor un-added.
		return (pubItem != null && !pubItem.isDeleted() && !pubItem.isUnadded());
	}

	/**
	 * Returns null for item kinds other than the six publishable ones.
	 */
	public cq publishDomain(db item) {
		cq res = null;

		if (item instanceof cn) {
			res = addTable( (cn) item);
		}
		else if (item instanceof cl) {
			res = addView( (cl) item);
		}
		else if (item instanceof cj) {
			res = addAlias( (cj) item);
		}
		else if (item instanceof g) {
			res = addJarFile( (g) item);
		}
		else if (item instanceof c) {
			res = addStoredStatement( (c) item);
		}
		else if (item instanceof e) {
			res = addTrigger( (e) item);
		}
		return res;
	}

	public cq getPublishedItemFor(db item) {
		return item.getPubItem(this);
	}

	/**
	 * determine if domain item is contained in list
	 */
	public boolean isDomainPublished(Vector items, db item) {
		for(Enumeration enu = items.elements();enu.hasMoreElements();)
			if (item == enu.nextElement())
				return true;
		return false;
	}

	public void removeTable(cn table) {
		w pubTable = getPubTable(table);
		if(pubTable != null)
			removePubTable(pubTable);
	}

	public void removeView(cl view) {
		bo pubView = getPubView(view);
		if(pubView != null)
			removePubView(pubView);
	}

	public void removeAlias(cj alias) {
		o pubAlias = getPubAlias(alias);
		if(pubAlias != null)
			removePubAlias(pubAlias);
	}

	public void removeJarFile(g jarFile) {
		t pubJarFile = getPubJarFile(jarFile);
		if(pubJarFile != null)
			removePubJarFile(pubJarFile);
	}

	public void removeStoredStatement(c storedStatement) {
		cy pubStoredStatement = getPubStoredStatement(storedStatement);
		if(pubStoredStatement != null)
			removePubStoredStatement(pubStoredStatement);
	}

	public void removeTrigger(e trigger) {
		v pubTrigger = getPubTrigger(trigger);
		if(pubTrigger != null)
			removePubTrigger(pubTrigger);
	}

	public w getPubTable(cn table) {
		w temp = null;
		// Called for its side effect: it loads the tables vector on first use so the field can be
		// read directly below. The other getPub methods do the same.
		getTables();
		for(int i = 0; i < tables.size(); i++) {
			temp = (w) tables.elementAt(i);
			// Matching is by identity, so an equal but distinct table object is not found.
			if(temp.getTable() == table)
				return temp;
		}
		return null;
	}

	public o getPubAlias(cj alias) {
		o temp = null;
		getAliases();
		for(int i = 0; i < aliases.size(); i++) {
			temp = (o) aliases.elementAt(i);
			if(temp.getAlias() == alias)
				return temp;
		}
		return null;
	}

	public bo getPubView(cl view) {
		bo temp = null;
		getViews();
		for(int i = 0; i < views.size(); i++) {
			temp = (bo) views.elementAt(i);
			if(temp.getView() == view)
				return temp;
		}
		return null;
	}

	public t getPubJarFile(g jarFile) {
		t temp = null;
		getJarFiles();
		for(int i = 0; i < jarFiles.size(); i++) {
			temp = (t) jarFiles.elementAt(i);
			if(temp.getJarFile() == jarFile)
				return temp;
		}
		return null;
	}

	public cy getPubStoredStatement(c storedStatement) {
		cy temp = null;
		getStoredStatements();
		for(int i = 0; i < storedStatements.size(); i++) {
			temp = (cy) storedStatements.elementAt(i);
			if(temp.getStoredStatement() == storedStatement)
				return temp;
		}
		return null;
	}

	public v getPubTrigger(e trigger) {
		v temp = null;
		getTriggers();
		for(int i = 0; i < triggers.size(); i++) {
			temp = (v) triggers.elementAt(i);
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
		for(int i = 0; i < vec.size(); i++) {
			if(!((cq)vec.elementAt(i)).getIncluded()) {
				// The index is stepped back after removal so the element shifted into this slot is
				// checked too; without it, two non-included items in a row would leave the second
				// behind.
				vec.removeElementAt(i--);
			}
		}
	}


  public void removeDeletedChildren() {
  }

	public dc getNewColumn() {
		// Columns of a publication are always parameters.
		dc table = super.getNewColumn();
		table.isParameter(true);
		return table;
	}

	protected String _s114() {
		if(ah.getDDLCaseInsensitivity())
			return aq.getTextMessage("CV_NewPara");
		else
			return aq.getTextMessage("CV_NewPara_110");
	}

	public void addParameter(dc parameter) {
		addColumn(parameter);
	}

	public void removeParameter(dc parameter) {
		removeColumn(parameter);
	}

	public Vector getColumns() {
		return getParameters();
	}

	public Vector getParameters() {
		// Parameters are reloaded when none are cached, and also when the cached list is empty
		// while the publication has a parent; every loaded column is flagged as a parameter.
		if(columns == null || (columns.size() == 0 && parent !=null)) {
			columns = getDatabase().getColumns(this);
			for(Enumeration enu = columns.elements(); enu.hasMoreElements();) {
				((dc)enu.nextElement()).isParameter(true);
			}
		}
		return columns;
	}

	public void addChildrenSaveStrings(Vector saveStrings) {
	}


	public void revertChangedStatus() {
		// Item statuses are reverted before the publication's own status, and unsaved items are
		// removed last, once the added ones have already been taken off their parent.
		cancelChanges();
		super.revertChangedStatus();
		_v114();
		removeUnsavedItems();
	}

  private void revertItemStatus(cq item) {
  	if (item != null) {
			// A deleted item is restored as saved and included; an added item is excluded and
			// detached; any other status is left unchanged, but listeners are still notified.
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

	public void cancelChanges() {
		// Every database object is looked up rather than the publication's own vectors, because
		// revertItemStatus can detach added items and so would change a vector while it was being
		// enumerated.
		Enumeration enu = getDatabase().getTables().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubTable((cn)enu.nextElement()));
		}
		enu = getDatabase().getViews().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubView((cl)enu.nextElement()));
		}
		enu = getDatabase().getAliases().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubAlias((cj)enu.nextElement()));
		}
		enu = getDatabase().getJarFiles().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubJarFile((g)enu.nextElement()));
		}
		enu = getDatabase().getStoredStatements().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubStoredStatement((c)enu.nextElement()));
		}
		enu = getDatabase().getTriggers().elements();
		while (enu.hasMoreElements()) {
			revertItemStatus(getPubTrigger((e)enu.nextElement()));
		}
	}

	public void setStatusSaved() {
		super.setStatusSaved();
		// Item cleanup runs only when the status after the superclass call is 1; deleted items are
		// dropped first, so the save loops below never mark a deleted item as saved.
		if(getStatus() == 1) {
			removeDeletedItems();
      _x114();
			setAllTableItemsSaved();
			saveViews();
			saveAliases();
			saveJarFiles();
			saveStoredStatements();
			saveTriggers();
		}
	}


	private void setAllTableItemsSaved() {
		if(tables != null) {
			for(int i = 0; i < tables.size(); i++) {
				((w)tables.elementAt(i)).setAllItemsStatus(1);
			}
		}
	}

	private void saveViews() {
		if(views != null) {
			for(int i = 0; i < views.size(); i++) {
				((bo)views.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveAliases() {
		if(aliases != null) {
			for(int i = 0; i < aliases.size(); i++) {
				((o)aliases.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveJarFiles() {
		if(jarFiles != null) {
			for(int i = 0; i < jarFiles.size(); i++) {
				((t)jarFiles.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveStoredStatements() {
		if(storedStatements != null) {
			for(int i = 0; i < storedStatements.size(); i++) {
				((cy)storedStatements.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void saveTriggers() {
		if(triggers != null) {
			for(int i = 0; i < triggers.size(); i++) {
				((v)triggers.elementAt(i)).setStatusSaved();
			}
		}
	}

	private void removeDeletedItems() {
		bp pub;
		// Only vectors already loaded are swept, so saving never triggers a database load; inside
		// the loop getTables() returns the same vector.
		if(tables != null) {
			for(int i = 0; i < getTables().size(); i++) {
				pub = (bp)getTables().elementAt(i);
				if(pub.isDeleted()) {
					removePubTable((w)pub);
					// The index is stepped back because removePubTable shrinks the vector; the
					// same holds for each loop below.
					i--;
				}
			}
		}
		if(views != null) {
			for(int i = 0; i < getViews().size(); i++) {
				pub = (bp)getViews().elementAt(i);
				if(pub.isDeleted()) {
					removePubView((bo)pub);
					i--;
				}
			}
		}
		if(aliases != null) {
			for(int i = 0; i < getAliases().size(); i++) {
				pub = (bp)getAliases().elementAt(i);
				if(pub.isDeleted()) {
					removePubAlias((o)pub);
					i--;
				}
			}
		}
		if(jarFiles != null) {
			for(int i = 0; i < getJarFiles().size(); i++) {
				pub = (bp)getJarFiles().elementAt(i);
				if(pub.isDeleted()) {
					removePubJarFile((t)pub);
					i--;
				}
			}
		}
		if(storedStatements != null) {
			for(int i = 0; i < getStoredStatements().size(); i++) {
				pub = (bp)getStoredStatements().elementAt(i);
				if(pub.isDeleted()) {
					removePubStoredStatement((cy)pub);
					i--;
				}
			}
		}
		if(triggers != null) {
			for(int i = 0; i < getTriggers().size(); i++) {
				pub = (bp)getTriggers().elementAt(i);
				if(pub.isDeleted()) {
					removePubTrigger((v)pub);
					i--;
				}
			}
		}
	}


  protected boolean hasItemsType3Or4() {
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

	public boolean hasTable(cn table) {
		// This first checks for the publication-item object itself, then compares the underlying
		// tables by identity and finally by name, so a distinct table with the same name also
		// counts as published.
		if(getTables().contains(table)) 
			return true;
		db t = null;
		for(int i = 0; i < tables.size(); i++) {
			t = ((w)tables.elementAt(i)).getTable();
			if(t == table)
				return true;
			else if(t.getName().equals(table.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Used while items are loaded: a missing vector is created here, an entry for the same
	 * underlying object is replaced at its position with a changed event, and anything else is
	 * appended with a new-domain event. No sort is applied.
	 */
	public void addItem(bp pub) {
		if(pub instanceof w) {
			if(tables == null) {
				tables = new Vector();
				tables.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				cn table = ((w)pub).getTable();
				for(int i = 0; i < tables.size(); i++) {
					if(table == ((w)tables.elementAt(i)).getTable()) {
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
		else if(pub instanceof bo) {
			if(views == null) {
				views = new Vector();
				views.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				cl view = ((bo)pub).getView();
				for(int i = 0; i < views.size(); i++) {
					if(view == ((bo)views.elementAt(i)).getView()) {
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
		else if(pub instanceof o) {
			if(aliases == null) {
				aliases = new Vector();
				aliases.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				cj alias = ((o)pub).getAlias();
				for(int i = 0; i < aliases.size(); i++) {
					if(alias == ((o)aliases.elementAt(i)).getAlias()) {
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
		else if(pub instanceof t) {
			if(jarFiles == null) {
				jarFiles = new Vector();
				jarFiles.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				g jarFile = ((t)pub).getJarFile();
				for(int i = 0; i < jarFiles.size(); i++) {
					if(jarFile == ((t)jarFiles.elementAt(i)).getJarFile()) {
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
		else if(pub instanceof cy) {
			if(storedStatements == null) {
				storedStatements = new Vector();
				storedStatements.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				c storedStatement = ((cy)pub).getStoredStatement();
				for(int i = 0; i < storedStatements.size(); i++) {
					if(storedStatement == ((cy)storedStatements.elementAt(i)).getStoredStatement()) {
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
		else if(pub instanceof v) {
			if(triggers == null) {
				triggers = new Vector();
				triggers.addElement(pub);
				Publication.this.fireNewDomain(pub);
			}
			else {
				e trigger = ((v)pub).getTrigger();
				for(int i = 0; i < triggers.size(); i++) {
					if(trigger == ((v)triggers.elementAt(i)).getTrigger()) {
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

	public boolean isSourceDatabase() {
		return false;
	}

	public boolean isTargetDatabase() {
		return false;
	}
	
	
	public Vector getDatabaseProperties()
	{
		if(databaseProps == null){
			databaseProps = cd.getTargetProperties(getDatabase(), this);
		}
		return databaseProps;
	}
	
	public boolean saveDatabaseProps() throws Exception
	{
	    return getDatabase().x.saveDatabaseProps(getDatabaseProperties());
	}
	
	/**
	 * The next getDatabaseProperties call rebuilds the list from the database.
	 */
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
		
		Vector keys = new Vector();
		
		Enumeration en = getTables().elements();
		
		while (en.hasMoreElements()) {
			w publishedTable = (w)en.nextElement();
			Enumeration otherEn = publishedTable.getPublishableForeignKeys().elements();
			while(otherEn.hasMoreElements()) keys.addElement(otherEn.nextElement());
		}
		
		return keys;
	}
	
	public String getPublishableForeignKeyTargetDDLText(){
		
		// The result is discarded; the call is made only for what generating the statements does
		// before the foreign keys are read.
		getStatements();
		
		Enumeration en = getPublishableForeignKeys().elements();
		// Each key's create string is followed by a blank line, and the text starts with two
		// newlines, so with no keys the result is just "\n\n".
		StringBuffer buffer = new StringBuffer("\n\n");
		
		while (en.hasMoreElements()) {
			buffer.append(((ci)en.nextElement()).getCreateString());
			buffer.append("\n\n");
		}
		
		return buffer.toString();
		
	}
}
