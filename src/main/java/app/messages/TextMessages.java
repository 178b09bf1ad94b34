/*
 * Formats localized text messages: each getTextMessage overload packs up to four arguments through
 * MessageArgs.get and hands them with the key to getCompleteMessage, which loads the bundle and
 * delegates formatting to MessageFormatter.
 */
package app.messages;

import c8e.util.MessageArgs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class TextMessages {

	/**
	 * A missing bundle yields null instead of an exception, and that null is passed on to
	 * MessageFormatter.
	 */
	private static ResourceBundle loadMessageBundle() {
		try {
			return ResourceBundle.getBundle("c8e.loc.sysinfoMessages");
		} catch (MissingResourceException e1) {
			return null;
		}
	}

	public static String getTextMessage(String key) {
		return getCompleteMessage(key, null);
	}

	public static String getTextMessage(String key, Object arg0) {
		return getCompleteMessage(key, MessageArgs.get(arg0));
	}

	public static String getTextMessage(String key, Object arg0, Object arg1) {
		return getCompleteMessage(key, MessageArgs.get(arg0, arg1));
	}

	public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2) {
		return getCompleteMessage(key, MessageArgs.get(arg0, arg1, arg2));
	}

	public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2, Object arg3) {
		return getCompleteMessage(key, MessageArgs.get(arg0, arg1, arg2, arg3));
	}

	public static String getCompleteMessage(String key, Object[] messageArgs) {
		// The bundle is looked up again on every call, with the last argument fixed to false.
		return MessageFormatter.formatMessage(loadMessageBundle(), key, messageArgs, false);
	}

	/**
	 * Private so this static-only class is never instantiated.
	 */
	private TextMessages() {
		// DO NOT CALL
	}
}
