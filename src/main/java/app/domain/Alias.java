package app.domain;

import cloudscape.catalog.ResultRow;
import app.ui.ApplicationUI;

import java.util.Vector;

/** An Alias is an object that maps some procedure in Java to some
 * pure SQL name.
 */
public class Alias extends SchemaObject
{
  public static final String TYPE_TEXT_METHOD = "METHOD";
  public static final String TYPE_TEXT_WORK = "WORK";
  public static final String TYPE_TEXT_CLASS = "CLASS";
  public static final String TYPE_TEXT_AGGREGATE = "AGGREGATE";
  public static final int TYPE_METHOD = 0;
  public static final int TYPE_WORK = 1;
  public static final int TYPE_CLASS = 2;
  public static final int TYPE_AGGREGATE = 3;

  /**
   * These arrays are indexed by the TYPE_ constants, so their order must match them. Any other
   * aliasType throws ArrayIndexOutOfBoundsException.
   */
  private static final String[] aliasTypeTexts =
                { TYPE_TEXT_METHOD, TYPE_TEXT_WORK, TYPE_TEXT_CLASS, TYPE_TEXT_AGGREGATE};
  static final String methodAliasText = ApplicationUI.getTextMessage("CV_MethAlia");
  static final String workUnitAliasText = ApplicationUI.getTextMessage("CV_WorkUnitAlia");
  static final String classAliasText = ApplicationUI.getTextMessage("CV_ClassAlia");
  static final String aggregateAliasText = ApplicationUI.getTextMessage("CV_Aggregate");
  private static final String[] aliasTypeGuiTexts =
                { methodAliasText, workUnitAliasText, classAliasText, aggregateAliasText};


  public static final String STR_NEW_CLASS_ALIAS = ApplicationUI.getTextMessage("CV_NewClassAlias");
  public static final String STR_NEW_METHOD_ALIAS = ApplicationUI.getTextMessage("CV_NewMethodAlias");
  public static final String STR_NEW_WORK_ALIAS = ApplicationUI.getTextMessage("CV_NewWorkUnit");
  public static final String STR_NEW_AGGR_ALIAS = ApplicationUI.getTextMessage("CV_NewAggregate");
  public static final String STR_ALIAS = ApplicationUI.getTextMessage("CV_Alia_94");
  public static final String STR_DELETE_ALIAS = ApplicationUI.getTextMessage("CV_DeleAlia_96");

  /** Create and return the GUI adapter for this object
   *  @return the gui adapter for this object
   */
  protected DomainGui createGUIAdapter()
  {
    return DomainGui.initAliasDomainGUI(this);
  }

  String javaClassName = "";
  String javaMethodName = "";
  String targetClassName = "";
  String targetMethodName = "";
  /** what kind of alias this is --METHOD || WORK || CLASS || AGGREGATE */
  int aliasType;
  /** The <code>DomainGroup</code> that encompasses 
  * all of the aliases for a particular view.
   */
  AliasGroup aliasGroup;
  

  /** Returns the java class name associated with this alias. */
  public String getJavaClassName()
  {
    return this.javaClassName;
  }

  /** Returns the name of the java method associated with this alias */
  public String getMethodName()
  {

    return this.javaMethodName;
  }
  /** Returns the target class name associated with this alias */
  public String getTargetClassName()
  {
    return this.targetClassName;
  }

  /** Returns the target method name associated with this alias */
  public String getTargetMethodName()
  {
    return this.targetMethodName;
  }

  /** Returns the type id of this alias object.
   * @return the type id of this alias (METHOD, CLASS, WORK, AGGREGATE)
   */
  public int getAliasType()
  {
    return aliasType;
  }

  /** Returns the String for the current alias type id */
  public String getAliasTypeText()
  {
    return aliasTypeTexts[aliasType];
  }

  /** Returns the String for the alias type id passed in */
  public static String getAliasTypeText(int type)
  {
    return aliasTypeTexts[type];
  }

  /** Returns the String to display in the GUI for the alias type id passed in */
  public static String getAliasTypeGUIText(int type)
  {
    return aliasTypeGuiTexts[type];
  }

  /** Set the java class name associated with this object */
  public void setJavaClassName(String name)
  {
    javaClassName = name;
  }

