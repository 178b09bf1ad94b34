package c8e.ed;

/**
 * Another name of {@link MethodInspectable} for its static getShortClassName(Class).
 */
public class ClassNames extends MethodInspectable {

   /**
    * Private, so code outside this class cannot create an instance.
    */
   private ClassNames() {
      super(null, null);
   }
}
