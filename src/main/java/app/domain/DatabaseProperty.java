/*
 * Models one database property: its full name, short name, category, whether it is dynamic, the
 * values it may take and a value read lazily from the Database. getDefaultProperties builds the
 * full catalogue for a database, name-sorted. It adds source or target entries when the database
 * is of that kind. getPublishableProperties filters that catalogue against the static
 * propertyNames list, which is sorted once when the class loads. A property's value feeds
 * getValueString and getQueryString, which emit the CALL statement that sets it, or nothing for
 * read-only entries.
 */
package app.domain;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import app.common.StringArraySorter;
import app.common.StringSearcher;

import java.util.Enumeration;
import java.util.Vector;

public class DatabaseProperty extends Domain {
    /**
     * One shared two-entry array, "true" and "false", handed to every boolean-valued property.
     */
    static String[] booleanValues;
    /**
     * Names a property must have to be returned by getPublishableProperties; entries missing here,
     * such as noAutoBoot, tempDirectory, the encryption entries and the source entries, are left
     * out of that list.
     */
    static String[] propertyNames;
    static LessString nameComparator;
    static StringSearcher nameSearcher;

    static {
	DatabaseProperty.booleanValues = new String[] { "true", "false" };

	DatabaseProperty.propertyNames = new String[] { 
	     "cloudscape.authentication.ldap.searchAuthDN", // LDAP ONLY PROPERTIES
	     "cloudscape.authentication.ldap.searchAuthPW", 
	     "cloudscape.authentication.ldap.searchBase", 
	     "cloudscape.authentication.ldap.searchFilter", 
	     "cloudscape.authentication.provider", // LDAP, NIS+, CLOUDSCAPE
	     "cloudscape.authentication.server", 

	     "cloudscape.connection.requireAuthentication", // ACCESS PROPERTIES
	     "cloudscape.database.classpath", 
	     "cloudscape.database.defaultConnectionMode", 
	     "cloudscape.database.fullAccessUsers",
	     "cloudscape.database.propertiesOnly", 
	     "cloudscape.database.readOnlyAccessUsers", 

	     "cloudscape.language.bulkFetchDefault", // STATEMENT PROPERTIES
	     "cloudscape.language.defaultIsolationLevel",
	     "cloudscape.language.logStatementText", 
	     "cloudscape.language.preloadClasses", 
	     "cloudscape.language.spsCacheSize", 
	     "cloudscape.language.stalePlanCheckInterval",
	     "cloudscape.language.statementCacheSize", 
	     "cloudscape.language.triggerMaximumRecursionLevel",

	     "cloudscape.locks.deadlockTimeout", // LOCK PROPERTIES
	     "cloudscape.locks.deadlockTrace",
	     "cloudscape.locks.escalationThreshold", 
	     "cloudscape.locks.monitor", 
	     "cloudscape.locks.waitTimeout", 
	     
	     "cloudscape.storage.minimumRecordSize", // STORAGE PROPERTIES
	     "cloudscape.storage.pageReservedSpace", 
	     "cloudscape.storage.pageSize", 
	     "cloudscape.storage.rowLocking", 

	     "cloudscape.user.UserName"    };  // SESSION PROPERTIES

	StringArraySorter sas = new StringArraySorter();
	sas.strArray = propertyNames;
	// Sorts the whole array in place, indexes 0 through length minus 1.
	sas.sort(0, propertyNames.length - 1);

	// The comparator orders the catalogue in getDefaultProperties; the searcher is a single shared
	// instance reused by every filtering call.
	nameComparator = new LessString();
	nameSearcher = new StringSearcher();
    }

    
    
    Database database;
    String shortName;
    /**
     * Category label such as "storage" or "locks"; empty until the full constructor sets it.
     */
    String type = "";
    String value;
    /**
     * False means value has not been fetched yet, so the next getValue goes to the database.
     */
    boolean isValueCached;
    /**
     * Holds the text "true" or "false", not a boolean; empty for instances made with the
     * no-argument constructor.
     */
    String isDynamic = "";
    /**
     * What the user may pick: "[default]" followed by validValuesArray, or empty when the property
     * has no fixed set of values.
     */
    Vector validValues = new Vector();
    String[] validValuesArray;

    boolean readOnly;

