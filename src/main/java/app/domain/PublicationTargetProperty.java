/*
 * Database properties bound to one publication, written as ALTER PUBLICATION statements that add
 * or drop a target database property. getTargetProperties builds four fixed target properties and,
 * for a non-target database, a copy of each publishable database property bound to the
 * publication, then sorts them all by nameComparator.
 */
package app.domain;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Enumeration;
import java.util.Vector;

public class PublicationTargetProperty extends DatabaseProperty
{
  /**
   * Its name appears in every generated statement. The full constructor sets it, and the no-arg
   * constructor leaves it null.
   */
  Publication publication;

  public static Vector getTargetProperties(Database db, Publication publication)
  {
    Vector properties;

    // A target database gets only the four fixed entries. Otherwise the capacity also leaves room
    // for the database properties appended below.
    if (db.isTargetDatabase())
      properties = new Vector(4);
    else
      properties = new Vector(propertyNames.length + 4);  // leave room for adding database props

    properties.addElement(
        new PublicationTargetProperty(db, publication,
                                      "cloudscape.database.readAccessTarget", "readAccessTarget",
                                      "target", "false", booleanValues));

    properties.addElement(
        new PublicationTargetProperty(db, publication,
                                      "cloudscape.database.sourceUser", "sourceUser",
                                      "target", "false", null));

    properties.addElement(
        new PublicationTargetProperty(db, publication,
                                      "cloudscape.DataCom.url", "url",
                                      "target", "false", null));

    // For a source database publishing to a DDL target, workUnitOnly is read-only with its value
    // initialized to true. Any other combination adds an ordinary entry.
    if ((db instanceof SourceDatabase) && (publication instanceof DdlTargetPublication))
    {
      DatabaseProperty prop = new PublicationTargetProperty(db, publication, "cloudscape.synchronization.workUnitOnly", "workUnitOnly", "target", "true", booleanValues);
      prop.setReadOnly(true);
      prop.initValue("true");
      properties.addElement(prop);
    }
    else
    {
      properties.addElement(new PublicationTargetProperty(db, publication, "cloudscape.synchronization.workUnitOnly", "workUnitOnly", "target", "false", booleanValues));
    }

    if (!db.isTargetDatabase())
    {
      Vector dbProps = getPublishableProperties(db);
      for (Enumeration props = dbProps.elements(); props.hasMoreElements(); )
      {
        DatabaseProperty prop = (DatabaseProperty)props.nextElement();

        properties.addElement(new PublicationTargetProperty(db, publication, prop.getName(),
            prop.getShortName(), prop.getType(), prop.isDynamic(), prop.validValuesArray));
      }
    }

    // Wraps the vector in a JGL array so Sorting.sort can order it by nameComparator, and returns
    // the Vector that get yields.
    VectorArray jglArray = new VectorArray(properties);
    Sorting.sort(jglArray, nameComparator);
    return (Vector)jglArray.get();
  }

  public Publication getPublication()
  {
    return publication;
  }

  public String getQueryString()
  {
    return getTargetQueryString();

  }

  public String getTargetQueryString()
  {
    // With no value set nothing is emitted, so unset properties add no statement.
    if (value == null)
      return "";

    return "ALTER PUBLICATION " + publication.getName() + "\n" +
           "ADD TARGET DATABASE PROPERTY" + "\n" +
           "   " + getName() + "=" + getValueString() + "\n";

  }

  public String getShortTargetQueryString()
  {
    if (value == null)
      return "";

    // Starts with a newline and omits the ALTER PUBLICATION header, so it reads as a clause
    // continuing a statement that already names the publication.
    return "\n   ADD TARGET DATABASE PROPERTY " + "\n" +
           "      " + getName() + "=" + getValueString() + "\n";
  }

  public String getDropString()
  {
    return "ALTER PUBLICATION " + publication.getName() + "\n" +
           "DROP TARGET DATABASE PROPERTY" + "\n" +
           "   " + getName();
  }

  /**
   * A drop is needed only when the database holds a value for this property.
   */
  public boolean needsDrop()
  {
    return database.getDatabasePropValue(this) != null;
  }

  public PublicationTargetProperty() {}

  public PublicationTargetProperty(Database db, Publication p, String propertyName,
                                   String shortPropName, String propertyType,
                                   String isDynamic, String[] valid)
  {
    super(db, propertyName, shortPropName, propertyType, isDynamic, valid);
    this.publication = p;
  }

}
