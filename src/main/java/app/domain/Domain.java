/*
 * Base node for every object in the schema tree, implementing Swing's TreeNode over the domains
 * Vector and the parent link. Each node carries a name and an id from a shared counter. It also
 * has a status (SAVED, ADDED, CHANGED, DELETED or UNADDED), a bit mask of supported actions, the
 * publications it belongs to, and a change map of field values from before edits. Saving walks the
 * tree: addSaveStrings collects the children's SQL before the node's own create or drop text, and
 * subclasses supply that text and the field-code accessors. Tree change events go to the enclosing
 * SystemDomain, found by walking parent links like the other ancestor lookups.
 */
package app.domain;

import com.objectspace.jgl.predicates.LessString;

import app.common.AppConstants;
import app.common.BinarySearcher;
import app.common.QuickSorter;
import c8e.ui.ApplicationUI;
import cloudscape.catalog.DomainConnection;
import cloudscape.catalog.ResultRow;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class Domain implements java.io.Serializable,TreeNode {
	public static final char LF = '\n';
	public static final char CR = '\r';
	public static final String LFLF = "\n\n";
	public static final String CRLF = "\r\n";

	public static final String SPACE3 = "   ";

	/**
	 * Shared by all instances. allocateFieldCode and nextId increment them under the class lock,
	 * so no code or id is handed out twice.
	 */
	protected static int fieldCodeCounter = 0;
	protected static int idCounter = 0;

	// statuses
	public static final int SAVED   = 1;
	/**
	 * setStatus keeps the larger of the current and requested values, so this numeric order
	 * decides which status wins; requesting SAVED is the only way to lower one.
	 */
	public static final int ADDED   = 2;
	public static final int CHANGED = 3;
	public static final int DELETED = 4;
	public static final int UNADDED = 5;

	/**
	 * The default supportedFeatures mask 0xFFE has every flag here set except SUPPORTS_RENAME.
	 */
	public static final int SUPPORTS_RENAME = 0x00000001;
	public static final int SUPPORTS_ADD = 0x00000002;
	public static final int SUPPORTS_REMOVE = 0x00000004;
	public static final int SUPPORTS_EDIT = 0x00000008;
	public static final int SUPPORTS_CONVERT_SOURCE = 0x00000010;
	public static final int SUPPORTS_STATISTICS = 0x00000020;
	public static final int SUPPORTS_IMPORT = 0x00000040;
	public static final int SUPPORTS_EXPORT = 0x00000080;
	public static final int SUPPORTS_SCHEMAS = 0x00000100;
	public static final int SUPPORTS_ALTER = 0x00000200;
	public static final int SUPPORTS_LCASE = 0x00000400;
	public static final int SUPPORTS_UCASE = 0x00000800;

	// field codes
	public static final int fNAME = allocateFieldCode();
	/**
	 * Static initializers run in textual order after fieldCodeCounter is set, so fNAME gets 1 and
	 * fID gets 2; codes allocated by subclasses come after these.
	 */
	public static final int fID = allocateFieldCode();

	/**
	 * Slot 0 stays null until the first getDelimitedName call that reaches the keyword check. That
	 * call fills it with the connection's keyword list wrapped in commas, and because the array is
	 * static, that first connection's list serves every later call. A name counts as a keyword
	 * when ",NAME," occurs in any slot.
	 */
	public static String SQLKeywords[] = new String[]{null,
		",ABSOLUTE,ACTION,ADD,ALL,ALLOCATE,ALTER,AND,ANY,ARE,AS,ASC,",
		",ASSERTION,AT,AUTHORIZATION,AVG,",
		",BEGIN,BETWEEN,BIT,BIT_LENGTH,BOTH,BY,",
		",CASCADE,CASCADED,CASE,CAST,CATALOG,CHAR,CHARACTER,CHAR_LENGTH,",
		",CHARACTER_LENGTH,CHECK,CLOSE,COALESCE,COLLATE,COLLATION",
		",COLUMN,COMMIT,CONNECT,CONNECTION,CONSTRAINT,CONSTRAINTS,CONTINUE,",
		",CONVERT,CORRESPONDING,COUNT,CREATE,CROSS,CURRENT,",
		",CURRENT_DATE,CURRENT_TIME,CURRENT_TIMESTAMP,CURRENT_USER,CURSOR,",
		",DATE,DAY,DEALLOCATE,DEC,DECIMAL,DECLARE,DEFAULT,DEFERRABLE,",
		",DEFERRED,DELETE,DESC,DESCRIBE,DESCRIPTOR,DIAGNOSTICS,",
		",DISCONNECT,DISTINCT,DOMAIN,DOUBLE,DROP,",
		",ELSE,END,END-EXEC,ESCAPE,EXCEPT,EXCEPTION,",
		",EXEC,EXECUTE,EXISTS,",
		",EXTERNAL,EXTRACT,",
		",FALSE,FETCH,FIRST,FLOAT,FOR,FOREIGN,FOUND,FROM,FULL,",
		",GET,GLOBAL,GO,GOTO,GRANT,GROUP,",
		",HAVING,HOUR,",
		",IDENTITY,IMMEDIATE,IN,INDICATOR,INITIALLY,INNER,INPUT,",
		",INSENSITIVE,INSERT,INT,INTEGER,INTERSECT,INTERVAL,INTO,IS,",
		",ISOLATION,JOIN,KEY,",
		",LANGUAGE,LAST,LEADING,LEFT,LEVEL,LIKE,LOCAL,LOWER,",
		",MATCH,MAX,MIN,MINUTE,MODULE,MONTH,",
		",NAMES,NATIONAL,NATURAL,NCHAR,NEXT,NO,NOT,NULL,",
		",NULLIF,NUMERIC,",
		",OCTET_LENGTH,OF,ON,ONLY,OPEN,OPTION,OR,",
		",ORDER,OUTER,OUTPUT,OVERLAPS,",
		",PAD,PARTIAL,POSITION,PRECISION,PREPARE,PRESERVE,PRIMARY,",
		",PRIOR,PRIVILEGES,PROCEDURE,PUBLIC,",
		",READ,REAL,REFERENCES,RELATIVE,RESTRICT,REVOKE,RIGHT,ROLLBACK,ROWS,",
		",SCHEMA,SCROLL,SECOND,SECTION,SELECT,SESSION,SESSION_USER,SET,",
		",SIZE,SMALLINT,SOME,SPACE,SQL,SQLCODE,SQLERROR,SQLSTATE,",
		",SUBSTRING,SUM,SYSTEM_USER,",
		",TABLE,TEMPORARY,THEN,TIME,TIMESTAMP,TIMEZONE_HOUR,TIMEZONE_MINUTE,",
		",TO,TRAILING,TRANSACTION,TRANSLATE,TRANSLATION,TRIM,TRUE,",
		",UNION,UNIQUE,UNKNOWN,UPDATE,UPPER,USAGE,USER,USING,",
		",VALUE,VALUES,VARCHAR,VARYING,VIEW,",
		",WHEN,WHENEVER,WHERE,WITH,WORK,WRITE,",
		",YEAR,ZONE,"
	};

	static LessString stringComparator = AppConstants.lessString;
	/**
	 * The ancestor lookups, getParent and getPath all follow this link; setParent writes it.
	 */
	Domain parent;

	/** the name of this domain */
	protected String name;
	/** the unqiue id of this domain */
	protected String id = nextId();


	/** the swing component that represents this domain in the GUI */
	protected Object guiAdapter;
	/** an object that holds potential information about an error that occurred */
	protected Object errInfo;

	/** the sub domains of this domain */
	protected Vector domains;

	/** the way this domain needs to be saved.  Values are SAVED, DELETED, etc */
	public int status = ADDED;

	/** indicates that child domains have been loaded for this database object */
	protected int loadFlags = 0;

	/** a bit mask that indicates which action this domain supports */
	public int supportedFeatures = 0xFFE;

	/**
	 * Set for an object that is target DDL of a publication item; getPublication then starts from
	 * that item instead of from this object.
	 */
	PublishableDomain targetDDLOwner;

	boolean valid = true;

	/** an object which determines how much of this domain is published or not */
	protected Hashtable publishStates = new Hashtable();

	/** maps field codes (Integers) to the values the fields had before
	 *  they were changed */
	private Hashtable changeMap = null;

	/** a flag that indicates that this object should record changes of
	 *  fields by default */
	protected boolean recordingChanges = false;
	/**
	 * The status saved by setStatusChanged and setStatusAdded before they change it, for
	 * revertChangedStatus.
	 */
	private int previousStatus = ADDED;



    // -----------------------------------------------------------------------
    // Common methods used for initializing Domain objects. //
    //------------------------------------------------------//
    protected static final synchronized int allocateFieldCode() {
		return ++fieldCodeCounter;
	}

	protected static final synchronized String nextId() {
	    // Ids are the decimal strings "1", "2" and so on. Every new instance takes one through its
	    // field initializer, even if setId later replaces it.
	    return Integer.toString(++idCounter);
	}

    public void setErrInfo(Object errInfo) {
        this.errInfo = errInfo;
    }

    public Object getErrInfo() {
        return errInfo;
    }

    public final String getStatusString(){
		switch(getStatus()){
            case SAVED  : return "SAVED";
            case ADDED  : return "ADDED";
            case CHANGED: return "CHANGED";
            case DELETED: return "DELETED";
            case UNADDED: return "UNADDED";
            default     : return "Unknown Status";
        }
	}

    public void setLoadFlag(int value) {
		loadFlags |= value;
	}

    public boolean isLoaded(int value) {
        // True only when every bit of value is set in loadFlags; a value of 0 gives true.
        return (value == (loadFlags&value));
    }

    public boolean isFeatureSupported(int feature){
        // Same all-bits rule as isLoaded, applied to supportedFeatures.
        return feature == (supportedFeatures & feature);
    }

	public boolean isTargetDDL(){
		return (targetDDLOwner != null);
	}

	public PublishableDomain getTargetDDLOwner(){
		return targetDDLOwner;
	}

	public void setTargetDDLOwner(PublishableDomain targetDDLOwner){
		this.targetDDLOwner = targetDDLOwner;
	}

	// -----------------------------------------------------------------------
	// Constructors
	// ------------- //
	/**
	 * initialization hook called from the constructor
	 */
	protected void init() {}

	public Domain() {
		init();
	}

	public Domain(String name) {
		this();
		this.name = name;
	}

	public void setDomains(java.util.Vector domains) {
		this.domains = domains;
	}
	public Domain getTreeGroup(){
		return this.parent;
	}
	public Object getGUIAdapter() {
		if (guiAdapter == null)
			guiAdapter = createGUIAdapter();
		return guiAdapter;
	}

	protected DomainGui createGUIAdapter() {
		return DomainGui.initNonVisualDomainGUI(this);
	}


	public boolean getAllowsChildren() {
		// A DomainGroup counts as a container even before its domains vector exists.
		if (domains != null || this instanceof DomainGroup)
			return true;
		return false;
	}
	public void removeFromParent(){
		System.out.println("Abstract Method call RemoveFromParent() in "+this.getName());
	}
/**
 *  For abstracting the add operation.
 */
	public void addToParent(){
		try{
			throw new Exception("Abstract function removeFromParent() in Domain.java");
		}catch ( Exception e ){
			e.printStackTrace(System.out);
		}
	}

	public void detachFromGUI() {
		if (guiAdapter != null) {
			// If the adapter's detach fails, the error is logged and the adapter is still dropped;
			// children are detached either way.
			try {
				((DomainGui)guiAdapter).detachFromGUI();
			} catch (Exception ex) {
				System.out.println("Error in domain object " + getName());
				ex.printStackTrace();
			}

			guiAdapter = null;
		}
		if (domains != null)
			detachDomains(domains.elements());

	}

	protected void detachDomains(java.util.Enumeration domains) {
		while (domains.hasMoreElements()) {
			Object obj = domains.nextElement();
			if (obj instanceof Domain)
				((Domain)obj).detachFromGUI();
		}
	}

	/**
	 * Each of these ancestor lookups starts with this object itself (getPublication, for an object
	 * in target DDL, with the item that owns it), walks up the parent links, and returns null when
	 * no ancestor has the wanted type.
	 */
	public Database getDatabase() {
		Domain domain = this;
		while (domain != null) {
			if (domain instanceof Database)
				return (Database)domain;
			else
				domain = domain.parent;
		}

		return (Database)domain;
	}

	public Schema getSchema() {
		Domain domain = this;
		while (domain != null) {
			if (domain instanceof Schema)
				return (Schema)domain;
			else
				domain = domain.parent;
		}
		if (domain == null && this.parent != null)
			domain = this.parent.getSchema();
		return (Schema)domain;
	}
	public View getView(){
		Domain domain = this;
		while(domain != null) {
			if(domain instanceof View )
				return (View)domain;
			else
				domain = domain.parent;
		}
		return (View)domain;
	}
	public Publication getPublication(){
		Domain domain = (targetDDLOwner != null) ? targetDDLOwner : this; // an object in target DDL: its item's
		while(domain != null) {
			if(domain instanceof Publication )
				return (Publication)domain;
			else
				domain = domain.parent;
		}
		return (Publication)domain;
	}

	/**
	 * A published item shows the object it publishes; anything else shows itself.
	 */
	public Domain getTargetDDLDisplayObject() {
		if (this instanceof PublishableDomain)
			return ((PublishableDomain)this).getPublishedObject();
		return this;
	}

	public ColumnHolder getColumnHolder() {
		Domain domain = this;
		while (domain != null) {
			if (domain instanceof ColumnHolder)
				return (ColumnHolder)domain;
			else
				domain = domain.parent;
		}
		return (ColumnHolder)domain;
	}

	public Table getTable() {
		Domain domain = this;
		while (domain != null) {
			if (domain instanceof Table)
				return (Table)domain;
			else
				domain = domain.parent;
		}

		return (Table)domain;
	}
	public PublishedTable getPubTable() {
		Domain domain = this;
		while (domain != null) {
			if (domain instanceof PublishedTable)
				return (PublishedTable)domain;
			else
				domain = domain.parent;
		}

		return (PublishedTable)domain;
	}
	public SystemDomain getSystem() {
		Domain domain = this;
		while (domain != null) {
			if (domain instanceof SystemDomain)
				return (SystemDomain)domain;
			else
				domain = domain.parent;
		}

		return (SystemDomain)domain;
	}

	public java.util.Vector getSubGroups() {
		return domains;
	}

	public void removeDeletedChildren() { }


	public java.util.Vector getDomains(){return domains;}
	public DomainGroup getKeyWordGroup() {
		return new KeywordsGroup(this);
	}

	public void addSaveStrings(java.util.Vector saveStrings) {
		// Children's strings are added first, so a parent's create or drop text follows its
		// children's. ADDED and CHANGED add create text, DELETED adds drop text, and SAVED or
		// UNADDED add nothing.
		addChildrenSaveStrings(saveStrings);

		switch (status) {
			case ADDED:
				addCreateString(saveStrings);
				break;
			case CHANGED:
				addCreateString(saveStrings);
				break;
			case DELETED:
				addDropString(saveStrings);
		}
	}


	protected void addCreateString(Vector saveStrings) {
		String createString = getCreateString();
		// A null create or drop string, which is what the base hooks return, adds nothing.
		if (createString != null)
			saveStrings.addElement(createString);
	}

	protected void addDropString(Vector saveStrings) {
		if (getDropString() != null)
			saveStrings.addElement(getDropString());
	}
	public String getDropString(){ return null;}
	public String getCreateString(){ return null;}
	public Object getMenu() {
		DomainGui adapter = (DomainGui)getGUIAdapter();
		if (adapter != null)
			return adapter.getMenu();
		else
			return null;
	}
	public Object getAutoTextPopup(Object dialog) {
		DomainGui adapter = (DomainGui)getGUIAdapter();
		if (adapter != null)
			return adapter.getAutoTextPopup(dialog);
		else
			return null;
	}

	public Object getAutoTextItem(Object owner) {
		DomainGui adapter = (DomainGui)getGUIAdapter();
		if (adapter != null)
			return  adapter.getAutoTextItem(owner);
		else
			return null;
	}

	public Vector getAutoTextChildren() {
		Vector children = getDomains();
		// An empty Vector stands in for a missing child list, so callers can iterate without a
		// null check.
		if (children == null)
			children = new Vector(1, 1);
		return children;
	}

	public String getAutoTextAction() {
		return getName();
	}

	public String getStatements() {
		return getCreateString() + LFLF + getDropString();
	}

	// -----------------------------------------------------------------------
	// Status Testing functions
	//-------------------------//
	public final boolean isNotAdded(){
		return status != ADDED;
	}

	public final boolean isNew(){
		return isAdded();
	}

	public final boolean isAdded(){
		return status == ADDED;
	}

	public final boolean isSaved(){
		return status == SAVED;
	}

	public boolean isDeleted(){
		return status == DELETED;
	}

	public final boolean isUnadded(){
		return status == UNADDED;
	}

	public final boolean isRemoved(){
		return (status == UNADDED || status == DELETED);
	}

	public void initialize(){};

	public String getTypeName(){
		return ApplicationUI.getTextMessage("CV_Itm");
	}

    public void addChildrenSaveStrings(java.util.Vector saveStrings) {
        java.util.Enumeration children = getChildren().elements();
        while (children.hasMoreElements())
            ((Domain)children.nextElement()).addSaveStrings(saveStrings);
    }

	/**
	 * ColumnHolder returns its columns here; with this base empty Vector, addChildrenSaveStrings
	 * visits nothing.
	 */
	public Vector getChildren() {
		return new Vector();
	}

	public String getName() {
		return name;
	}

	public String getUpperCaseName() {
		return getName().toUpperCase();
	}

	public String getDelimitedName(DomainConnection connection) {
		return getDelimitedName(name, connection);
	}

    /**
     * The name is returned bare only when it is all uppercase, starts with a letter A-Z, continues
     * with A-Z, 0-9 or _, and is not a keyword; otherwise it is wrapped in the connection's quote
     * strings. ORDERS_2 stays bare unless the connection lists it as a keyword, while ORDER (a
     * keyword), orders, 2ND and _X are all quoted.
     */
    public static String getDelimitedName(String name, DomainConnection connection) {
        char[] nameChars = name.toCharArray();

        // The loop body runs at most once; each break leads to the quoting code below.
        while (true) {
			if (!name.toUpperCase().equals(name))
				break;

            // name is all uppercase - could be a keyword or could have
            // non-alpha characters in the name

            boolean allAlphaNumeric = true;
            char nameChar;
            for (int cnt = 0; cnt < nameChars.length; cnt++) {
                nameChar = nameChars[cnt];

                if ((nameChar < 'A') || (nameChar > 'Z')) {
                    // not alpha
                    if ((cnt == 0) || ((nameChar != '_') &&
                        ((nameChar < '0') || (nameChar > '9')))) {
                        // not alpha numeric - break out
                        allAlphaNumeric = false;
                        break;
					}
                }
            } // end for

            if (allAlphaNumeric) {
                // name is all uppercase alpha-numeric.  Check for it being a keyword

                if (SQLKeywords[0] == null)
                    // initialize the sql keywords array
                    SQLKeywords[0] = "," + connection.getSQLKeywords() + ",";

                // indexOf is case-sensitive and the name is already uppercase, so a keyword
                // matches only where it is listed in uppercase.
                for (int cnt = 0; cnt < SQLKeywords.length; cnt++)
                    if (SQLKeywords[cnt].indexOf("," + name.toUpperCase() + ",") >= 0) {
                        allAlphaNumeric = false;
						break; // is a keyword - break out here
                    }
            } //end if (allAlphaNumeric)

            if (allAlphaNumeric)
                return name;

            break;
        }

        // by this point we know the name must be delimited

        StringBuffer delimitedName = new StringBuffer();
		String openDelimiter = connection.getIdentifierQuoteString(true);
		String closeDelimiter = connection.getIdentifierQuoteString(false);
		// With one shared delimiter, each occurrence of it inside the name is doubled. With the
		// double quote, a"b becomes "a""b"; with a two-character delimiter [[, x[[y becomes
		// [[x[[[[y[[. Different open and close strings wrap the name with no escaping.
		if(openDelimiter.equals(closeDelimiter)){
			String delimiter = openDelimiter;
			if(!delimiter.equals("\"")){
				if(delimiter.length() == 1){
					char quoteChar = delimiter.charAt(0);
					delimitedName.append(quoteChar);
					for (int cnt = 0; cnt < nameChars.length; cnt++) {
                		char nameChar = nameChars[cnt];
                		delimitedName.append(nameChar);
						if (nameChar == quoteChar)
							delimitedName.append(quoteChar);
					}
					delimitedName.append(quoteChar);
			   	} else {
					delimitedName.append(delimiter);
					int start = 0;
					int idx;
					while ((idx = name.indexOf(delimiter, start)) >= 0) {
						delimitedName.append(name.substring(start, idx + delimiter.length()));
						delimitedName.append(delimiter);
						start = idx + delimiter.length();
					}
					delimitedName.append(name.substring(start));
					delimitedName.append(delimiter);
				}
			} else {
	            // name is delimited by double quote character: " and a double quote
				// embedded in the name is represented by two quote characters: ""

            	delimitedName.append('"');
            	for (int cnt = 0; cnt < nameChars.length; cnt++) {
                	char nameChar = nameChars[cnt];

                	delimitedName.append(nameChar);
                	if (nameChar == '"')
                    	delimitedName.append('"');
            	}
            	delimitedName.append('"');
			}
			return delimitedName.toString();
		} else {
			delimitedName.append(openDelimiter);
			delimitedName.append(name);
			delimitedName.append(closeDelimiter);
			return delimitedName.toString();
		}
	}

	public String getOldDelimitedNameWithSchema(){
		// The old name comes from the change map, so this needs a recorded fNAME change; without
		// one, getOldValue returns null and toString throws. The schema part uses the schema's
		// current name.
		DomainConnection conn = ((Database)this.getDatabase()).getDomainConnection();
		String oldDelimitedTableName = Domain.getDelimitedName(this.getOldValue(fNAME).toString(),conn);
		if(this.getSchema() != null){
			String oldSchemaName = Domain.getDelimitedName(this.getSchema().getName(),conn);
			return oldSchemaName+"."+oldDelimitedTableName;
		}
		return oldDelimitedTableName;
	}

	public void setName(String value) {
		// value must be non-null. The old value is recorded before name is assigned, so
		// getFieldByFieldCode(fNAME), as a subclass answers it, still reads the previous name. A
		// name that is equal after trimming records nothing.
		String trimmedName = value.trim();

		if (trimmedName.equals(name))
			return;

		recordOldValue(fNAME, trimmedName);
		name = trimmedName;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		// Compares references, not string contents, so an equal but distinct string is still
		// assigned.
		if (value == id)
			return;
		id = value;
	}

	public Object[][] getChildrenMatrix() {
		java.util.Vector children = getChildren();
		int width = 2;
		int len = children.size();

		// Each row holds the same child in both of its two cells.
		Object[][] result = new Object[len][width];
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < width; j++)
				result[i][j] = children.elementAt(i);
		}

		return result;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int value) {
        // Worked cases: SAVED yields SAVED. DELETED turns ADDED into UNADDED and SAVED into
        // DELETED, and from CHANGED it yields DELETED through max(3, 4). ADDED requested on a
        // CHANGED node stays CHANGED through max(3, 2).
        if (value == SAVED)
            status = SAVED;
		if (value == DELETED) {
			if (status == ADDED)
				status = UNADDED;
			else if	(status == SAVED)
				status = DELETED;
		}

		status = Math.max(status, value);
	}

	public void setStatusSaved() {
		setStatus(SAVED);
	}

	public void setStatusDeleted() {
		setStatus(DELETED);
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String toString() { return getName(); }

	public boolean takesParameters() { return false; }

	public String getQueryText() { return ""; }

	//////////////////////////////////////////////////////////////////////////////////

	/**
	 * determines if a domain is Published or not
	 */
	public boolean isPublished(Publication parent) {
		// Membership is the whole test. The stored PublishableDomain is not checked.
		return publishStates.containsKey(parent);
	}

	/**
	 * set the state to Published or not for the given parent
	 */
	public void setPublishState(boolean pub, Publication parent, PublishableDomain incItem) {
		// The item is kept per publication and read back by getPubItem; unpublishing removes the
		// whole entry.
		if (pub)
			publishStates.put(parent, incItem);
		else
			publishStates.remove(parent);
	}

	/**
	 * The base class treats full and partial publication both as plain membership.
	 */
	public boolean isFullyPublished(Publication parent) {
		return isPublished(parent);
	}

	public boolean isPartiallyPublished(Publication parent) {
		return isPublished(parent);
	}

	public boolean isPublishable() {
		java.util.Vector v = getDomains();
		// A non-group node with no children counts as publishable, while a group with no children
		// does not. A node with children is publishable when at least one child is, checked
		// recursively over every child.
		if (!(this instanceof DomainGroup) && (v == null || v.size() == 0))
			return true;
		if (v != null && v.size() > 0) {
			boolean foundPublishable = false;
			for (int i = 0; i < v.size(); i++) {
				Domain d = (Domain)v.elementAt(i);
				if (d.isPublishable())
					foundPublishable = true;
			}
			return foundPublishable;
		} else
			return false;
	}

	public PublishableDomain getPubItem(Publication parent) {
		return (PublishableDomain)publishStates.get(parent);
	}

	/**
	 * asks the given publication to publish this domain
	 */
	public PublishableDomain publishDomain(Publication parent) {
		return parent.publishDomain(this);
	}

	public void setStatusChanged(){
        // A node already CHANGED or ADDED keeps its status and previousStatus. From SAVED this
        // gives CHANGED. From DELETED or UNADDED the max rule in setStatus leaves the status as it
        // was, though previousStatus is still overwritten.
        if(getStatus() == CHANGED || getStatus() == ADDED) return;
            previousStatus = getStatus();
            setStatus(CHANGED);
	}

	public void setStatusAdded(){
		// From SAVED this gives ADDED; from CHANGED or DELETED the max rule in setStatus keeps the
		// current status.
		if(getStatus() == ADDED) return;
		previousStatus = getStatus();
		setStatus(ADDED);
	}

	public void revertChangedStatus(){
		// Going back to SAVED works because setStatus lets SAVED lower the status. Any other
		// previous value loses to the max rule, and the node stays CHANGED.
		if(isChanged())
			setStatus(previousStatus);
	}

	public boolean isChanged(){
		return getStatus() == CHANGED;
	}

	public void removeUnsavedChildren() {

		Vector children = getChildren();
		if(children==null || children.size()==0)
			return;
		Object child = null;
		for(int i=0; i<children.size();i++){
			child = children.elementAt(i);
			Domain sc = (Domain)child;
			// Depth first: a child's own unsaved children are handled before the child itself is
			// tested. The index steps back only when removeFromParent actually shrank the Vector.
			sc.removeUnsavedChildren();

			 if(!sc.isSaved()){
				int n = children.size();
				sc.removeFromParent();
				if(children.size()<n) i--;

			}
		}
	}

	public void removeUnsavedItems(){
		Vector subdomains = getDomains();
		if(subdomains==null || subdomains.size()==0)
			return;

		int n;
		for(int i=0; i<subdomains.size();){
			Domain sc = (Domain)subdomains.elementAt(i);
			if(sc.isDeleted()){
				// revisit the same item now that it is saved again
				sc.setStatusSaved();
				continue;
			}else if(!sc.isSaved()){
			    n = subdomains.size();
                sc.removeFromParent();
                if(subdomains.size()<n) continue;
			} else {
			    sc.removeUnsavedItems();
			}
			i++;
		}
	}

	public void setAllItemsStatus(int status){
		// Goes through setStatus, so its max rules apply at every level; requesting DELETED, for
		// example, turns ADDED children into UNADDED.
		setStatus(status);
		Vector subdomains = getDomains();
		if(subdomains!=null && subdomains.size()!=0){
			Domain sc = null;
			for(int i=0; i<subdomains.size(); i++){
			    sc = (Domain)subdomains.elementAt(i);
				sc.setStatus(status);
				sc.setAllItemsStatus(status);
			}
		}
	}

	public void removeItems(int status){
		Vector subDomains = getDomains();
		if(subDomains==null || subDomains.size()==0)
			return;
		for(int i=0;i<subDomains.size();){
		    Domain sc = (Domain)subDomains.elementAt(i);
			// After a removal the index is not advanced, so removeFromParent must take sc out of
			// this Vector for the loop to move on.
			if(sc.getStatus() == status){
				sc.removeFromParent();
				continue;
			} else {
				sc.removeItems(status);
			}
			i++;
		}
	}

	public java.util.Vector getItems(int status){
		Vector items = new Vector();
		Vector subDomains = this.getDomains();
		if(subDomains==null || subDomains.size()==0)
			return items;
		java.util.Enumeration en = subDomains.elements();
		while(en.hasMoreElements()){
			Domain sc = (Domain)en.nextElement();
			// Pre-order: a matching node comes before the matches found below it.
			if(sc.getStatus() == status){
				items.addElement(sc);
			}
			items = appendVectors(items,sc.getItems(status));
		}
	    return items;
	}


	/**
	 * Appends to v1 itself and returns it; v2 is left as it was.
	 */
	public static Vector appendVectors(Vector v1,Vector v2){
		java.util.Enumeration en = v2.elements();
		while(en.hasMoreElements()){
			Object obj = en.nextElement();
			v1.addElement(obj);
		}
		return v1;
	}

	public final Hashtable getChangeMap() {
		if (changeMap  == null)
			changeMap = new Hashtable();
		return changeMap;
	}

	public void recordChanges(boolean record) {
		recordingChanges = record;
	}

	public void clearChangeCache() {
		getChangeMap().clear();
	}

	/**
	 * Field codes are boxed as Integer keys. A code counts as changed while its pre-edit value
	 * sits in the map.
	 */
	public boolean isFieldChanged(int fieldCode) {
		return getChangeMap().containsKey(new Integer(fieldCode));
	}

	public Object getOldValue(int fieldCode) {
		return getChangeMap().get(new Integer(fieldCode));
	}

	///////////////////////////////////////////////////
	public boolean anyFieldChangedOtherThan(int fieldCode){
		// More than one recorded field gives true. With exactly one, the result is true only if
		// its code differs from fieldCode, and an empty map gives false. With only fNAME recorded,
		// asking about fNAME gives false.
		if(getChangeMap().size() > 1 )
			return true;
		java.util.Enumeration en = getChangeMap().keys();
		if(en.hasMoreElements()){
			Object obj =  en.nextElement();
			if(!obj.equals(new Integer(fieldCode)))
				return true;
		}
		return false;
	}
	/////////////////////////////////////////////////////////////////////////////
	public void restorePrevState(){
		// Old values are written back, but the change map and the status are left as they are.
		java.util.Enumeration keys = getChangeMap().keys();
		while(keys.hasMoreElements()){

			Object key = keys.nextElement();
			// Set the field to the old Value.
			setFieldByFieldCode(((Integer)key).intValue(),getChangeMap().get(key));
		}
	}

	public void revertFieldChange(int fieldCode) {
		if (isFieldChanged(fieldCode)) {
			setFieldByFieldCode(fieldCode, getOldValue(fieldCode));
			// Unlike restorePrevState, this also drops the entry, so isFieldChanged becomes false
			// for the code.
			getChangeMap().remove(new Integer(fieldCode));
		}
	}

	// subclasses must handle the equivalent of finding the field by the field code
	public void setFieldByFieldCode(int fieldCode, Object value) {
		// The base version only prints a stack trace; restorePrevState and revertFieldChange
		// depend on subclasses mapping each code to a field.
		try{
			// abstract function call
			throw new Exception("Abstract function call & Unknown field code in getFieldByFieldCode in Domain.java");
		}catch( Exception e ){
			e.printStackTrace(System.out);

		}
	}

	// subclasses must handle the equivalent of getting the field by the field code
	public Object getFieldByFieldCode(int fieldCode) {
		try{
			throw new Exception("Abstract function call & Unknown field code in getFieldByFieldCode in Domain.java");
		}catch( Exception e ){
			e.printStackTrace(System.out);
			// Because null comes back here, recordOldValue stores nothing for a code no subclass
			// handles.
			return null;
		}
	}

	public void recordOldValue(int fieldCode, Object value) {
		// Does nothing unless recordChanges(true) was called. Worked case with a name of A:
		// renaming to B stores A under fNAME and turns a SAVED node CHANGED. Renaming on to C
		// keeps A, and renaming back to A removes the entry, though the status stays CHANGED.
		if (!recordingChanges)
			return;
		Object currValue = getFieldByFieldCode(fieldCode);
		if (currValue != null && currValue.equals(value)){
			return;
		}
		if (isSaved())
			setStatusChanged();

		if (!getChangeMap().containsKey(new Integer(fieldCode))) {
			// value wasn't already recorded - add it to the list of changed values
			if (currValue != null)
				getChangeMap().put(new Integer(fieldCode), currValue);
		} else if (getChangeMap().get(new Integer(fieldCode)).equals(value)) {
			// it was changed back to the recorded value - remove it from the list
			getChangeMap().remove(new Integer(fieldCode));
		}
	}

	public Object getObject(java.sql.ResultSet data, String colName, int index) {
		Object res = null;
		try {
			// Tries the column name first and falls back to the 1-based JDBC column index; if both
			// fail, each failure is logged and the result is null.
			res = data.getObject(colName);
		} catch (Exception ex) {
			ex.printStackTrace();
			ApplicationUI.out.println("Error getting ResultSet Column Object by Name: " + colName + " in Domain: " + getName());
			try {
				res = data.getObject(index);
			} catch (Exception ex1) {
				ex1.printStackTrace();
				ApplicationUI.out.println("Error getting ResultSet Column Object by Column Index: " + Integer.toString(index) + " in Domain: " + getName());
			}
		}

		return res;
	}

	public Object getObject(ResultRow data, String colName) {
		Object res = null;
		try {
			// A failure is logged and gives null; there is no index fallback here.
			res = data.getObject(colName);
		} catch (Exception ex) {
			ex.printStackTrace();
			ApplicationUI.out.println("Error getting ResultSet Column Object by Name: " + colName + " in Domain: " + getName());
		}

		return res;
	}
	public int[] getChildIndices() {
		// Gives 0 to n-1 for the current children; domains must not be null.
		int len = getDomains().size();
		int[] indices = new int[len];
		for (int i = 0; i < len; i++)
			indices[i] = i;

		return indices;
	}
	public boolean isLeaf() {
		return !getAllowsChildren();
	}

	//////////////////////////////////////////////////////////////

	/** finds the index of the specified child */
	public int getIndex(TreeNode node){
		java.util.Vector childrens =  getDomains();
		// Uses equals and returns -1 for a node not among the children; domains must not be null.
		for(int i=0; i< childrens.size();i++){
			if(childrens.elementAt(i).equals(node))
				return i;
		}
		return -1;
	}
	public java.util.Enumeration children(){
		java.util.Vector kids = getDomains();
		if (kids == null)
			kids = new java.util.Vector(1);
		return kids.elements();
	}
	//Number of Components in a folder
	public int getChildCount(){
		java.util.Vector kids = getDomains();
		if (kids == null)
			return 0;
		return kids.size();
	}

	/**returns the Child at a given index*/
	public TreeNode getChildAt(int index) {
		java.util.Vector kids = getDomains();
		// An index out of range gives null instead of throwing.
		if (index < 0 || index >= kids.size())
			return null;
		return (Domain)kids.elementAt(index);
	}

	public Domain[] getChildArray() {
		java.util.Vector children = getDomains();
		int len = children.size();

		// An empty child list gives null, not an empty array.
		if (len == 0)
			return null;

		Domain[] children2 = ((Domain[])(new Domain[len]));
		for (int i = 0; i < len; i++)
			children2[i] = (Domain)children.elementAt(i);
		return children2;
	}

	public TreeNode getParent(){
		return getTreeGroup();
	}

    /**sets the Parent for a given component */
    public void setParent(Domain node){
        this.parent=node;
    }

    /*finds the path of the given node upto the rootNode*/
    public  TreeNode[] getPath() {
        java.util.Vector parents = new java.util.Vector();
        parents.addElement(this);
        // Parents are collected from this node upward, then stored in reverse, so the root comes
        // first and this node last.
        TreeNode parent=this.getParent();
        while(parent!=null){
            parents.addElement(parent);
            parent=parent.getParent();
        }
        int len = parents.size();
        TreeNode[] parents2 = new TreeNode[len];
		for (int i=0; i < len; i++) {
			parents2[len-1-i] = (TreeNode)parents.elementAt(i);
        }
        return parents2;
    }

	/*Fires a treeNoeds changed event for the systemDomain*/
	public void fireDomainsChanged(Domain parent, int[] indices) {
		SystemDomain system = getSystem();
		if (system != null)
			system.fireDomainsChanged(parent, indices);
	}

	/*Fires an insertion event for the domain*/
	public void fireDomainsInserted(Domain parent, int[] indices) {
		SystemDomain system = getSystem();
		if (system != null)
			system.fireDomainsInserted(parent, indices);
	}

	/*Fires a Domain removed event for the domain*/
	public void fireDomainsRemoved(int[] indices, Domain[] children) {

		SystemDomain system = getSystem();
		// The tree parent comes from children[0], not from this node, so children must hold at
		// least one element.
		if (system != null)
			system.fireDomainsRemoved(getParent(children[0]), indices, children);

	}

	public void fireDomainRemoved() {
		int indices[] = new int[1];
		// getParent must not be null here; getIndex returns -1 when this node is no longer among
		// its parent's children.
		indices[0] = getParent().getIndex(this);
		//Dont fire an event to if removed and not currently in a database object
		if(indices[0] != -1)
			((Domain)getParent()).fireDomainsRemoved(indices, new Domain[] { this });
	}
	public void fireDomainStructureChanged(Domain parent) {
		SystemDomain system = getSystem();
		if (system != null)
			system.fireDomainStructureChanged(parent);
    }

	public void fireNewDomain(Domain domain) {
		// calls fireDomainsInserted(getParent(domain), domain-index)
		fireDomainsInserted(getParent(domain), new int[] { getDomainIndex(domain) });
    }
	/**
	 * Nothing fires for a domain that has no parent or is not found among its parent's children.
	 */
	public void fireDomainChanged(Domain domain) {
		// calls fireDomainsChanged(getParent(domain), domain-index)
		if(getDomainIndex(domain) < 0)
			return;

		fireDomainsChanged(getParent(domain), new int[] { getDomainIndex(domain) });
    }
	public void fireNewDomainVector(java.util.Vector domains) {
		// Only the first domain's parent gets the structure-changed event.
		if (domains.size() > 0) {
			// call for the parent of any of the domains
			fireDomainStructureChanged(getParent(((Domain)domains.elementAt(0))));
		}
	}

	public void fireDomainsHaveNewChildren(java.util.Vector parents) {
		Domain parent;
		java.util.Enumeration parentsEnum = parents.elements();
		while (parentsEnum.hasMoreElements()) {
			parent = (Domain)parentsEnum.nextElement();
			fireNewDomainVector(parent.getDomains());
		}
	}
	// -----------------------------------------------------------------------

	/** returns the index of the domain in its parent, or -1 if it has no parent
	 */
	public final static int getDomainIndex(Domain domain) {
		Domain parent = getParent(domain);
		if (parent == null)
			return -1;
		return parent.getIndex(domain);
	}

	public final static Domain getParent(Domain domain) {
		return (Domain)domain.getParent();
	}

	public final Domain findItemByName(Domain[] domains, String name){

		class DomainNameSearch extends BinarySearcher {
			public String domainNameToFind;
			public Domain[] domains;

			public int compare(int index){
				return ((Domain)domains[index]).getName().compareTo(domainNameToFind);
			}
		}
		DomainNameSearch srh = new DomainNameSearch();
		srh.domains = domains;
		srh.domainNameToFind = name;
		// Binary search using String.compareTo, so domains must already be sorted by name in that
		// order; a match returns its element, and anything else gives null.
		int retVal = srh.search(0, domains.length-1);
		if(retVal>-1)
			return domains[retVal];
		return null;
	}

    public final Domain findItemById(Domain[] domains, String itemId){
	// An empty array returns null before any search. Ids compare as strings, so id 10 orders
	// before id 9.
	if (domains.length > 0) {
		class DomainIdSearch extends BinarySearcher {
			public String domainIdToFind;
			public Domain[] domains;

			public int compare(int index){
				return ((Domain)domains[index]).getId().compareTo(domainIdToFind);
			}
		}
		DomainIdSearch srh = new DomainIdSearch();
		srh.domains = domains;
		srh.domainIdToFind = itemId;
		int retVal = srh.search(0, domains.length-1);
		if(retVal>-1)
			return domains[retVal];
	}
	return null;
    }

	public final Domain[] sortItemsById(Vector DOs){
		class DomainIdSorter extends QuickSorter {
			public Domain[] domains;

			public void swap(int i, int j){
				Domain sortTmp = domains[i];
				domains[i] = domains[j];
				domains[j] = sortTmp;
			}

			/**
			 * Reports p1 as bigger when its id is smaller as a string.
			 */
			public boolean isBigger(int p1, int p2) {
			 	if(domains[p1].getId().compareTo(domains[p2].getId()) < 0)
					return true;
				return false;
			}
		}
		DomainIdSorter srh = new DomainIdSorter();
		Domain[] dos = new Domain[DOs.size()];
		// An empty Vector gives an empty array, not null.
		if(DOs.size() <= 0)
			return dos;
		DOs.copyInto(dos);
		srh.domains = dos;
		srh.sort(0, dos.length-1);
        return dos;
	}
}