  /** Set the java method name associated with this object */
  public void setMethodName(String name)
  {
    javaMethodName = name;
  }

  /** Set the target class name */
  public void setTargetClassName(String name)
  {
    targetClassName = name;
  }

  /** Set the target method name for a work unit */
  public void setTargetMethodName(String name)
  {
    targetMethodName = name;
  }

  /** Set the type of this alias object
   * @param type type id (METHOD, CLASS, WORK, AGGREGATE)
   */
  public void setAliasType(int type)
  {
    aliasType = type;
  }

  /** Since we have to know the type of this alias object before we can setParent
   * we have to do this setParent method, to add it to the right group.
   * @param parentGroup is presumed to be the AliasesGroup returned from the database.
   */
  public void setAliasGroup(DomainGroup parentGroup)
  {
    aliasGroup = (AliasGroup)parentGroup;
    if(aliasType == TYPE_CLASS)
    {
      setParent(aliasGroup.getClassAliasGroup());
    }
    else if (aliasType == TYPE_METHOD)
    {
      setParent(aliasGroup.getMethodAliasGroup());
    }
    else if (aliasType == TYPE_WORK)
    {
      setParent(aliasGroup.getWorkUnitAliasGroup());
    }
    else if (aliasType == TYPE_AGGREGATE)
    {
      setParent(aliasGroup.getAggregateAliasGroup());
    }
  }

  /** Return the database object that this alias is associated with
   *  @return the database that this alias is associated with
   */
  public Database getDatabase()
  {
    // Requires aliasGroup, which every constructor sets.
    return aliasGroup.getDatabase();
  }

  /** Returns the tree group this alias belongs under, by schema or database */
  public Domain getTreeGroup()
  {
    // When the database shows schemas, the group comes from the alias's schema; otherwise it comes
    // from the database. Returns null for an unrecognised type.
    DomainGroup group = null;
    //If this is a class alias, the group to set the parent node to is the class group
    if(aliasType == TYPE_CLASS)
    {
      if (getDatabase().isShowingSchemas())
          group = getSchema().getAliasesGroup().getClassAliasGroup();
      else
          group = getDatabase().getAliasesGroup().getClassAliasGroup();
    }
    //if this is a Method Alias, the group to set the parent node to is the method group
    else if(aliasType == TYPE_METHOD)
    {
      if (getDatabase().isShowingSchemas())
          group = getSchema().getAliasesGroup().getMethodAliasGroup();
      else
          group = getDatabase().getAliasesGroup().getMethodAliasGroup();
    }
   //if this is a work unit alias, the group to set the parent node to is the work unit group.
    else if(aliasType == TYPE_WORK)
    {
      if (getDatabase().isShowingSchemas())
          group = getSchema().getAliasesGroup().getWorkUnitAliasGroup();
      else
          group = getDatabase().getAliasesGroup().getWorkUnitAliasGroup();
    }
    //if this is an aggregate, the group to set the parent node to is the aggregate group.
    else if(aliasType == TYPE_AGGREGATE)
    {
      if (getDatabase().isShowingSchemas())
          group = getSchema().getAliasesGroup().getAggregateAliasGroup();
      else
          group = getDatabase().getAliasesGroup().getAggregateAliasGroup();
    }
    return group;
  }

  /** Adds the create or drop statement, depending on the status */
  public void addSaveStrings(Vector v)
  {
    // Only status values 2 and 4 emit a statement; every other status leaves v unchanged.
    switch (status)
    {
      case 2:
        addCreateString(v);
        break;
      case 4:
      {
        addDropString(v);
        break;
      }
      default:
        break;
    }
  }

  public String getDropString()
  {
    // Aggregates drop the ALIAS keyword, giving "DROP AGGREGATE n" versus "DROP METHOD ALIAS n".
    return "DROP " + getAliasTypeText() +
           (aliasType == TYPE_AGGREGATE? " " : " ALIAS ") +
           getDelimitedName();
  }

