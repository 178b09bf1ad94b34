package app.domain;

import COM.telvarel.types.IndexDescriptor;

import cloudscape.catalog.DomainConnection;
import cloudscape.catalog.ResultRow;
import app.ui.ApplicationUI;

import java.util.Enumeration;

/** An index over one or more columns of a table, either unique ("Unique") or not
 * ("Non-unique").
 */
public class Index extends KeyBase
{
  public static final String STR_INDEX = ApplicationUI.getTextMessage("CV_Inde");
  public static final String STR_DELETE_INDEX = ApplicationUI.getTextMessage("CV_DeleInde");

  /** whether the index allows each combination of column values only once */
  protected boolean unique = false;
  /** whether the index was made for a constraint rather than created on its own */
  protected boolean isConstraint = false;

  /** Creates the GUI adapter
   * @return DomainGui that will be used to manipulate the GUI
   */
  protected DomainGui createGUIAdapter()
  {
    return DomainGui.initIndexDomainGUI(this);
  }

  public void setUnique(boolean unique)
  {
    this.unique = unique;
  }

  public void setIsConstraint(boolean isConstraint)
  {
    this.isConstraint = isConstraint;
  }

  /** Sets the type, "Unique" or "Non-unique", and the uniqueness that goes with it.
   */
  public void setType(String type)
  {
    super.setType(type);
    // Any type other than "Unique" clears the flag, key types included.
    unique = USER_DEFINED_UNIQUE.equals(type);
  }

  /** The default type is the plain, non-unique index.
   */
  public boolean isDefaultType()
  {
    return USER_DEFINED.equals(getType());
  }

  /** Returns "UNIQUE" for a unique index and "" otherwise.
   */
  public String getUniqueString()
  {
    // Has no trailing space, unlike the "UNIQUE " written by getCreateString.
    return unique ? "UNIQUE" : "";
  }

  /** Return the drop index statement
   * @return String index drop statement
   */
  public String getDropString()
  {
    // A blank name produces no statement at all.
    if((getName() == null) || (getName().trim().length() == 0))
      return "";

    StringBuffer buf = new StringBuffer("DROP INDEX ");
    buf.append(getDelimitedNameWithSchema());
    return buf.toString();
  }

  /** Return the create index statement
   * @return String index create statement
   */
  public String getCreateString()
  {
    // Example output: "CREATE UNIQUE INDEX S.I\n   ON S.T (\n      \"A\",\n      \"B\")". An
    // empty column list yields "()".
    if((getName() == null) || (getName().trim().length() == 0))
      return "";

    StringBuffer str = new StringBuffer("CREATE ");
    if(unique)
      str.append("UNIQUE ");
    str.append("INDEX ");
    str.append(getDelimitedNameWithSchema());
    str.append("\n");
    str.append("   ON ");
    str.append(getTable().getDelimitedNameWithSchema());
    str.append(" (\n");
    Enumeration e = getColumnObjects().elements();
    // Column names are delimited against this database's own connection.
    DomainConnection conn = getDatabase().getDomainConnection();
    if(e.hasMoreElements())
    {
      str.append("      ");
      str.append(((Column)e.nextElement()).getDelimitedName(conn));
    }
    while(e.hasMoreElements())
    {
      str.append(",\n      ");
      str.append(((Column)e.nextElement()).getDelimitedName(conn));
    }
    str.append(")");
    return str.toString();
  }

  /** If the index is in the target ddl, then its parent will be the correct owner.
   */
  public void removeFromParent()
  {
    if (isTargetDDL())
      getTargetDDLOwner().removeFromParent();
    else
      getTable().removeIndex(this);
  }

  public void addToParent()
  {
    getTable().addIndex(this);
  }

  /** Returns the type name of this object
   *  @return the type name of the index.
   */
  public String getTypeName()
  {
    return ApplicationUI.getTextMessage("CV_Inde");
  }

  /** Default constructor; creates a non-unique index on the first column
   */
  public Index()
  {
    // An id already assigned is kept; otherwise it becomes "0".
    if(((Domain)this).id == null)
      ((Domain)this).id = "0";
    // The message key for the default name depends on the DDL case setting.
    if (app.support.ConnectionSettings.getDDLCaseInsensitivity())
      ((Domain)this).name = ApplicationUI.getTextMessage("CV_NewInde");
    else
      ((Domain)this).name = ApplicationUI.getTextMessage("CV_NewInde_131");
    setType(USER_DEFINED);
    // Numbers count from 1, so {1} is the table's first column.
    setColumnNumbers(new int[] {1});
    conglomerateName = "";
  }

  /** create an index with the parent and name as specified
   * @param name name of the index
   * @param parentTab parent table object of the index
   */
  public Index(String name, Table parentTab)
  {
    // The defaults run first, so the parent and name set below override them.
    this();
    // A null table is allowed and leaves the index without a parent.
    if(parentTab != null)
      setParent(parentTab.getIndexesGroup());
    ((Domain)this).name = name;
  }

  /** This constructor initializes the index's attributes using a catalog result row.
   */
  public Index(ResultRow row, Table parentTab)
  {
    // The parent is set before any other attribute, and the index is registered with the table
    // before its column objects are looked up.
    setParent(parentTab.getIndexesGroup());
    // A null conglomerateId leaves the id as the superclass set it.
    Object value = row.getObject("conglomerateId");
    if (value != null)
      this.setId(value.toString());
    this.setConglomerateName((String)row.getObject("conglomerateName"));
    // The conglomerate name also serves as the index name.
    this.setName((String)row.getObject("conglomerateName"));
    value = row.getObject("isUnique");
    // The flag is read as text, so only "true" in any letter case gives a unique index.
    setType((value != null && Boolean.valueOf(value.toString()).booleanValue())
            ? USER_DEFINED_UNIQUE : USER_DEFINED);
    setColumnNumbers(((IndexDescriptor)row.getObject("descriptor")).baseColumnPositions());
    parentTab.addIndex(this);
    // The result is discarded; the call is made only for its effect.
    getColumnObjects();
    // Schema id and name are set last, after the index is already on the table.
    this.setSchemaId((String)row.getObject("schemaid"));
    this.setSchemaName((String)row.getObject("schemaName"));
  }
}
