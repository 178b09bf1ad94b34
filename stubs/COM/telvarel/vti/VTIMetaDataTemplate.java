/*
 * Stand-in for the original database engine's COM.telvarel.vti.VTIMetaDataTemplate: hands on to
 * Derby's org.apache.derby.vti.VTIMetaDataTemplate, a java.sql.ResultSetMetaData adapter for
 * table functions.
 */
package COM.telvarel.vti;

public abstract class VTIMetaDataTemplate extends org.apache.derby.vti.VTIMetaDataTemplate {
}