  public String getCreateString()
  {
    StringBuffer sb = new StringBuffer();
    // A work unit inside target DDL is written as ADD rather than CREATE.
    sb.append( (isTargetDDL() && getAliasType() == TYPE_WORK)? "ADD " : "CREATE ");
    sb.append(getAliasTypeText());
    sb.append(aliasType == TYPE_AGGREGATE? " " : " ALIAS ");
    sb.append(getDelimitedName());
    sb.append("\n");
    sb.append("   FOR ");
    sb.append(javaClassName);
    // Class and aggregate aliases name only a class; method and work aliases add ".method".
    // Example: "CREATE METHOD ALIAS n\n   FOR p.C.m".
    if (aliasType != TYPE_CLASS && aliasType != TYPE_AGGREGATE)
    {
      sb.append(".");
      sb.append(javaMethodName);
    }
    // The target class and method are appended only for a work unit whose targetClassName is
    // non-empty.
    if (aliasType == TYPE_WORK && targetClassName != null && targetClassName.length() != 0)
    {
      sb.append(",\n");
      sb.append("   ");
      sb.append(targetClassName);
      sb.append(".");
      sb.append(targetMethodName);
    }
    return sb.toString();
  }
  
  public String getStatements()
  {
      // The create statement, a blank line, then the drop statement.
      StringBuffer buf = new StringBuffer();
      buf.append(getCreateString());
      buf.append("\n");
      buf.append("\n");
      buf.append(getDropString());
      return buf.toString();
  }

  public String getDelimitedName()
  {
    return getDelimitedName(getDatabase().getDomainConnection());
  }

  /** Removes this alias from its owner */
  public void removeFromParent()
  {
    // Inside target DDL the owning entry is removed as a whole, not just this alias from the
    // database.
    if (isTargetDDL())        // this allows individual treatment of the alias
      getTargetDDLOwner().removeFromParent();
    else
      getDatabase().removeAlias(this);
  }

  /** Adds this alias to its database */
  public void addToParent()
  {
    getDatabase().addAlias(this);
  }

  /** Return the type name of this object */
  public String getTypeName()
  {
    return ApplicationUI.getTextMessage("CV_Alia");
  }

  /** Creates a new alias of the given type in the given database */
  public Alias(String name, Database db, int type)
  {
    // The type is set before the group because setAliasGroup picks the subgroup by type.
    setAliasType(type);
    setAliasGroup(db.getAliasesGroup());
    if(((Domain)this).id == null)
      ((Domain)this).id = "0";
    ((Domain)this).name = name;
  }

/**
 * This constructor initializes the alias from a catalog result row
 * @param  row the catalog result row describing the alias
 * @param  db the database the alias belongs to
 */
  public Alias(ResultRow row, Database db)
  {
    // Assigned directly rather than through setAliasGroup, because the type is not known yet.
    aliasGroup = db.getAliasesGroup();
    String jar = (String)row.getObject("jarname");
    String javaclassprefix;
    // A jar name becomes a prefix, so jar "J" and class "C" give "J:C".
    if (jar == null)
        javaclassprefix = "";
    else
        javaclassprefix = jar + ":" ;

    this.setId((String)row.getObject("aliasid"));
    this.setName((String)row.getObject("aliasname"));
    this.javaClassName = javaclassprefix + (String)row.getObject("JAVACLASSNAME");
    this.javaMethodName = (String)row.getObject("METHODNAME");
    this.targetClassName = (String)row.getObject("TARGETCLASSNAME");
    this.targetMethodName = (String)row.getObject("TARGETMETHODNAME");
    String typestr = (String)row.getObject("ALIASTYPE");
    if( typestr == null)
      typestr = "W"; // if null assume it is a WORK unit alias.
    // Type codes are matched case-insensitively. Any other code leaves aliasType at its default of
    // 0 and sets no parent.
    if (typestr.equalsIgnoreCase("C"))
    {
      setAliasType(TYPE_CLASS);
      setParent( db.getAliasesGroup().getClassAliasGroup());
    }
    else if (typestr.equalsIgnoreCase("M"))
    {
      setAliasType(TYPE_METHOD);
      setParent( db.getAliasesGroup().getMethodAliasGroup());
    }
    else if (typestr.equalsIgnoreCase("W"))
    {
      setAliasType(TYPE_WORK);
      setParent( db.getAliasesGroup().getWorkUnitAliasGroup());
    }
    else if (typestr.equalsIgnoreCase("A"))
    {
      setAliasType(TYPE_AGGREGATE);
      setParent( db.getAliasesGroup().getAggregateAliasGroup());
    }
  }
}
