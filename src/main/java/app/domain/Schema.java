/*
 * Models a schema node whose child groups hang off a parent that must be a Database, because
 * getDatabase casts the parent. init must run before getDomains or the group getters return
 * anything useful. The member getters rebuild a new vector from the database lists on each call.
 * Publish state set on the schema is pushed to every child group in getDomains order, and the
 * fully and partially published checks walk those same children.
 */
package app.domain;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A schema node in the database tree; its child groups are built in init and its member
 * lists are filtered from the database-wide lists by schema name.
 */
public class Schema extends Domain 
{
	/**
	 * Localized label looked up once when the class loads; it is public and not final, so other
	 * code can reassign it.
	 */
	public static String STR_SCHEMA = c8e.e.aq.getTextMessage("CV_Schema");

	protected TablesDomain tablesGroup;

	protected ViewsDomain viewsGroup;
	protected AliasGroup aliasesGroup;
	protected JarFilesDomain jarFilesGroup;
	protected StoredStatementsDomain storedStatementsGroup;
	protected TriggersGroup triggersGroup;

	protected PublicationsDomain publicationsGroup;

	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initSchemaDomainGUI(this);
	}
	public void init()
	{
		super.init();

		tablesGroup = new TablesDomain(
				this );
		viewsGroup = new ViewsDomain(
				this );
		aliasesGroup = new AliasGroup(
				this );
		jarFilesGroup = new JarFilesDomain(
				this );
		storedStatementsGroup = new StoredStatementsDomain(
				this );
		triggersGroup = new TriggersGroup( this );

		// Always created, so getPublicationsGroup never returns null after init, but it is only
		// listed as a child when replication support is present.
		publicationsGroup = new PublicationsDomain(this);

		// Capacity 7 covers the six fixed groups plus the optional publications group; the
		// insertion order below is the order children are shown and visited.
		domains = new Vector(7,1);
		domains.addElement(tablesGroup);
		domains.addElement(viewsGroup);
		domains.addElement(storedStatementsGroup);
		domains.addElement(triggersGroup);
		domains.addElement(jarFilesGroup); 
		domains.addElement(aliasesGroup);

		if(c8e.ea.PluginSupport.hasReplicationCode()) 
			domains.addElement(publicationsGroup);
	}

	public void removeFromParent() 
	{
		// Membership is owned by the parent Database, so removal and insertion go through its
		// schema list.
		getDatabase().removeSchema(this);
	}	
	public void addToParent() 
	{
		getDatabase().addSchema(this);
	}
	public Database getDatabase()
	{
		// Throws ClassCastException if the parent is not a Database; with no parent it returns
		// null and every member getter then throws NullPointerException.
		return (Database)parent;
	}

	/**
	 * Keeps only members whose schema name equals this schema's name, exactly and
	 * case-sensitively; every element must be a SchemaObject or the cast throws.
	 */
	private void copySchemaMatches(Vector allmembers, Vector resultvec)
	{
		Enumeration e = allmembers.elements();
		while(e.hasMoreElements())
		{
			SchemaObject table = (SchemaObject)e.nextElement();
			if(table.getSchemaName().equals(getName())) 
				resultvec.addElement(table);
		}
	}

	public Vector getTables() 
	{
		// The local starts null, so the branch runs on every call and no result is cached; callers
		// get a new vector, and changing it leaves the database list untouched.
		Vector tabs = null;
		if(tabs == null)
		{
			Vector vec = getDatabase().getTables();
			// The database-wide size is an upper bound on the matches, so the vector never needs
			// to grow while filling.
			tabs = new Vector(vec.size(), 1);
			copySchemaMatches(vec, tabs);
		}
		return tabs;
	}

	public Vector getViews()
	{
		Vector views = null;
		if(views == null)
		{
			Vector vec = getDatabase().getViews();
			views = new Vector(vec.size(), 1);
			copySchemaMatches(vec, views); 
		}
		return views;
	}

	public Vector getAliases()
	{
		Vector aliases = null;
		if(aliases == null)
		{
			Vector vec = getDatabase().getAliases();
			aliases = new Vector(vec.size(), 1);
			copySchemaMatches(vec, aliases); 
		}
		return aliases;
	}

	public Vector getStoredStatements()
	{
		Vector storedStmts = null;
		if(storedStmts == null)
		{
			Vector vec = getDatabase().getStoredStatements();
			storedStmts = new Vector(vec.size(), 1);
			copySchemaMatches(vec, storedStmts);
		}
		return storedStmts;
	}

	public Vector getTriggers()
	{
		Vector triggers = null;
		if(triggers == null)
		{
			Vector vec = getDatabase().getTriggers();
			triggers = new Vector(vec.size(), 1);
			copySchemaMatches(vec, triggers);
		}
		return triggers;
	}

	public Vector getJarFiles()
	{
		Vector jarFiles = null;
		if(jarFiles == null) 
		{
			Vector vec = getDatabase().getJarFiles();
			jarFiles = new Vector(vec.size(), 1);
			copySchemaMatches(vec, jarFiles);
		}
		return jarFiles;
	}

	public Vector getPublications()
	{
		Vector publications = null;
		if(publications == null) 
		{
			Vector all = getDatabase().getPublications();
			publications = new Vector(all.size(), 1);
			copySchemaMatches(all, publications);
		}
		return publications;
	}

	public TablesDomain getTablesGroup()
	{
		return tablesGroup;
	}

	public TriggersGroup getTriggersGroup()
	{
		return triggersGroup;
	}

	public PublicationsDomain getPublicationsGroup()
	{
		return publicationsGroup;
	}

	public ViewsDomain getViewsGroup()
	{
		return viewsGroup;
	}
	public AliasGroup getAliasesGroup()
	{
		return aliasesGroup;
	}

	public JarFilesDomain getJarFilesGroup()
	{
		return jarFilesGroup;
	}
	public StoredStatementsDomain getStoredStatementsGroup()
	{
		return storedStatementsGroup;
	}

	public String toString()
	{ 
		return getName(); 
	}
	/**
	 * A schema has no enclosing schema, so both schema-qualified forms reduce to the plain
	 * delimited name.
	 */
	public String getDelimitedNameWithSchema()
	{ 
		return getDelimitedName(); 
	}

	public String getSchemaAndDelimitedName()
	{
		return getDelimitedName();
	}

	public String getDelimitedSchemaName()
	{
		// Uses the static helper on the raw name with the database's connection, while
		// getDelimitedName below uses the inherited instance form.
		return Domain.getDelimitedName(getName(), getDatabase().getDomainConnection());
	}

	public String getDelimitedName()
	{
		return getDelimitedName(getDatabase().getDomainConnection());	
	}

	public String getCreateString()
	{
		// For a schema named S this yields "CREATE SCHEMA " followed by S in delimited form.
		return new StringBuffer("CREATE SCHEMA ").append(getDelimitedName()).toString();
	}

	public String getDropString()
	{
		return new StringBuffer("DROP SCHEMA ").append(getDelimitedName()).toString();
	}

	public void setPublishState(boolean state, Publication pub, PublishableDomain query)
	{
		// The schema's own state is set first, then each child group receives the same state,
		// publication and query.
		super.setPublishState(state, pub, query);
		Enumeration subDomains = getDomains().elements();
		while(subDomains.hasMoreElements())
			((Domain)subDomains.nextElement()).setPublishState(state, pub, query);	

	}

	/**
	 * An empty child list counts as not fully published; otherwise every child must be published,
	 * and a DomainGroup child must also report fully published.
	 */
	public boolean isFullyPublished(Publication pub)
	{
		Vector domains = getDomains();
		Domain domain = null;
		if(domains.size() <=0) return false;
		for(int i=0;i<domains.size();i++)
		{
			domain = (Domain)domains.elementAt(i);
			if(domain instanceof Domain)
				if(!domain.isPublished(pub)) return false;
			if(domain instanceof DomainGroup)
				if(!domain.isFullyPublished(pub)) return false;
		}
		return true;
	}

	/**
	 * Returns true at the first child that is published, or at the first group child that is
	 * partially or fully published; an empty child list yields false.
	 */
	public boolean isPartiallyPublished(Publication pub)
	{
		Vector domains = getDomains();
		Domain domain = null;
		for(int i=0;i<domains.size();i++)
		{
			domain = (Domain)domains.elementAt(i);
			if(domain instanceof Domain)
				if(domain.isPublished(pub)) return true;
			if(domain instanceof DomainGroup)
				if(domain.isPartiallyPublished(pub)
						|| domain.isFullyPublished(pub)) 
					return true;
		}
		return false;
	}

	public String getTypeName()
	{ 
		return c8e.e.aq.getTextMessage("CV_Schema");
	}

	/**
	 * Leaves parent and name unset; setParent must be called before any getter that reaches
	 * getDatabase.
	 */
	public Schema() {}

	public Schema(String name, Database parentDb)
	{
		setParent(parentDb);
		setName(name);
	}

	/**
	 * Reads the id and name from the schemaid and schemaname columns of a catalog row.
	 */
	public Schema(cloudscape.catalog.ResultRow props, Database parentDb)
	{
		setParent(parentDb);
		setId((String) props.getObject("schemaid"));
		setName((String)props.getObject("schemaname"));
	}
	/**
	 * Sets no parent, and leaves the name unset when the TABLE_SCHEM value comes back null.
	 */
	public Schema(ResultSet rs)
	{
		super();
		Object obj = getObject(rs, "TABLE_SCHEM", 1); 
		if(obj != null) setName(obj.toString());
	}
}