    /**
     * Clears the cache so the next getValue fetches the value from the database again.
     */
    public void initialize() {
        value = null;
        isValueCached = false;
    }
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Fills the cache from a value already at hand, so getValue will not query the database; a
     * null value is cached too but does not mark the property as saved.
     */
    public void initValue(String value) {
        this.value = value;
        if (this.value != null)
            setStatusSaved();
        isValueCached = true;
    }
    /**
     * Lazy read: the first call asks the database for this property's value and caches it, even
     * when it is null, so later calls return the cache until initialize resets it.
     */
    public String getValue() {
        if (!isValueCached) {
            value = database.getDatabasePropValue(this);
            if (value != null)
                setStatusSaved();
            isValueCached = true;
        }                    
        return value;
    }
    /**
     * Unlike initValue, this marks the property as changed as well as saved, even when the new
     * value is null.
     */
    public void setValue(String value) {
        this.value = value;
        setStatusSaved();
        setStatusChanged();
    } 
    public Vector getValidValues() {
        return validValues;
    }
    public String[] getValidValuesArray() {
        return validValuesArray;
    }
    public void addValidValue(String methodArgumentValue) {
        validValues.addElement(methodArgumentValue);
    }
    
    /**
     * Builds the full catalogue, then keeps only entries whose name is in propertyNames,
     * preserving the catalogue's sorted order.
     */
    public static Vector getPublishableProperties(Database database) {
        Vector defaultProperties = getDefaultProperties(database);
        Vector properties = new Vector(propertyNames.length);

        Enumeration enumeration = defaultProperties.elements();
        // The shared searcher is pointed at the sorted name list and, in the loop, at each
        // candidate name; a result above -1 counts as a match.
        nameSearcher.strArray = propertyNames;
        int lastIndex = propertyNames.length - 1;
        DatabaseProperty dp;
        while (enumeration.hasMoreElements()) {
            dp = (DatabaseProperty) enumeration.nextElement();
            nameSearcher.strToFind = dp.getName();
            if (nameSearcher.search(0, lastIndex) > -1)
                properties.addElement(dp);
        }
        return properties;
    }
    

