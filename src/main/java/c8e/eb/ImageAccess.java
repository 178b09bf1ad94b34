package c8e.eb;

import java.applet.Applet;

/**
 * Another name of the icon access class (b).
 */
public class ImageAccess extends b {
  /**
   * Passes the applet unchanged to the b constructor; nothing is added here.
   */
  public ImageAccess(Applet applet) {
    super(applet);
  }
}
