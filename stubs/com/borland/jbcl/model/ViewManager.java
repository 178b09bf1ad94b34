// Stand-in for the JBCL ViewManager: chooses the painter for an item.
package com.borland.jbcl.model;

public interface ViewManager {
    ItemPainter getPainter(Object item, int state);
}
