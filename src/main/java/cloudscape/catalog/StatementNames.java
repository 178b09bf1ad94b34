/*
 * Names catalog queries as string constants, each equal to its constant name without the S_
 * prefix, for use as statement keys. StatementRegistry looks a key up among the names loaded from
 * sql.properties. A key with no entry is registered with its own text as the SQL, so such a value
 * would be prepared as if it were a statement. CachedStatement also builds the stored name
 * sysvisual.<key> from the key, and each value is a single run of letters that can stand in that
 * name.
 */
package cloudscape.catalog;

/**
 * Holds constants only; fields here are implicitly public, static and final, and implementing
 * classes can use them unqualified.
 */
interface StatementNames  {

  /**
   * Values must match the keys in sql.properties exactly. Renaming only one side makes the
   * registry treat the name as SQL text.
   */
  static final String S_SchemaByName = "SchemaByName";
  static final String S_LockGranularityByTableId = "LockGranularityByTableId";
  static final String S_Views = "Views";
  static final String S_MethodAliases = "MethodAliases";
  static final String S_Schemas = "Schemas";
  static final String S_TablesAndViews = "TablesAndViews";
  static final String S_Tables = "Tables";
  static final String S_TablePropertiesBySchemaNameAndTableName = "TablePropertiesBySchemaNameAndTableName";
  static final String S_ReplicationDB = "ReplicationDB";
  static final String S_ColumnsByTableId = "ColumnsByTableId";
  static final String S_IndexesByTableId = "IndexesByTableId";
  static final String S_IndexPropertiesBySchemaNameAndIndexName  = "IndexPropertiesBySchemaNameAndIndexName";
  static final String S_IndexByIndexNameAndSchemaName  = "IndexByIndexNameAndSchemaName";
  static final String S_KeysByTableId  = "KeysByTableId";
  static final String S_TableByTableNameAndSchemaName  = "TableByTableNameAndSchemaName";
  static final String S_ViewDefByTableId  = "ViewDefByTableId";
  static final String S_ViewByViewNameAndSchemaName  = "ViewByViewNameAndSchemaName";
  static final String S_ChecksByTableId  = "ChecksByTableId";
  static final String S_ColumnTypes  = "ColumnTypes";
  static final String S_StatementTextByName  = "StatementTextByName";
  static final String S_ForeignKeysByTableId  = "ForeignKeysByTableId";
  static final String S_StoredStatementsAll  = "StoredStatementsAll";
  static final String S_StoredStatementsNonSystem  = "StoredStatementsNonSystem";
  static final String S_JarFiles  = "JarFiles";
  static final String S_Triggers  = "Triggers";
  static final String S_StatementByStatementNameAndSchemaName  = "StatementByStatementNameAndSchemaName";
  static final String S_JarFilesBySchemaNameAndFileName  = "JarFilesBySchemaNameAndFileName";
  static final String S_AliasBySchemaNameAndAliasName  = "AliasBySchemaNameAndAliasName";
  /**
   * The doubled semicolons from here on are empty member declarations, which Java allows in an
   * interface body; they change nothing.
   */
  static final String S_DatabaseProp  = "DatabaseProp";;
  static final String S_AllDBProps  = "AllDBProps";;
  static final String S_DatabaseOfConn  = "DatabaseOfConn";;
  static final String S_TriggerByTriggerName  = "TriggerByTriggerName";;
  static final String S_JarFileContentsByJarName  = "JarFileContentsByJarName";;
  static final String S_SystemPropertyByName  = "SystemPropertyByName";;
  static final String S_Keys  = "Keys";;
  static final String S_ForeignKeys  = "ForeignKeys";;
  static final String S_Columns  = "Columns";;
  static final String S_Indexes  = "Indexes";;
  static final String S_Checks  = "Checks";;

  //replication
  static final String S_Publications  = "Publications";;
  /**
   * The Hashtable lookup is case-sensitive, so a difference in case, such as the lowercase "by" in
   * PubTargetDDLbyPublicationId, counts as a different key.
   */
  static final String S_PubTargetDatabaseProp = "PubTargetDatabaseProp";;
  static final String S_PublicationByPublicationNameAndSchemaName = "PublicationByPublicationNameAndSchemaName";;
  static final String S_PubColumnsByPublicationIdAndTableId = "PubColumnsByPublicationIdAndTableId";;
  static final String S_PubParamsByPublicationId = "PubParamsByPublicationId";;
  static final String S_PubTablesByPublicationId = "PubTablesByPublicationId";;
  static final String S_PubConglomeratesByPublicationId = "PubConglomeratesByPublicationId";;
  static final String S_PubMethodAliasesByPublicationId = "PubMethodAliasesByPublicationId";;
  static final String S_PubAliasesByPublicationId = "PubAliasesByPublicationId";;
  static final String S_PubViewsByPublicationId = "PubViewsByPublicationId";;
  static final String S_PubJarFilesByPublicationId = "PubJarFilesByPublicationId";;
  static final String S_PubStoredStatementsByPublicationId = "PubStoredStatementsByPublicationId";;
  static final String S_PubTriggerByPublicationId = "PubTriggerByPublicationId";;
  static final String S_PubDatabasePropertiesByPublicationId = "PubDatabasePropertiesByPublicationId";;
  static final String S_PubIndexesByPublicationIdAndTableId = "PubIndexesByPublicationIdAndTableId";;
  static final String S_PubKeysByPublicationIdAndTableId = "PubKeysByPublicationIdAndTableId";;
  static final String S_PubForeignKeysByPublicationIdAndTableId = "PubForeignKeysByPublicationIdAndTableId";;
  static final String S_PubChecksByPublicationIdAndTableId = "PubChecksByPublicationIdAndTableId";;
  static final String S_PubTargetDDLbyPublicationId = "PubTargetDDLbyPublicationId";;
  static final String S_PubWorkUnitsByPublicationId = "PubWorkUnitsByPublicationId";;

}
