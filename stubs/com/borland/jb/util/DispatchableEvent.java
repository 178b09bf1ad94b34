// Stand-in for the JBuilder utility event interface: an event that knows how to deliver itself to a listener.
package com.borland.jb.util;

import java.util.EventListener;

public interface DispatchableEvent {
    void dispatch(EventListener listener);
}
