/*
 * Stand-in for the original database engine's COM.telvarel.util.JDBCDisplayUtil: hands on to
 * Derby's org.apache.derby.tools.JDBCDisplayUtil, whose static ShowException(PrintStream,
 * Throwable) prints an exception and its chain.
 */
package COM.telvarel.util;

public class JDBCDisplayUtil extends org.apache.derby.tools.JDBCDisplayUtil {
}