    /**
     * Each entry takes the database, the full name, the short name, a category, "true" or "false"
     * for dynamic, and the allowed values or null for free text. The vector starts with room for
     * 45 entries and grows by 5.
     */
    public static Vector getDefaultProperties(Database database) {
        Vector properties = new Vector(45, 5);
        //
        // arguments: database, name, shortName, type, dynamic?, valid values
        // LDAP PROPERTIES
        //
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.authentication.ldap.searchAuthDN", "searchAuthDN", "authentication", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.authentication.ldap.searchAuthPW", "searchAuthPW", "authentication", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.authentication.ldap.searchBase", "searchBase", "authentication", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.authentication.ldap.searchFilter", "searchFilter", "authentication", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.authentication.provider", "provider", "authentication", "false", 
                                 new String[] { "LDAP", "NIS+", "CLOUDSCAPE" }));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.authentication.server", "server", "authentication", "false", null));
        //
        // ACCESS PROPERTIES
        //
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.connection.requireAuthentication", "requireAuthentication", "other", "false", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.database.classpath", "classpath", "database", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.database.defaultConnectionMode", "defaultConnectionMode", "database", 
                                 "true", new String[] { "noAccess", "readOnlyAccess", "fullAccess" }));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.database.fullAccessUsers", "fullAccessUsers", "database", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.database.noAutoBoot", "noAutoBoot", "database", "false", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.database.propertiesOnly", "propertiesOnly", "database", "true", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.database.readOnlyAccessUsers", "readOnlyAccessUsers", "database", "true", null));
        //
        // STATEMENT PROPERTIES
        //
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.bulkFetchDefault", "bulkFetchDefault", "language", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.defaultIsolationLevel", "defaultIsolationLevel", "language", 
                                 "false", new String[] { "SERIALIZABLE", "READ_COMMITTED" }));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.logStatementText", "logStatementText", "language", "false", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.preloadClasses", "preloadClasses", "language", "true", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.spsCacheSize", "spsCacheSize", "language", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.stalePlanCheckInterval", "stalePlanCheckInterval", "language", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.statementCacheSize", "statementCacheSize", "language", "false", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.language.triggerMaximumRecursionLevel", "triggerMaximumRecursionLevel", "language", "true", null));
        //
        // LOCK PROPERTIES
        //
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.locks.deadlockTimeout", "deadlockTimeout", "locks", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.locks.deadlockTrace", "deadlockTrace", "locks", "false", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.locks.escalationThreshold", "escalationThreshold", "locks", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.locks.monitor", "monitor", "locks", "true", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.locks.waitTimeout", "waitTimeout", "locks", "true", null));
        //
        // STORAGE PROPERTIES
        //
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.storage.minimumRecordSize", "minimumRecordSize", "storage", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.storage.pageReservedSpace", "pageReservedSpace", "storage", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.storage.pageSize", "pageSize", "storage", "true", null));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.storage.rowLocking", "rowLocking", "storage", "false", booleanValues));
        properties.addElement(
            new DatabaseProperty(database, "cloudscape.storage.tempDirectory", "tempDirectory", "storage", "true", null));
        //
        // ENCRYPTION PROPERTIES
        //
        DatabaseProperty encryptionProvider 
            = new DatabaseProperty(database, "encryptionProvider", "encryptionProvider", "other", "false", null);
        // Both encryption entries are read-only, so getQueryString returns an empty string for
        // them and no CALL is generated.
        encryptionProvider.setReadOnly(true);
        properties.addElement(encryptionProvider);
        DatabaseProperty encryptionAlgorithm 
            = new DatabaseProperty(database, "encryptionAlgorithm", "encryptionAlgorithm", "other", "false", null);
        encryptionAlgorithm.setReadOnly(true);
        properties.addElement(encryptionAlgorithm);
        //
        // Source Database Properties
        //

        if (database.isSourceDatabase()) {
            properties.addElement(
                new DatabaseProperty(database, "cloudscape.database.refresh", "refresh", "source", "false", booleanValues));
            properties.addElement(
                new DatabaseProperty(database, "cloudscape.database.synchronizationCleanup", "synchronizationCleanup", "source", "false", booleanValues));
            properties.addElement(
                new DatabaseProperty(database, "cloudscape.DataComm.listenType", "listenType", "source", "false", null));
            properties.addElement(
                new DatabaseProperty(database, "cloudscape.DataComm.port", "port", "source", "false", null));
            properties.addElement(
                new DatabaseProperty(database, "cloudscape.listener.synchronization.address", "synchronization.address", "source", "false", null));
            properties.addElement(
                new DatabaseProperty(database, "cloudscape.database.guaranteedRefreshInterval", "guaranteedRefreshInterval", "source", "false", null));
        }

        //
        // Target Database Properties are added separately.
        //

        if (database.isTargetDatabase()) {
            // Target entries are copied into new objects bound to this database, carrying over
            // name, short name, category, dynamic flag and allowed values.
            DatabaseProperty tp;
            Enumeration enumeration 
                = PublicationTargetProperty.getTargetProperties(database, null)
                .elements();

            while (enumeration.hasMoreElements()) {
                tp = (DatabaseProperty) enumeration.nextElement();
                properties.addElement(new DatabaseProperty(database, tp.getName(), tp.getShortName(), tp.getType(), tp.isDynamic, tp.getValidValuesArray()));
            }
        }

	// Sorts the vector in place by full name through an array adapter, so the result is ordered
	// regardless of the order entries were added or whether source or target entries were
	// included.
	VectorArray array = new VectorArray(properties);
	Sorting.sort(array, nameComparator);
	return array.get();
    }
    
    public String getShortName() {
        return shortName;
    }
    
    public String getValueString() {
        // A null value is written as the bare word null. Any other value is wrapped in single
        // quotes, any quote inside doubled, e.g. 'true'.
        return getValue() == null ? "null" : new StringBuffer().append("'").append(getValue().replace("'", "''")).append("'").toString();
    }
    
    /**
     * Read-only properties yield an empty string. Otherwise, for name p and value true, the result
     * is CALL PropertyInfo.setDatabaseProperty(, then 'p', and then 'true'), each on its own line
     * indented by three spaces. A null value gives null, unquoted.
     */
    public String getQueryString() {
        return isReadOnly() ?  
        "" :
        new StringBuffer()
        .append("CALL PropertyInfo.setDatabaseProperty(")
        .append("\n")
        .append("   ")
        .append("'").append(getName()).append("'").append(", ")
        .append("\n")
        .append("   ")
        .append(getValueString()).append(")")
        .append("\n")
        .toString();
    } 
    /**
     * The upper-cased short name is what lists and trees show, e.g. pageSize becomes PAGESIZE.
     */
    public String toString() {
        return getShortName().toUpperCase();
    }
    public String isDynamic() {
        return isDynamic;
    }
    public String getType() {
        return type;
    }

    /**
     * Properties are never dropped: the drop text is empty and needsDrop is false.
     */
    public String getDropString() {
        return "";
    }
    public boolean needsDrop() {
        return false;
    }
    public DatabaseProperty() {
    }
    public DatabaseProperty(Database database, String name, String shortName, String type, String isDynamic, String[] validValuesArray) {
        super(name);
        this.database = database;
        this.shortName = shortName;
        this.type = type;
        this.isDynamic = isDynamic;
        this.validValuesArray = validValuesArray;

        // With booleanValues, validValues becomes "[default]", "true", "false"; with null it stays
        // empty, and validValuesArray stays null.
        if (this.validValuesArray != null) {
            validValues.addElement("[default]");
            for (int i = 0; i < this.validValuesArray.length; i++)
                validValues.addElement(this.validValuesArray[i]);
        }
    }
}
