/*
 * Declares locale-dependent settings: the current and message locales, a collator, and date, time
 * and timestamp formats; every getter except hasALocale may throw DatabaseException.
 */
package app.messages;

import c8e.errors.DatabaseException;

import java.text.DateFormat;
import java.text.RuleBasedCollator;
import java.util.Locale;

public interface LocaleSettings {
	
	Locale getCurrentLocale() throws DatabaseException;
	
	Locale getMessageLocale() throws DatabaseException;

	boolean hasALocale();

	RuleBasedCollator getCollator() throws DatabaseException;
	
	int getLocaleSpaceInt() throws DatabaseException;

	DateFormat getDateFormat() throws DatabaseException;

	DateFormat getTimeFormat() throws DatabaseException;

	DateFormat getTimestampFormat() throws DatabaseException;
	
}
