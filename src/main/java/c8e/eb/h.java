package c8e.eb;

/**
 * Second interface of JdbcConnection. No code uses it as a type and it declares nothing.
 */
public interface h {
}
