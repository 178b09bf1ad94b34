package cloudscape.importexport.format;

import COM.telvarel.tools.ImportExportSQLException;

import c8e.ui.ApplicationUI;
import c8e.ui.MessageStreamWriter;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The FormatSettings is abstract class which contains the constant definitions of the keys, some common contants
 * and the accessors shared by the import and export format settings.
 */
public abstract class FormatSettings
{
    /**
     * This field stays null until loadDefaultValues runs or a subclass fills it. The getters read
     * through getCurrentProperties() instead.
     */
    protected Properties currentProperties = null;
    protected MessageStreamWriter errMessageStream = null;
    protected ApplicationUI appUI = null;

// internal keys to the property file
    static final String KEY_FIELD_SEPARATOR = "FieldSeparator";
    static final String COMMA = ",";

    static final String KEY_RECORD_SEPARATOR = "RecordSeparator";
    /**
     * This is read once at class load from the running platform, so the default record separator
     * differs between platforms.
     */
    static final String DEFAULT_LINE_SEPARATOR = System.getProperty("line.separator");

    static final String KEY_COLUMN_DEFINITION = "ColumnDefinition";
    static final String DEFAULT_COLUMN_DEFINITION = "FALSE";

    static final String KEY_NULL = "Null";
    static final String NULL_VALUE = "NULL";

    static final String KEY_FORMAT = "Format";
    static final String FORMAT_ASCII_DELIMITED = "ASCII_DELIMITED";
    static final String FORMAT_ASCII_FIXED = "ASCII_FIXED";

    static final String KEY_FIELD_START_DELIMITER = "FieldStartDelimiter";
    static final String DOUBLE_QUOTE = "\"";
    static final String KEY_FIELD_END_DELIMITER = "FieldEndDelimiter";
    static final String DOUBLE_QUOTE_END = "\"";

//  for ASCII fixed only
    static final String KEY_COLUMN_WIDTHS = "ColumnWidths";
    static final String KEY_MESSAGE_FILE = "MessageFile";

    static final String DEFAULT_VERSION = "1";
    static final String KEY_VERSION = "Version";

    static final String NEWLINE = "\n";
    static final String COMMA_TEXT = ",";
    static final String SPACE = " ";
    static final String TAB = "\t";

    static final String CARRIAGE_RETURN = "\r";
    static final String LINE_FEED = "\n";
    static final String CR_LF = "\r\n";
    static final String LF_CR = "\n\r";

    static final String FORM_FEED = "\f";
    static final String DOUBLE_NEWLINE = "\n\n";
    static final String SEMICOLON = ";";

    static final String KEY_DATA_CODESET = "DataCodeset";
    static final String KEY_DATA_LOCALE = "DataLocale";
    static final String DEFAULT_DATA_LOCALE = "None";

    /**
     * The key text is matched exactly, spelling included.
     */
    static final String KEY_HAS_DELIMITER_AT_END = "HasDelimeterAtEnd";

    static final String INTERNAL_NONE = "None";
    static final String TRUE_VALUE = "True";
    static final String FALSE_TEXT = "False";

// values which are shown to the user
    static final String TAB_NAME = "Tab";
    static final String SPACE_NAME = "Space";
    static final String CR_NAME = "CR";
    static final String LF_NAME = "LF";
    static final String CR_LF_NAME = "CR-LF";
    static final String LF_CR_NAME = "LF-CR";
    static final String COMMA_NAME = "Comma";
    static final String SEMICOLON_NAME = "Semicolon";

    static final String NEW_LINE_NAME = "New Line";
    static final String FF_NAME = "FF";
    static final String EMPTY_LINE_NAME = "Empty line";

    public abstract Properties getCurrentProperties() throws Exception;

    /**
     * This returns null when the key is absent.
     */
    public String getPropertyValue(String key) throws Exception
		{
			return getCurrentProperties().getProperty(key);
		}

    // Fills the properties with the default settings.
    protected void loadDefaultValues()
    {
        // This replaces any properties loaded before, so every key not set below becomes absent,
        // ColumnWidths and MessageFile included.
        currentProperties = new Properties();
        currentProperties.put(KEY_FIELD_SEPARATOR, COMMA);
        currentProperties.put(KEY_RECORD_SEPARATOR, DEFAULT_LINE_SEPARATOR);
        currentProperties.put(KEY_COLUMN_DEFINITION, DEFAULT_COLUMN_DEFINITION);
        currentProperties.put(KEY_NULL, NULL_VALUE);
        currentProperties.put(KEY_FORMAT, FORMAT_ASCII_DELIMITED);
        currentProperties.put(KEY_FIELD_START_DELIMITER, DOUBLE_QUOTE);
        currentProperties.put(KEY_FIELD_END_DELIMITER, DOUBLE_QUOTE_END);
        currentProperties.put(KEY_VERSION, DEFAULT_VERSION);

        // The data codeset defaults to the encoding that a reader on System.in reports, which is
        // the platform default encoding.
        InputStreamReader inReader = new InputStreamReader(System.in);
        String localeCodeset = inReader.getEncoding();
        currentProperties.put(KEY_DATA_CODESET, localeCodeset);
        currentProperties.put(KEY_DATA_LOCALE,DEFAULT_DATA_LOCALE);

        currentProperties.put(KEY_HAS_DELIMITER_AT_END,FALSE_TEXT);
    }

