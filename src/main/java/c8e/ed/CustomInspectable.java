package c8e.ed;

/**
 * Allows you to add your specific inspection items
 * 
 */

public class CustomInspectable extends AbstractInspectable implements InspectableItem {
   /**
    * Has no value and an empty separator, so only the name is shown.
    */
   public String getStringValue() { return ""; }
   public CustomInspectable (String name) {
      setName(name);
      setSeparator("");
   }
}
