// Stand-in for the JBCL BasicViewManager: one painter for every item.
package com.borland.jbcl.model;

public class BasicViewManager implements ViewManager {
    private final ItemPainter painter;

    public BasicViewManager(ItemPainter painter) {
        this.painter = painter;
    }

    public ItemPainter getPainter(Object item, int state) {
        return painter;
    }
}
