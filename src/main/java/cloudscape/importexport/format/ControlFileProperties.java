package cloudscape.importexport.format;

import COM.telvarel.tools.ImportExportSQLException;

import c8e.ui.ApplicationUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * This class enables the user to lookup default values
 * from a properties file. If the control file name is specified
 * then it loads the properties specified in that file. Otherwise it loads
 * the default properties.
 */
public class ControlFileProperties extends FormatSettings {

    static final String ESCAPE_PROPERTY = "Escape";
    static final String ESCAPE_CHAR = "\\";

    static final String QUOTE_PROPERTY = "Quote";
    static final String QUOTE_CHAR = "'";

    static final String COMMIT_COUNT_PROPERTY = "CommitCount";
    static final String DEFAULT_COMMIT_COUNT = "0";

    static final String START_ROW_PROPERTY = "StartRow";
    static final String DEFAULT_START_ROW = "1";

    static final String STOP_ROW_PROPERTY = "StopRow";
    static final String DEFAULT_STOP_ROW = "0";

    protected String controlFileName;

    /**
     * This constructor allows user to specify
     * the control file.
     * @param propertiesResource the control file name or URL
     */
    public ControlFileProperties(String propertiesResource) throws Exception {

        controlFileName = propertiesResource;
        appUI = appUI.getAppUIInstance();

        // Properties must be loaded before the separator check below reads them.
        getCurrentProperties();

        // Load the messages now.
        getMessageFileStream();
        // A field separator that contains the record separator would leave record ends ambiguous,
        // so it is rejected.
        if (getFieldSeparator().indexOf(getRecordSeparator()) != -1)
            throw ImportExportSQLException.fieldAndRecordSeparatorsSubset(appUI);
    }

    public ControlFileProperties(String propertiesResource,
                                 ApplicationUI appUI) throws Exception {

        this.appUI = appUI;

        controlFileName = propertiesResource;

        getCurrentProperties();

        getMessageFileStream();
        if (getFieldSeparator().indexOf(getRecordSeparator()) != -1)
            throw ImportExportSQLException.fieldAndRecordSeparatorsSubset(appUI);
    }

    /**
     * This method returns the current properties, loading the
     * defaults and the control file on first use.
     */
    public Properties getCurrentProperties() throws Exception {

        // Properties are loaded only once; later calls return the same object without rereading
        // the file.
        if (currentProperties == null) {
            // The control file is loaded over the defaults, so each key it sets replaces the
            // default and unset keys keep theirs.
            loadDefaultValues();

            // No control file, don't need to load a file
            if (controlFileName == null) {
                return currentProperties;
            }

            // if the control file name is a valid URL, then just go with it.
            // Otherwise, try it as a local file.
            try {
                // A "file" URL is cut to its path and passed to the local-file branch by the
                // thrown MalformedURLException, so both forms are read the same way.
                URL inputURL = new URL(controlFileName);
                if (inputURL.getProtocol().equals("file")) {
                    controlFileName = inputURL.getFile();
                    throw new MalformedURLException();
                }
                InputStream is = inputURL.openStream();
                currentProperties.load(is);
                is.close();
            } catch (MalformedURLException mue) {
                // Check for a local file
                File tryFile = new File(controlFileName);
                if (tryFile.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(tryFile);
                        currentProperties.load(fis);
                        fis.close();
                    } catch (FileNotFoundException fnfe) {
                        // The file can still vanish between the exists check and the open; this
                        // reports it the same way.
                        throw ImportExportSQLException.controlFileNotFound(controlFileName,
                                appUI);
                    }
                } else
                    throw ImportExportSQLException.controlFileNotFound(controlFileName,
                            appUI);
            }
        }
        return currentProperties;
    }
}
