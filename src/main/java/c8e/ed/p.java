package c8e.ed;

/**
 * Another name of {@link MethodInspectable} for its static getShortClassName(Class).
 */
public class p extends MethodInspectable {

   private p() {
      super(null, null);
   }
}
