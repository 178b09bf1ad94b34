package c8e.ed;

import java.awt.Frame;

/**
 * Another name of {@link InspectorLauncher}: opens the object inspector on an object.
 */
public class ObjectInspector extends InspectorLauncher {

  /**
   * Only the four-argument form is offered; every argument goes unchanged to InspectorLauncher.
   */
  public ObjectInspector(Object obj, boolean objPanel, boolean mode, Frame owner) {
    super(obj, objPanel, mode, owner);
  }
}
