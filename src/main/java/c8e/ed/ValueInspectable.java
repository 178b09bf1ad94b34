package c8e.ed;

import java.util.Vector;

/**
 * allows the value of a 'valueobject' ( ie a primitive wrapper )
 * to be seen from the inspection tree
 *
 * Does not add any children
 */
public class ValueInspectable extends ObjectInspectable implements InspectableItem {

   /**
    * Shows the class name and the value, for example java.lang.Integer = 5.
    */
   public String getStringValue() {
      String sv = super.getStringValue();
      return sv + " = " + object.toString();
   }

   public Vector getChildren() { return new Vector(); }

   public ValueInspectable(Object o) {
      super();
      object = o;
   }
}
