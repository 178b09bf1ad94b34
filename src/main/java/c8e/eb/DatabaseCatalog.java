package c8e.eb;

import cloudscape.catalog.CloudscapeCatalog;

/**
 * Another name of the source/publisher catalog (cloudscape.catalog.CloudscapeCatalog).
 */
public class DatabaseCatalog extends CloudscapeCatalog {
  /**
   * Only calls the CloudscapeCatalog no-argument constructor and adds no state.
   */
  public DatabaseCatalog() {
    super();
  }
}
