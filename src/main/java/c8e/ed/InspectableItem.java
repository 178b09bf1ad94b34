package c8e.ed;

import java.util.Vector;

/**
 * Provides wrapper interface for InspectorPanel
 * This is even more limited than Inspectable
 * it sole purpose is to provide backing for the tree
 * control
 *
 */

public interface InspectableItem {
   /**
    * The tree shows getString for each node. hasChildren decides whether the node gets an expand
    * placeholder.
    */
   public String getName();
   public void setName(String s);
   public String getStringValue();
   public Vector getChildren();
   public String getString();
   public boolean hasChildren();
   public Vector getInspectableMethods(Class clz);
   public void setSeparator(String s);
   public Class getObjectClass();
}
