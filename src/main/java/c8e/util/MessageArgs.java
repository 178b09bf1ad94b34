package c8e.util;

/**
 * Packs the arguments of a text message into the array the message formatter takes.
 */
public final class MessageArgs {

	/**
	 * Each overload keeps its arguments in order: arg0 is element 0.
	 */
	public static Object[] get(Object arg0) {
		return new Object[] { arg0 };
	}

	public static Object[] get(Object arg0, Object arg1) {
		return new Object[] { arg0, arg1 };
	}

	public static Object[] get(Object arg0, Object arg1, Object arg2) {
		return new Object[] { arg0, arg1, arg2 };
	}

	public static Object[] get(Object arg0, Object arg1, Object arg2, Object arg3) {
		return new Object[] { arg0, arg1, arg2, arg3 };
	}

	/**
	 * Private, so the class, which has only static methods, is never instantiated.
	 */
	private MessageArgs() {
		// DO NOT CALL
	}
}
