// Stand-in for the JBuilder event multicaster: a listener list that hands DispatchableEvents to each listener.
package com.borland.jb.util;

import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventMulticaster {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void add(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(EventListener listener) {
        listeners.remove(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void dispatch(DispatchableEvent event) {
        for (EventListener l : listeners)
            event.dispatch(l);
    }
}
