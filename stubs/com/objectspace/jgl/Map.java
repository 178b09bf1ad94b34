// Stand-in for the JGL map base class: a Dictionary that can also be cleared.
package com.objectspace.jgl;

import java.util.Dictionary;

public abstract class Map extends Dictionary {
    public abstract void clear();
}
