package app.support;

/**
 * A source of the JDBC driver class name; when set on a JdbcUrl it
 * overrides the stored driver.
 */
public interface DriverFeed
{
	/**
	 * The driver class name to use instead of the stored one.
	 */
	public String getSourceDriver();
}
