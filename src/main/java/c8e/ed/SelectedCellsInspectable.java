package c8e.ed;

import c8e.ui.ApplicationUI;

import app.domain.view.HexPainter;

import com.borland.dx.dataset.ColumnVariant;
import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;

import java.util.Vector;

/**
 * Groups the selected cells of a grid as children of one node, each child named after its column
 * caption.
 */
public class SelectedCellsInspectable extends AbstractInspectable implements InspectableItem {

GridControl gridControl;

public String getName() {
     return ApplicationUI.getTextMessage("CV_SeleObje");
}

public String getString() {
	return getName();
}

public String getStringValue() { 
	return ""; 
}

/**
 * The children are rebuilt from the current grid selection on every call, in the order the
 * selection reports them.
 */
public Vector getChildren() {
	this.children = new Vector();

	MatrixLocation cellToAdd[] = gridControl.getSelection().getAll();
	
	for (int i = 0; i < cellToAdd.length; i++) {
		Object cellObj;
		
		cellObj = gridControl.get(cellToAdd[i].row, cellToAdd[i].column);

		// figure out if the cellObj needs to be converted from a ColumnVariant object to its native object type
		if (cellObj instanceof ColumnVariant) {
			ColumnVariant cellVar = (ColumnVariant) cellObj;
        	// Type 17 is unwrapped to its stored object, type 12 is read out as bytes, and every
        	// other type is shown as its string.
        	if (	cellVar.getType() == 17) {
	  			cellObj = ((ColumnVariant) cellObj).getObject();
        	} else if (	cellVar.getType() == 12) {
				try {
					byte[] bytes = InputStreamToByteArray.getBytes(((ColumnVariant) cellObj).getInputStream());
					// small arrays are shown as formatted hex, larger ones as the raw bytes
					if (bytes.length <= 256) {
						cellObj = HexPainter.createFormattedHex(bytes);
					} else {
						cellObj = bytes;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else
				cellObj = cellVar.toString();
		}

		// make an inspectable for the cellObj and add it to the vector
		InspectableItem cellInspectable = InspectableFactory.createFromObject(cellObj);
		cellInspectable.setName(gridControl.getColumnView(cellToAdd[i].column).getCaption());
		children.addElement(cellInspectable);
	}
	return this.children;
}

public SelectedCellsInspectable(Object gridObj) {
	// gridObj must be a GridControl, or construction throws ClassCastException.
	gridControl = (GridControl) gridObj;
}


}
