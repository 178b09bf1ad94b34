/*
 * Stand-in for the original database engine's exception under the name c8e.error.DatabaseException:
 * a thin alias of the one engine exception class, c8e.ae.DatabaseException.
 */
package c8e.error;

public class DatabaseException extends c8e.ae.DatabaseException {

	public DatabaseException(String messageId, Object... arguments) {
		super(messageId, arguments);
	}
}
