/*
 * Stand-in for the original database engine's COM.telvarel.tools.ImportExportSQLException: the
 * SQLException that the import/export formats (cloudscape.importexport.format) throw. Each
 * factory names its message by a key of the application's messages (c8e.ui.ApplicationUI); a key
 * without text shows as the key followed by its arguments.
 */
package COM.telvarel.tools;

import c8e.ui.ApplicationUI;

import java.sql.SQLException;

public class ImportExportSQLException extends SQLException {

	public ImportExportSQLException(String message) {
		super(message);
	}

	private static ImportExportSQLException of(String key, Object arg) {
		return new ImportExportSQLException(ApplicationUI.getTextMessage(key, arg));
	}

	private static ImportExportSQLException of(String key) {
		return new ImportExportSQLException(ApplicationUI.getTextMessage(key));
	}

	/** A ResultSet method the import/export result sets do not support; methodName names it. */
	public static ImportExportSQLException methodNotSupported(String methodName, ApplicationUI appUI) {
		return of("methodNotSupported", methodName);
	}

	/** The field separator contains the record separator. */
	public static ImportExportSQLException fieldAndRecordSeparatorsSubset(ApplicationUI appUI) {
		return of("fieldAndRecordSeparatorsSubset");
	}

	/** The control file fileName cannot be found. */
	public static ImportExportSQLException controlFileNotFound(String fileName, ApplicationUI appUI) {
		return of("controlFileNotFound", fileName);
	}

	/** The control file gives no format version. */
	public static ImportExportSQLException versionInformationMissing(ApplicationUI appUI) {
		return of("versionInformationMissing");
	}

	/** A fixed-width format gives no column widths. */
	public static ImportExportSQLException columnWidthsMissing(ApplicationUI appUI) {
		return of("columnWidthsMissing");
	}

	/** The column at position columnNumber has no SQL type (java.sql.Types.OTHER). */
	public static ImportExportSQLException nonSqlTypeColumn(int columnNumber, ApplicationUI appUI) {
		return of("nonSqlTypeColumn", Integer.valueOf(columnNumber));
	}
}