    public String getCurrentVersion() throws Exception
    {
        // This is always the constant DEFAULT_VERSION, independent of what the properties hold.
        return DEFAULT_VERSION;
    }

    /** Get the version of on-disk format.
    * @return the version value as a <code>String </code>; an exception is
    * thrown if no version is set.
    */
    public String getVersion() throws Exception
    {
        // A missing Version key is an error here rather than a null return, unlike the other
        // getters.
        String value = getCurrentProperties().getProperty(KEY_VERSION);
        if (value == null) {
			throw ImportExportSQLException.versionInformationMissing(appUI);
		}
        return value;
    }

    /** Get the value of the format.
    * @return the vlue of the format as a <code>String</code> or
    * <code>null</code> if not set.
    */
    public String getFormat() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_FORMAT);
    }

  /** Get the value of the column widths, if import format was ASCII_FIXED.
    * @return the column widths as an <code>int</code> array, or
    * <code>null</code> if the format is not ASCII_FIXED.
    */
    public int[] getColumnWidths() throws Exception
    {
       int[] getColumnWidths;
       // getFormat() must not return null here, because equals is called on its result.
       if(getFormat().equals(FORMAT_ASCII_FIXED))
        {
            String columnWidthstr = ((String)getCurrentProperties().getProperty(KEY_COLUMN_WIDTHS));
            // The working buffer starts with 10 slots and doubles when full. With 12 widths it
            // grows from 10 to 20 at index 10, and the result is then trimmed to 12.
            int[] retColWidth = new int[10];
            int index = 0;

            if (columnWidthstr == null) {
				throw ImportExportSQLException.columnWidthsMissing(appUI);
			}

            // The widths are split on commas only. A token with surrounding spaces, such as " 20",
            // or with non-digits makes Integer.parseInt throw NumberFormatException. An empty
            // string yields a zero-length array.
            for (StringTokenizer st = new StringTokenizer(columnWidthstr, COMMA) ;
             st.hasMoreTokens() ;
             ++index)
            {
                if (index == retColWidth.length)
                {
                    int[] oldRetColWidth = retColWidth;
                    retColWidth = new int[oldRetColWidth.length * 2];
                    System.arraycopy(oldRetColWidth, 0, retColWidth, 0, oldRetColWidth.length);
                }
                retColWidth[index] = Integer.parseInt(st.nextToken());
            }

            getColumnWidths = new int[index];
            System.arraycopy(retColWidth, 0, getColumnWidths, 0, index);
            return getColumnWidths;
        }
        else
            return null;
    }

    /** Get the value of the field separator character.
    * @return the string value of the field separator.
    */
    public String getFieldSeparator() throws Exception
    {
        return toFieldSeparator(getCurrentProperties().getProperty(KEY_FIELD_SEPARATOR));
    }

    /** Get value of the long starting delimiter.
    * @return the start delimiter value or <code>null</code> if not set.
    */
    public String getFieldStartDelimiter() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_FIELD_START_DELIMITER);
    }

    /** Get the value of the long ending delimiter.
    * @return the ending delimiter value or <code>null</code> if not set.
    */
    public String getFieldEndDelimiter() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_FIELD_END_DELIMITER);
    }

    /** Get the value of the record.
    * @return the record separator value of this file format.
    */
    public String getRecordSeparator() throws Exception
    {
        return toRecordSeparator(getCurrentProperties().getProperty(KEY_RECORD_SEPARATOR));
    }

    /** Get the boolean if file has FieldSeparator at end or not.
    * @return true if has a FieldSeparator at end, else false
    */
    public boolean getHasDelimiterAtEnd() throws Exception
    {
        // The stored value must be non-null. The comparison with TRUE_VALUE is case-sensitive, so
        // "true" gives false, while both the localized UI text and the internal "True" give true.
        String hasDelimitAtEnd = mapFromUserMessagesToInternalFormat(getCurrentProperties().getProperty(KEY_HAS_DELIMITER_AT_END));

        return  hasDelimitAtEnd.equals(TRUE_VALUE);
    }

    /** Get the setting whether the file has a FieldSeparator at end.
    * @return the setting in the internal format as a <code>String</code>
    */
    public String getHasDelimeterAtEndString() throws Exception
    {
        String hasDelimitAtEnd = mapFromUserMessagesToInternalFormat(getCurrentProperties().getProperty(KEY_HAS_DELIMITER_AT_END));

        return  hasDelimitAtEnd;
    }

    /**
     * Get the <code>String</code>
     * that represents null.
     * @return the <code>String</code> that represents null.
     */
    public String getNullString() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_NULL);
    }

    /**
     * Get the message file stream for importing/exporting SQL exceptions to a files.
     * @return the the <code>MessageFile</code>
     * that represents the message file stream.
     */
    public MessageStreamWriter getMessageFileStream() throws Exception
    {
        // The writer is created once and cached, so later changes to MessageFile have no effect
        // after the first call.
        if (errMessageStream == null)
        {
            // Without a MessageFile the UI's stream writer is used
            String messageFile = getCurrentProperties().getProperty(KEY_MESSAGE_FILE);
            if (messageFile == null) {
				errMessageStream = appUI.getStreamWriter();
			} else {
                
				// The file is opened in append mode, so earlier messages in an existing file are
				// kept.
				errMessageStream = new MessageStreamWriter(
													new FileOutputStream(messageFile, true));
			}
        }
        return errMessageStream;
    }

    /** Should the columnd definition be included?
    * @return the <code>String </code>
    * that represents if column definition should be included in the file of
    * the export operation.
    */
    public String getColumnDefinition() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_COLUMN_DEFINITION);
    }

    /** Translates the internal field separator to the character it represents.
    * @param separator This is the internal representation of the field separator .
    * @return the field separator character as a <code>String</code>
    */
    private String toFieldSeparator(String separator)
    {
        // Names are compared case-insensitively, so "tab" gives TAB. The separator must be
        // non-null. A value that matches no name falls through to the escape translation below.
        if (separator.toUpperCase().equals(TAB_NAME.toUpperCase())) {
			return TAB;
		} else if (separator.toUpperCase().equals(SPACE_NAME.toUpperCase())) {
			return SPACE;
		} else if (separator.toUpperCase().equals(CR_NAME.toUpperCase())) {
			return CARRIAGE_RETURN;
		} else if (separator.toUpperCase().equals(LF_NAME.toUpperCase())) {
			return LINE_FEED;
		} else if (separator.toUpperCase().equals(CR_LF_NAME.toUpperCase())) {
			return CR_LF;
		} else if (separator.toUpperCase().equals(LF_CR_NAME.toUpperCase())) {
			return LF_CR;
		} else if (separator.toUpperCase().equals(COMMA_NAME.toUpperCase())) {
			return COMMA_TEXT;
		} else if (separator.toUpperCase().equals(SEMICOLON_NAME.toUpperCase())) {
			return SEMICOLON;
		}
        
		// Convert escape sequences to the corresponding characters.
        separator = replaceEscapeSequence(separator, "\\n", '\n');   
        separator = replaceEscapeSequence(separator, "\\t", '\t');
        separator = replaceEscapeSequence(separator, "\\r", '\r');
        separator = replaceEscapeSequence(separator, "\\f", '\f');
        return separator;
    }

    /**
     * Replaces every occurrence of a two-character escape (a backslash and a letter) with the
     * single character it names, scanning again from the start after each replacement until none
     * remain. For example, the six characters a\tb\t become a, TAB, b, TAB. The skip of i + 2
     * assumes searchString is exactly two characters long.
     */
    private String replaceEscapeSequence(String separator,
                                         String searchString,
                                         char charReplace)
    {
        int i = 0;
        while ((i = separator.indexOf(searchString)) != -1)
        {
            String temp = separator.substring(0, i);
            temp = temp + charReplace + separator.substring(i + 2);
            separator = temp;
        }
        return separator;
    }

    private String toRecordSeparator(String separator)
    {
        // A record separator stored as a raw line feed is routed through the "New Line" name, so
        // it yields NEWLINE. The default taken from line.separator may be "\r\n" on some
        // platforms; that matches no name below and passes through the escape replacement
        // unchanged.
        if (separator.equals(LINE_FEED) )
        {
            separator = NEW_LINE_NAME;
        }

        // Names are compared case-insensitively, so "cr-lf" and "CR-LF" both give CR_LF. The
        // separator must be non-null.
        if (separator.toUpperCase().equals(NEW_LINE_NAME.toUpperCase())) {
			return NEWLINE;
		} else if (separator.toUpperCase().equals(CR_NAME.toUpperCase())) {
			return CARRIAGE_RETURN;
		} else if (separator.toUpperCase().equals(LF_NAME.toUpperCase())) {
			return LINE_FEED;
		} else if (separator.toUpperCase().equals(CR_LF_NAME.toUpperCase())) {
			return CR_LF;
		} else if (separator.toUpperCase().equals(LF_CR_NAME.toUpperCase())) {
			return LF_CR;
		} else if (separator.toUpperCase().equals(FF_NAME.toUpperCase())) {
			return FORM_FEED;
		} else if (separator.toUpperCase().equals(EMPTY_LINE_NAME.toUpperCase())) {
			return DOUBLE_NEWLINE;
		}
        // Convert escape sequences to the corresponding characters.
        separator = replaceEscapeSequence(separator, "\\n", '\n');
        separator = replaceEscapeSequence(separator, "\\t", '\t');
        separator = replaceEscapeSequence(separator, "\\r", '\r');
        separator = replaceEscapeSequence(separator, "\\f", '\f');

        return separator;
    }

    public String getDataCodeset() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_DATA_CODESET);
    }

    public String getDataLocale() throws Exception
    {
        return getCurrentProperties().getProperty(KEY_DATA_LOCALE);
    }

    /*
     * Note: Although GUI display the values as user messages, command-line
     * uses as the internal format
     */
    public String mapFromUserMessagesToInternalFormat(String keyName)
    {
        // The value is compared against the localized UI texts, so a GUI-entered value maps back
        // to its internal name. Values from the command line match no UI text and are returned
        // unchanged. If two messages localize to the same text, the first branch wins. keyName
        // must be non-null.
        if ( keyName.equals(appUI.getTextMessageInstance("CV_None")) ) {
			return INTERNAL_NONE;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Tab")) ) {
			return TAB_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Spac")) ) {
			return SPACE_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Cr")) ) {
			return CR_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Lf")) ) {
			return LF_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_CrLf")) ) {
			return CR_LF_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_LfCr")) ) {
			return LF_CR_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Comm")) ) {
			return COMMA_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Semi")) ) {
			return SEMICOLON_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_NewLine")) ) {
			return NEW_LINE_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Ff")) ) {
			return FF_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_EmptLine")) ) {
			return EMPTY_LINE_NAME;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_True")) ) {
			return TRUE_VALUE;
		} else if ( keyName.equals(appUI.getTextMessageInstance("CV_Fals")) ) {
			return FALSE_TEXT;
		} else {
			return keyName;
		}
    }

     /*
     * Note: Although GUI display the values as user messages, command-line
     * uses as the internal format
     */
    public String mapToUserMessagesFromInternalFormat(String keyName)
    {
        // This is the inverse of mapFromUserMessagesToInternalFormat. Matching is exact and
        // case-sensitive, so "tab" is returned unchanged rather than localized.
        if ( keyName.equals(INTERNAL_NONE) ) {
			return appUI.getTextMessageInstance("CV_None");
		} else if ( keyName.equals(TAB_NAME) ) {
			return appUI.getTextMessageInstance("CV_Tab");
		} else if ( keyName.equals(SPACE_NAME) ) {
			return appUI.getTextMessageInstance("CV_Spac");
		} else if ( keyName.equals(CR_NAME) ) {
			return appUI.getTextMessageInstance("CV_Cr");
		} else if ( keyName.equals(LF_NAME) ) {
			return appUI.getTextMessageInstance("CV_Lf");
		} else if ( keyName.equals(CR_LF_NAME) ) {
			return appUI.getTextMessageInstance("CV_CrLf");
		} else if ( keyName.equals(LF_CR_NAME) ) {
			return appUI.getTextMessageInstance("CV_LfCr");
		} else if ( keyName.equals(COMMA_NAME) ) {
			return appUI.getTextMessageInstance("CV_Comm");
		} else if ( keyName.equals(SEMICOLON_NAME) ) {
			return appUI.getTextMessageInstance("CV_Semi");
		} else if ( keyName.equals(NEW_LINE_NAME) ) {
			return appUI.getTextMessageInstance("CV_NewLine");
		} else if ( keyName.equals(FF_NAME) ) {
			return appUI.getTextMessageInstance("CV_Ff");
		} else if ( keyName.equals(EMPTY_LINE_NAME) ) {
			return appUI.getTextMessageInstance("CV_EmptLine");
		} else if ( keyName.equals(TRUE_VALUE) ) {
			return appUI.getTextMessageInstance("CV_True");
		} else if ( keyName.equals(FALSE_TEXT) ) {
			return appUI.getTextMessageInstance("CV_Fals");
		} else {
			return keyName;
		}
    }

    public ApplicationUI getAppUIObject()
    {
        return this.appUI;
    }
}
