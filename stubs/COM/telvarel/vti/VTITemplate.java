/*
 * Stand-in for the original database engine's COM.telvarel.vti.VTITemplate: hands on to Derby's
 * org.apache.derby.vti.VTITemplate, a read-only java.sql.ResultSet adapter for table functions.
 */
package COM.telvarel.vti;

public abstract class VTITemplate extends org.apache.derby.vti.VTITemplate {
}
