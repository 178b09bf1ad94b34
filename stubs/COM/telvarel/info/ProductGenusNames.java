/*
 * Stand-in for the original database engine's COM.telvarel.info.ProductGenusNames: the names of
 * the product families whose version ProductVersionHolder reports. They are Derby's own genus
 * names (org.apache.derby.tools.sysinfo), so the versions come from Derby's jars.
 */
package COM.telvarel.info;

public interface ProductGenusNames {

	/** The database engine (derby.jar). */
	String DBMS = org.apache.derby.tools.sysinfo.DBMS;

	/** The tools (derbytools.jar). */
	String TOOLS = org.apache.derby.tools.sysinfo.TOOLS;
}
