package c8e.driver;

import java.util.Properties;

/**
 * <p>
 * Checks if the set of properties from a connection attempt are valid to
 * support a potential database connection
 * </p>
 */
public interface PropertySupportChecker {
    /**
     * <P>
     * Returns true if the set of properties passed in are valid and can support
     * a potential database connection.
     * @param props The set of connection properties
     * @return true if the set of properties can be supported
     */
    public boolean canSupport(Properties props);
}
