// Stand-in for the JGL binary predicate: a two-argument test used as an ordering.
package com.objectspace.jgl;

public interface BinaryPredicate {
    boolean execute(Object first, Object second);
}
