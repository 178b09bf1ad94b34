package COM.telvarel.ui.tabbed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TabbedToolBar_this_componentAdapter extends ComponentAdapter {
  TabbedToolBar adaptee;

	// Last seen location and size, used to skip repeated resize events
	Point prevLoc;
	Dimension prevSize;

  public void componentResized(ComponentEvent e) {
	Dimension newSize = adaptee.getSize();
	Point newLoc = adaptee.getLocation(); 
	// Fires only when both size and location differ from the last accepted values; a pure resize
	// at the same location is ignored.
	if (!newSize.equals(prevSize) && !newLoc.equals(prevLoc)) {
		adaptee.this_componentResized(e);
		prevLoc = newLoc;  
		prevSize = newSize;
	}
  }

  TabbedToolBar_this_componentAdapter(TabbedToolBar adaptee) {
    this.adaptee = adaptee;
	// Seeds the last-seen values with the current ones and lays out once at creation, passing a
	// null event.
	prevLoc = adaptee.getLocation();  
	prevSize = adaptee.getSize();
	adaptee.this_componentResized(null);   
  }
}
