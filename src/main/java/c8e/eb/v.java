package c8e.eb;

import cloudscape.catalog.CloudscapeCatalog;

/**
 * Obfuscated name of the source/publisher catalog (cloudscape.catalog.CloudscapeCatalog).
 */
public class v extends CloudscapeCatalog {
  public v() {
    super();
  }
}
