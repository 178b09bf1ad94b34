/*
 * Stand-in for the original database engine's internal exception class c8e.ae.DatabaseException
 * (the engine cannot be had; Apache Derby replaces it). The one DatabaseException class: the names
 * c8e.error.DatabaseException and c8e.errors.DatabaseException are thin subclasses of it.
 */
package c8e.ae;

/**
 * An engine error, identified by its message id (the key of its text) and the arguments of the
 * message. A key without text shows as the key followed by its arguments. A Throwable among the
 * arguments becomes the cause.
 */
public class DatabaseException extends Exception {

	public DatabaseException(String messageId, Object... arguments) {
		super(messageText(messageId, arguments));
		for (int i = (arguments == null) ? -1 : arguments.length - 1; i >= 0; i--) {
			if (arguments[i] instanceof Throwable) {
				initCause((Throwable) arguments[i]);
				break;
			}
		}
	}

	public static DatabaseException newException(String messageId, Object... arguments) {
		return new DatabaseException(messageId, arguments);
	}

	private static String messageText(String messageId, Object[] arguments) {
		StringBuffer text = new StringBuffer(String.valueOf(messageId));
		if (arguments != null) {
			for (int i = 0; i < arguments.length; i++)
				text.append(i == 0 ? " : " : ", ").append(arguments[i]);
		}
		return text.toString();
	}
}
