package app.domain;

import COM.telvarel.types.IndexDescriptor;

import cloudscape.catalog.DomainConnection;
import cloudscape.catalog.ResultRow;
import app.ui.ApplicationUI;

import java.util.Enumeration;

/** A key is a table constraint that includes primary, unique,
 * or foreign key constraints defined over one or more columns.
 * Keys can be compound keys.
 */
public class KeyConstraint extends KeyBase
{
  public static final String STR_KEY = ApplicationUI.getTextMessage("CV_Key");
  public static final String STR_DELETE_KEY = ApplicationUI.getTextMessage("CV_DeleKey");
  /** Creates the GUI adapter
   * @return DomainGui that will be used to manipulate the GUI
   */
  protected DomainGui createGUIAdapter()
  {
    return DomainGui.initKeyDomainGUI(this);
  }

  private static final String[] keyTypeNames = {"Primary Key", "Unique Key", "Foreign Key"};

  /** Creates an example key */
  public static KeyConstraint EXAMPLEKEY(int id)
  {
    KeyConstraint key = new KeyConstraint();
    key.setName("Key " + id);
    return key;
  }

  /** Returns the type of the key object.
   * @return a string representing the type. "Primary Key", "Unique Key" or "Foreign Key",
   *         or the raw type for any other code
   */
  public String getType()
  {
    switch (type.charAt(0))
    {
      case 'U':
      {
        return "Unique Key";
      }
      case 'P': return "Primary Key";
      case 'F': return "Foreign Key";
      default:
      {
        return type;
      }
    }
  }

  /**
   * SQL needs the bare keyword UNIQUE, so this differs from getType for 'U'.
   */
  public String getTypeForSQL()
  {
    switch (type.charAt(0))
    {
      case 'U': return "Unique";
      case 'P': return "Primary Key";
      case 'F': return "Foreign Key";
      default:
      {
        return type;
      }
    }
  }

  /** Returns an array of the different types of key.
   * @return array of strings representing a key "type"
   */
  public String[] getTypes()
  {
    return keyTypeNames;
  }

  /** Return the drop key constraint statement
   * @return String key drop statement
   */
  public String getDropString()
  {
    // A blank name produces no statement at all.
    if((getName() == null) || (getName().trim().length() == 0))
      return "";

      StringBuffer buf = new StringBuffer("ALTER TABLE ");
      buf.append(getTable().getDelimitedNameWithSchema());
      buf.append("\n");
      buf.append("   DROP CONSTRAINT ");
      buf.append(getDelimitedNameWithSchema());
      return buf.toString();
  }

  /** Return the create key constraint statement
   * @return String key create statement
   */
  public String getCreateString()
  {
    // Example output: "ALTER TABLE S.T\n   ADD CONSTRAINT S.K Unique (\n      \"A\",\n
    // \"B\")". An empty column list yields "()".
    if((getName() == null) || (getName().trim().length() == 0))
      return "";

    StringBuffer str = new StringBuffer("ALTER TABLE ");
    str.append(getTable().getDelimitedNameWithSchema());
    str.append("\n");
    str.append("   ADD CONSTRAINT ");
    str.append(getDelimitedNameWithSchema());
    str.append(" ");
    str.append(getTypeForSQL());
    str.append(" (\n");
    Enumeration e = getColumnObjects().elements();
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

    // Only foreign keys get a REFERENCES clause. The == test matches because getType returns this
    // same literal for 'F'.
    if(getType() == "Foreign Key")
    {
      str.append("\n");
      str.append("   REFERENCES ");
      str.append(getReferencedTable().getDelimitedNameWithSchema());
      str.append(" (\n");

      String tmpStr = getReferencedKey().getColumnDelimitedNames();
      str.append("      ");
      str.append(addNewLines(tmpStr, ','));
      str.append(")");
    }
    return str.toString();
  }

  /**
   * Replaces the character that follows each ch with a newline and indent. "\"A\", \"B\"" becomes
   * "\"A\",\n      \"B\"". Searching resumes three characters past each hit, so the inserted line
   * break is skipped, and a ch before index 3 is never found.
   */
  public String addNewLines(String str, char ch)
  {
    int idx= 0;

    while (true)
    {
      idx= str.indexOf(ch, idx+3);
      if (idx < 0)
        return str;
      str= str.substring(0,idx+1) + "\n" + "      " + str.substring(idx+2);
    }
  }

  /** returns true if this key represents a Primary Key
   */
  public boolean isPrimaryKey()
  {
    if (type.charAt(0) == 'P')
      return true;
    return false;
  }

  /** If the key is in the target ddl, then its parent will be the correct owner.
   */
  public void removeFromParent()
  {
    if (isTargetDDL())
      getTargetDDLOwner().removeFromParent();
    else
      getTable().removeKey(this);
  }

  /** If the key is in the target ddl, then it must still be in the target table.
   *  There is no way to remove it from the schema, which is the other parent.
   */
  public void addToParent()
  {
    getTable().addKey(this);
  }

  /** Returns the type name of this object
   *  @return the type name of the key.
   */
  public String getTypeName()
  {
    return ApplicationUI.getTextMessage("CV_Key");
  }
  /** Default constructor; creates a unique key on the first column
   */
  public KeyConstraint()
  {
    if(((Domain)this).id == null)
      ((Domain)this).id = "0";
    ((Domain)this).name = ApplicationUI.getTextMessage("CV_NewKey");
    // A new key starts as a unique key over column 1 until it is edited.
    setType("U");
    setColumnNumbers(new int[] {1});
    conglomerateName = "";
  }
  /** create a KC with the parent and name as specified
   * @param nameKC name of the key
   * @param parentTab parent table object of the key
   */
  public KeyConstraint(String nameKC, Table parentTab)
  {
    this();
    // A null table is allowed and leaves the key without a parent.
    if(parentTab != null)
      setParent(parentTab.getKeysGroup());
    ((Domain)this).name = nameKC;
  }
  /** This constructor initializes the KC's attributes using a catalog result row.
   */
  public KeyConstraint(ResultRow row, Table parentTab)
  {
    // The parent is set before any other attribute, and the key is registered with the table
    // before its column objects are looked up.
    setParent(parentTab.getKeysGroup());
    this.setId((String)row.getObject("keyId"));
    this.setConglomerateName((String)row.getObject("conglomerateName"));
    this.setName((String)row.getObject("keyName"));
    this.setType((String)row.getObject("keyType"));
    setColumnNumbers(((IndexDescriptor)row.getObject("descriptor")).baseColumnPositions());
    parentTab.addKey(this);
    // The result is discarded; the call is made only for its effect.
    getColumnObjects();
    this.setSchemaId((String)row.getObject("schemaid"));
    this.setSchemaName((String)row.getObject("schemaName"));
  }
}
