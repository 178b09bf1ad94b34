package c8e.ed;

import java.lang.reflect.Field;

/**
 * Holds a single value in a typed field so InspectableFactory.createFromField can treat an array
 * element like a reflected field.
 */
public class FieldValueHolder {

public static final int OBJECT = 0;
public static final int INT = 1;
public static final int BOOLEAN = 2;
public static final int BYTE = 3;
public static final int CHAR = 4;
public static final int SHORT = 5;
public static final int LONG = 6;
public static final int FLOAT = 7;
public static final int DOUBLE = 8;


public Object theObject;
public int theInt;
public boolean theBoolean;
public byte theByte;
public char theChar;
public short theShort;
public long theLong;
public float theFloat;
public double theDouble;
/**
 * Each constructor sets exactly one value field together with this index. All other value fields
 * keep their defaults.
 */
public int fieldNum = OBJECT; // keeps track of which element is being used;


/**
 * Returns the value field for fieldNum; the nine constants are declared first, so they are
 * skipped. Adding, removing or reordering fields in this class changes which field each index
 * selects.
 */
public Field getField() {
	Field theFields[] = getClass().getDeclaredFields();
	return theFields[DOUBLE + 1 + fieldNum];
}

public InspectableItem getInspectable() {
	FieldValueHolder fieldHolder = this;
	Field fieldObj = getField();
	return (InspectableFactory.createFromField(fieldHolder, fieldObj));
}

public FieldValueHolder(Object objectToHold) {
	fieldNum = OBJECT;
	theObject = objectToHold;
}

public FieldValueHolder(int valueToHold) {
	fieldNum = INT;
	theInt = valueToHold;
}

public FieldValueHolder(boolean valueToHold) {
	fieldNum = BOOLEAN;
	theBoolean = valueToHold;
}

public FieldValueHolder(byte valueToHold) {
	fieldNum = BYTE;
	theByte = valueToHold;
}

public FieldValueHolder(char valueToHold) {
	fieldNum = CHAR;
	theChar = valueToHold;
}

public FieldValueHolder(short valueToHold) {
	fieldNum = SHORT;
	theShort = valueToHold;
}

public FieldValueHolder(long valueToHold) {
	fieldNum = LONG;
	theLong = valueToHold;
}

public FieldValueHolder(float valueToHold) {
	fieldNum = FLOAT;
	theFloat = valueToHold;
}

public FieldValueHolder(double valueToHold) {
	fieldNum = DOUBLE;
	theDouble = valueToHold;
}


}
