/*
 * Holds shared line-break and string constants, localized UI labels looked up by key through
 * ApplicationUI.getTextMessage, two small debugging print helpers, and the shared string
 * comparator that QuickSorter.sort(Vector) uses.
 */
package app.common;

import c8e.util.ApplicationUI;

import com.objectspace.jgl.predicates.LessString;

import java.io.PrintStream;

public abstract class AppConstants {

	public static final char
		LF = '\n',
		CR = '\r';

	public static final String
		LFLF = "" + LF + LF,
		CRLF = "" + CR + LF,
		EMPTY_STR = "";

	/**
	 * Each label is resolved once during static initialization, so a later change of message
	 * locale does not update these values.
	 */
	public static final String
		STR_SAVING = ApplicationUI.getTextMessage("CV_Savi_676"),
		STR_OK = ApplicationUI.getTextMessage("CV_Ok"),
		STR_CANCEL = ApplicationUI.getTextMessage("CV_Canc"),
		STR_HELP = ApplicationUI.getTextMessage("CV_Help"),
		STR_YES = ApplicationUI.getTextMessage("CV_Yes"),
		STR_NO = ApplicationUI.getTextMessage("CV_No"),
		STR_CLOUDVIEW = ApplicationUI.getTextMessage("CV_Cloud"),
		STR_ERR = ApplicationUI.getTextMessage("CV_Erro"),
		STR_NAME_COLON = ApplicationUI.getTextMessage("CV_Name"),
		STR_SCHEMA_COLON = ApplicationUI.getTextMessage("CV_Sche"),
		STR_NEW = ApplicationUI.getTextMessage("CV_New"),
		STR_DELETE = ApplicationUI.getTextMessage("CV_Delet");

	//Some general routines.
	public static final void print(PrintStream out, Object[] array) {
		for (int i = 0; i < array.length; i++)
			out.println(array[i]);
	}

	//Prints the current call stack to the given stream.
	public static final void printStackTrace(PrintStream out) {
		try {
			// Throwing and catching a fresh exception captures the current stack, so the printed
			// trace shows the caller's chain.
			throw new Exception("Printing Stack Trace.");
		}catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	public static LessString lessString = new LessString();

}
