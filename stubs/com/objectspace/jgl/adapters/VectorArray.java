// Stand-in for the JGL VectorArray adapter: a view on a java.util.Vector that JGL algorithms work on in place.
package com.objectspace.jgl.adapters;

import java.util.Enumeration;
import java.util.Vector;

public class VectorArray {
    private final Vector vector;

    public VectorArray() {
        this(new Vector());
    }

    public VectorArray(Vector vector) {
        this.vector = vector;
    }

    public Vector get() {
        return vector;
    }

    public int size() {
        return vector.size();
    }

    public Enumeration elements() {
        return vector.elements();
    }
}
