package cloudscape.catalog;

import java.applet.Applet;

/**
 * Another name of the icon access class (c8e.eb.b).
 */
public class DatabaseIcons extends c8e.eb.b {
  /**
   * The applet goes unchanged to the superclass constructor; nothing is added here.
   */
  public DatabaseIcons(Applet applet) {
    super(applet);
  }
}
