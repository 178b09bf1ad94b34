package app.domain;

import cloudscape.catalog.ResultRow;
import COM.telvarel.types.ReferencedColumns;
import app.ui.ApplicationUI;

import java.util.Vector;

/** A check constraint object specifies a conditional search criteria
 *  on a table
 */
public class CheckConstraint extends SchemaObject
{

  public static final String STR_CHECK = ApplicationUI.getTextMessage("CV_Check");
  public static final String STR_DELETE_CHECK = ApplicationUI.getTextMessage("CV_DeleChec_105");
  String definition;
  int[] referencedColumns;

  /**
   * Needs referencedColumns, which only the catalog-row constructor sets.
   */
  public Vector getColumns()
  {
    Vector vec = new Vector();
    for (int i = 0; i < referencedColumns.length; i++)
    {
      int j = referencedColumns[i];
      vec.addElement(getTable().getColumn(j));
    }
    return vec;
  }

  public static CheckConstraint EXAMPLECHECK(int id)
  {
    CheckConstraint check = new CheckConstraint();
    check.setName("Check " + id);
    return check;
  }

  /**
   * A new CheckColumnsGroup is created on every call, since getCheckColumnsGroup does not cache
   * it.
   */
  public Vector getAutoTextChildren()
  {
    Vector v = new Vector();
    v.addElement(getCheckColumnsGroup());
    v.addElement(getKeyWordGroup());
    return v;
  }

  /** Returns an empty vector. Columns should not be shown */
  public Vector getChildren()
  {
    return new Vector();


  }

  /** Returns the columns of the table this check belongs to.
   *  @return the vector of table columns associated with this table
   */
  public Vector getTableColumns()
  {
    return getTable().getColumns();
  }

  /** Returns a group holding the columns available to this check.
   *  @return the check columns group
   */
  public DomainGroup getCheckColumnsGroup()
  {
    return new ColumnsGroup(this);
  }

  public String getDefinition()
  {
    return definition;
  }

  public void setDefinition(String s)
  {
    definition = s;
  }

  /** Return the alter table drop constraint string */
  public String getDropString()
  {
    // A blank name produces no statement at all.
    if((getName() == null) || (getName().trim().length() == 0))
      return "";

    return "ALTER TABLE " +
           getTable().getDelimitedNameWithSchema() + "\n" +
           "   DROP CONSTRAINT " +
           getDelimitedNameWithSchema();
  }

  /** Return the alter table add constraint string, must return empty string if name is
   *  null or of zero-length or definition is null or of zero-length
   */
  public String getCreateString()
  {
    if((getName() == null) || (getName().trim().length() == 0))
      return "";

    if((getDefinition() == null) || (getDefinition().trim().length() == 0))
      return "";

    // The definition is trimmed and wrapped in CHECK (...), the same parentheses the catalog-row
    // constructor strips.
    return "ALTER TABLE " +
           getTable().getDelimitedNameWithSchema() + "\n" +
           "   ADD CONSTRAINT " +
           getDelimitedNameWithSchema() + "\n" +
           "   CHECK (" +
           getDefinition().trim() + ")";

  }

  public String getStatements()
  {
    // Either part may be empty when the name or definition is blank, leaving only the separating
    // newlines.
    return
      getCreateString() + "\n" + "\n" +
      getDropString();
  }

  /** Create and return the GUI adapter for this object
   *  @return the gui adapter for this object
   */
  protected DomainGui createGUIAdapter()
  {
    return DomainGui.initCheckDomainGUI(this);
  }

  /** If the check is in the target ddl, then its parent will be the correct owner.
   */
  public void removeFromParent()
  {
    if (isTargetDDL())
      getTargetDDLOwner().removeFromParent();
    else
      getTable().removeCheck(this);
  }

  /** If the check is in the target ddl, then it must still be in the target table.
   *  There is no way to remove it from the schema, which is the other parent.
   */
  public void addToParent()
  {
    getTable().addCheck(this);
  }

  /** Return the type name of this object */
  public String getTypeName()
  {
    return ApplicationUI.getTextMessage("CV_Check");
  }
  /** Default constructor */
  public CheckConstraint()
  {
    if(((Domain)this).id == null)
      ((Domain)this).id = "0";
    ((Domain)this).name = ApplicationUI.getTextMessage("CV_NewChec");
  }
  /** create a new check constraint for a given table with given name
   * @param objectName check constraint name
   * @param parentTable table for the check
   */
  public CheckConstraint(String objectName, Table parentTable)
  {
    this();
    // A null table is allowed and leaves the check without a parent.
    if(parentTable != null)
      setParent(parentTable.getChecksGroup());

    ((Domain)this).name = objectName;
  }
  /** create a new check constraint for a given table from a catalog
   * result row.
   * @param row catalog result row describing the check
   * @param table table for the check
   */
  public CheckConstraint(ResultRow row, Table table)
  {
    // The parent is set before the check is registered with the table.
    setParent(table.getChecksGroup());
    this.setId((String)row.getObject("tableid"));
    this.setName((String)row.getObject("constraintName"));
    referencedColumns = ((ReferencedColumns)row.getObject("referencedColumns")).getReferencedColumnPositions();
    String definitionPart = (String)row.getObject("checkDefinition");
    // Keeps the text between the first '(' and the last ')', so "CHECK (x > 0)" becomes "x > 0".
    // The stored definition must contain a ')', or substring throws.
    definitionPart = definitionPart.substring(definitionPart.indexOf("(") + 1);
    this.setDefinition(definitionPart.substring(0, definitionPart.lastIndexOf(")")));
    table.addCheck(this);
    this.setSchemaId((String)row.getObject("schemaid"));
    this.setSchemaName((String)row.getObject("schemaName"));
  }
}
