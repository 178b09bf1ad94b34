/*
 * Generic reflective tree item for any object without a more specific item type. Its value is the
 * runtime class name, and its children are one item per non-static field up the class chain. Its
 * methods are the public methods declared directly by a given class, wrapped as MethodInspectable
 * items and sorted by their displayed text.
 */
package c8e.ed;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides basic functionality for inspecting objects
 * ( for objects with no more capable Inspectable class
 * 
 * Stores the object temporarily
 * provides access to its type information
 * and children objects
 */

public class ObjectInspectable extends AbstractInspectable implements InspectableItem {

   Object object;

   public String getStringValue() { return object.getClass().getName(); }

   public Vector getChildren() {
      // Children are rebuilt on every call and stored in children, with superclass fields first.
      Field[] declaredFields = InspectableFactory.getAllDeclaredFields(object);
      children = InspectableFactory.createInspectables(object, declaredFields);
      return children;
   }

   public Class getObjectClass() { return object.getClass(); }

   public Vector getInspectableMethods(Class clz) {
      Vector result = new Vector();
      Method[] curMethods, declaredMethods = {};
      Vector vec = new Vector();
      // getDeclaredMethods covers only the given class itself, not inherited methods.
      curMethods = clz.getDeclaredMethods();
      for (int i = 0; i < curMethods.length; i++) {
         Method c = curMethods[i];
         if (Modifier.isPublic(c.getModifiers())) {
            InspectableItem mi = InspectableFactory.create(object, c);
            vec.addElement(mi);
         }
      }
      VectorArray va = new VectorArray(vec);
      // Sorts by the items' string forms, which MethodInspectable gives as name plus parameter
      // list.
      Sorting.sort(va, new LessString());
      Enumeration e = va.elements();
      while (e.hasMoreElements()) {
         result.addElement(e.nextElement());
      }
      return result;
   }

   public ObjectInspectable(Object obj) {
      super();
      object = obj;
   }

   /**
    * Leaves object null; subclasses assign it in their own constructors.
    */
   public ObjectInspectable() {
      super();
   }

}
