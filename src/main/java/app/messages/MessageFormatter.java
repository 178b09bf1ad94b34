package app.messages;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Turns a message key and its arguments into the text to show. The text comes from the bundle;
 * where the bundle (or the key in it) is missing, the key is shown followed by its arguments,
 * so a message never gets lost and reading one never throws.
 */
public final class MessageFormatter {

	/**
	 * @param bundle the messages, may be null
	 * @param key the message key
	 * @param messageArgs the arguments, null when the message takes none
	 * @param throwIfMissing true to throw MissingResourceException for a key without text
	 *        instead of showing the key
	 */
	public static String formatMessage(ResourceBundle bundle, String key, Object[] messageArgs,
			boolean throwIfMissing) {
		String text = null;
		if (bundle != null && key != null) {
			try {
				// A key the bundle lacks is treated like a missing bundle.
				text = bundle.getString(key);
			} catch (MissingResourceException e) {
				text = null;
			}
		}
		if (text == null) {
			// The bundle may be null, so its class name is given only when there is one.
			if (throwIfMissing)
				throw new MissingResourceException(key, bundle == null ? null : bundle.getClass().getName(), key);
			return keyWithArgs(key, messageArgs);
		}
		// With no arguments the text is returned raw, so MessageFormat never processes quotes or
		// braces in it.
		if (messageArgs == null)
			return text;
		try {
			// The bundle's locale is used to format numbers and dates among the arguments.
			Locale locale = bundle.getLocale();
			MessageFormat format = (locale == null) ? new MessageFormat(text) : new MessageFormat(text, locale);
			return format.format(messageArgs);
		} catch (IllegalArgumentException e) {
			// Text that MessageFormat cannot parse is shown with the arguments appended, e.g. "Bad
			// {" with 7 gives "Bad { 7".
			return text + argsString(messageArgs);
		}
	}

	/**
	 * The key followed by its arguments, each after a space.
	 */
	public static String keyWithArgs(String key, Object[] messageArgs) {
		// String.valueOf writes a null key as "null".
		return String.valueOf(key) + argsString(messageArgs);
	}

	private static String argsString(Object[] messageArgs) {
		if (messageArgs == null)
			return "";
		StringBuffer sb = new StringBuffer();
		// Example: the arguments {1, "a"} give " 1 a".
		for (int i = 0; i < messageArgs.length; i++)
			sb.append(' ').append(messageArgs[i]);
		return sb.toString();
	}

	private MessageFormatter() {
		// DO NOT CALL
	}
}
