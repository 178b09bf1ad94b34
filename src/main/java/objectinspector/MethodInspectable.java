package objectinspector;

/**
 * Former name of {@link c8e.ed.MethodInspectable} (the inspector now lives in c8e.ed), kept for
 * its static getShortClassName(Class).
 */
public class MethodInspectable extends c8e.ed.MethodInspectable {

   /**
    * Private, so no code outside this class can make an instance; the class serves only as a name
    * for the inherited statics.
    */
   private MethodInspectable() {
      super(null, null);
   }
}
