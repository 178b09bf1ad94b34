/*
 * Stand-in for the original database engine's COM.telvarel.types.PublishedTargetDDL: a trigger
 * published to target databases, as a publication's item stores it (SYSPUBITEMS.DETAILS).
 * Derby has no publications; the JDBC driver stand-in (COM.telvarel.core) keeps them itself and
 * returns this from getObject.
 */
package COM.telvarel.types;

public interface PublishedTargetDDL {

	/** The published object's name, or null when it has none. */
	String getFlatName();

	/** The id of the trigger's schema. */
	Object get_t_schemaID();

	/** The trigger's events as a bit mask (insert, update, delete). */
	int get_t_eventMask();

	boolean get_t_isBefore();

	boolean get_t_isRow();

	boolean get_t_isEnabled();

	/** The trigger's action, as SQL text. */
	String get_t_actionText();
}
