/*
 * Wraps a Java array for the inspector tree by reading its runtime class name through reflection.
 * getStringValue turns that name into readable type text. getChildren builds one child per
 * element: primitives are wrapped in a FieldValueHolder so InspectableFactory receives the holder
 * and its matching value field, and non-null nested arrays become further ArrayInspectable nodes.
 * Children are named by index, as [0], [1] and so on.
 */
package c8e.ed;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Class used as a wrapper for arrays.
 */

public class ArrayInspectable extends ObjectInspectable implements InspectableItem {

/**
 * Counts the leading '[' characters of the class name as dimensions and maps the next character to
 * a type name. For example, [[Ljava.lang.String; gives 2 dimensions and type char L, producing the
 * text java.lang.String [ ][ ].
 */
public String getStringValue() { 
	
	StringBuffer arrayTypeName = new StringBuffer();
	String arrayClassName = object.getClass().getName();
	char arrayType = '[';
	int arrayDimensions = 0;
	for (	int i = 0;
			i < arrayClassName.length() && (arrayType = arrayClassName.charAt(i)) == '[';
			i++, arrayDimensions++);
	
	switch (arrayType) {
		case 'B' :
			arrayTypeName.append("byte ");
		break;
        case 'Z' :
            arrayTypeName.append("boolean ");
        break;
        case 'D' :
            arrayTypeName.append("double ");
        break;
        case 'F' :
            arrayTypeName.append("float ");
        break;
        case 'I' :
            arrayTypeName.append("int ");
        break;
        case 'J' :
            arrayTypeName.append("long ");
        break;
        case 'S' :
            arrayTypeName.append("short ");
        break;
        case 'L' :
        	// Skips the dimensions and the L and drops the trailing semicolon; for a
        	// two-dimensional object array this is substring(3, length - 1).
        	String singleElementType = arrayClassName.substring(arrayDimensions + 1, arrayClassName.length() - 1);
       		arrayTypeName.append(singleElementType + ' ');
		break;
        case 'C' :
            arrayTypeName.append("char ");
        break;
	}
	for (int i = 0; i < arrayDimensions; i++)
		arrayTypeName.append("[ ]");
	
	return arrayTypeName.toString();			
}

public Vector getChildren()
{
	// The inherited children field is replaced on every call, so expanding the node again never
	// duplicates entries.
	children = new Vector();
	
	char elementFlag = object.getClass().getName().charAt(1);
	for (int i = 0; i < Array.getLength(object); i++) {
		Object sub = null;
		InspectableItem insp = null;
		switch (elementFlag)  {
            case 'B':
				byte byteElem = Array.getByte(object, i);
				FieldValueHolder byteElemHolder = new FieldValueHolder(byteElem);
				insp = byteElemHolder.getInspectable();
             break;
             case 'Z':
				boolean booleanElem = Array.getBoolean(object, i);
				FieldValueHolder booleanElemHolder = new FieldValueHolder(booleanElem);
				insp = booleanElemHolder.getInspectable();
            break;
            case 'D':
				double doubleElem = Array.getDouble(object, i);
				FieldValueHolder doubleElemHolder = new FieldValueHolder(doubleElem);
				insp = doubleElemHolder.getInspectable();				
            break;
            case 'F':
				float floatElem = Array.getFloat(object, i);
				FieldValueHolder floatElemHolder = new FieldValueHolder(floatElem);
				insp = floatElemHolder.getInspectable();
            break;
            case 'I':
				int intElem = Array.getInt(object, i);
				FieldValueHolder intElemHolder = new FieldValueHolder(intElem);
				insp = intElemHolder.getInspectable();
            break;
            case 'J':
				long longElem = Array.getLong(object, i);
				FieldValueHolder longElemHolder = new FieldValueHolder(longElem);
				insp = longElemHolder.getInspectable();
            break;
            case 'S':
				short shortElem = Array.getShort(object, i);
				FieldValueHolder shortElemHolder = new FieldValueHolder(shortElem);
				insp = shortElemHolder.getInspectable();
            break;
            case 'C':
				char charElem = Array.getChar(object, i);
				FieldValueHolder charElemHolder = new FieldValueHolder(charElem);
				insp = charElemHolder.getInspectable();
            break;
            // Rows of a multi-dimensional array: a null row goes through the factory as a plain
            // Object holder, and any other row becomes its own ArrayInspectable.
            case '[':	
            	sub = Array.get(object, i);
	            if (sub == null) {
	            	FieldValueHolder nullRowHolder = new FieldValueHolder(sub);
	            	insp = InspectableFactory.createFromField(nullRowHolder, nullRowHolder.getField());
	            } else
	            insp = new ArrayInspectable(sub);
            break;
            // Object elements, null ones included, are wrapped in an Object holder and handed to
            // the factory.
            default:
				sub = Array.get(object, i);
				FieldValueHolder fvh = new FieldValueHolder(sub);
				insp = InspectableFactory.createFromField(fvh, fvh.getField());
            break;

        }
        // Every child, whatever its kind, is named by its index in brackets.
        insp.setName("[" + i + "]");
        children.addElement(insp);
    }
    return children;
}

public ArrayInspectable() {}

public ArrayInspectable(Object collectionObject) {
	object = collectionObject;
}


}
