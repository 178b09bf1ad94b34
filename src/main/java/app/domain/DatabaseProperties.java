/*
 * Contract for objects that report a source or target role and load, list and save database
 * properties.
 */
package app.domain;

import java.util.Vector;

public interface DatabaseProperties {

    public boolean isSourceDatabase ();

    public boolean isTargetDatabase ();

    public Vector getDatabaseProperties ();

    public boolean saveDatabaseProps () throws Exception;

    public void initializeProperties();

}
