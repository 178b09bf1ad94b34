/*
 * Wraps one reflected method of a target object as a tree item that can be called. getString
 * renders the name with short parameter type names, for example foo(String, int), which toString
 * reuses. execute invokes the method only when it takes no arguments.
 */
package c8e.ed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wrapper for Methods
 * allows for invocation of methods as well as gets a 'pretty' method string
 */

public class MethodInspectable extends AbstractInspectable implements InspectableItem {

   Object object;
   Method method;

   public String getStringValue() { return method.getName(); }

   public String getString() {
      StringBuffer sb = new StringBuffer();
      sb.append(method.getName());
      sb.append("(");
      Class[] clz = method.getParameterTypes();
      if (clz.length != 0) {
         for (int i = 0; i < clz.length; i++) {
            sb.append(getShortClassName(clz[i]));
            if ((i + 1) != clz.length)
               sb.append(", ");
         }
      }
      sb.append(")");
      return sb.toString();
   }

   public String toString() { return getString(); }

   public boolean canExecute() {
      if (method.getParameterTypes().length != 0)
         return false;
      return true;
   }

   /**
    * A method with parameters is not called and yields null; an exception thrown inside the method
    * is unwrapped from InvocationTargetException and rethrown.
    */
   public Object execute() throws Exception {
      Object result = null;
      try {
         if (canExecute())
            result = method.invoke(object, null);
      } catch (InvocationTargetException ite) {
         throw (Exception) ite.getTargetException();
      }
      return result;
   }

   /**
    * Keeps the text after the last dot: java.lang.String gives String, while int has no dot and
    * stays int.
    */
   public static String getShortClassName(Class c) {
      String name = c.getName(), result = name;
      int index = name.lastIndexOf('.');
      if (index != -1)
         result = name.substring(index + 1, name.length());
      return result;
   }

   /**
    * as an inspectablemethod is callable
    * stores the object and method wrapped
    */
   public MethodInspectable(Object o, Method m) {
      object = o;
      method = m;
   }

}
