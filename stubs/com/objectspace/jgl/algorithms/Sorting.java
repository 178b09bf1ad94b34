// Stand-in for the JGL Sorting algorithms: sorts the adapted Vector itself by a BinaryPredicate.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;

import java.util.Vector;

public final class Sorting {
    private Sorting() {
    }

    /** The wrapped Vector is reordered in place (stable), so callers holding the Vector see the new order. */
    public static void sort(VectorArray array, BinaryPredicate predicate) {
        Vector v = array.get();
        synchronized (v) {
            v.sort((a, b) -> predicate.execute(a, b) ? -1 : predicate.execute(b, a) ? 1 : 0);
        }
    }
}
