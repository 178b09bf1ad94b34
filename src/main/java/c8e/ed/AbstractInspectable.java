package c8e.ed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * base abstract implementation
 * 
 */
public abstract class AbstractInspectable implements InspectableItem
{
   /**
    * By default a node shows as "this = value" until a name or separator is set.
    */
   String name = "this";
   String separator = " = ";
   Vector children;
   
   /**
    * @return Returns the name.
    */
   public String getName()
   {
      return name;
   }
   /**
    * @param name The name to set.
    */
   public void setName(String name)
   {
      this.name = name;
   }
   
   /**
    * @return Returns the separator.
    */
   public String getSeparator()
   {
      return separator;
   }
   /**
    * @param separator The separator to set.
    */
   public void setSeparator(String separator)
   {
      this.separator = separator;
   }
   /**
    * returns the full string including the name and separator
    * 
    * @see c8e.ed.InspectableItem#getString()
    */
   public String getString()
   {
      return getName() + getSeparator() + getStringValue();
   }
      /* (non-Javadoc)
    * @see c8e.ed.InspectableItem#getStringValue()
    * Returns the object's string representation
    * if implemented by a derived class
    */
   public abstract String getStringValue();


   /**
    * Builds the whole child list just to test whether it is empty, which can be costly for
    * reflective subclasses.
    */
   public boolean hasChildren()
   {
      return getChildren().size() > 0;
   }
   /**
    * @see c8e.ed.InspectableItem#getChildren()
    */
   public Vector getChildren()
   {
      return new Vector();
   }
   /**
    * @see c8e.ed.InspectableItem#getInspectableMethods(Class)
    */
   public Vector getInspectableMethods(Class cls)
   {
      return new Vector();
   }
   /**
    * @see c8e.ed.InspectableItem#getObjectClass()
    */
   public Class getObjectClass()
   {
      return null;
   }


   /**
    * get the string representation of this object
    * plus all of its children's objects ( recursive )
    */
   public String getAllStringValues(){
      return getAllStringValues(0);
   }
   /**
    * Indents five spaces per level. Shows values only, without names. The recursion has no cycle
    * check, so an object graph that refers back to itself never ends.
    */
   public String getAllStringValues(int padding)
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < padding; i++)
         sb.append("     ");
      sb.append(getStringValue() + "\n");
      Enumeration e = getChildren().elements();
      while (e.hasMoreElements())
      {
         // Every child must extend AbstractInspectable, otherwise this cast throws
         // ClassCastException.
         AbstractInspectable i = (AbstractInspectable) e.nextElement();
         sb.append(i.getAllStringValues(padding + 1));
      }
      return sb.toString();
   }
}
