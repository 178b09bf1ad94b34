package COM.telvarel.ui.panel;

import com.borland.jbcl.control.StatusBar;

/**
 * Implemented by the panels that hold a ColumnsPanel; the column models
 * report their messages in the parent's status bar.
 */
public interface ColumnsPanelParent
{
	/**
	 * Column models get this parent through setParentPanel in ColumnsPanel's constructor.
	 */
	public StatusBar getStatusBar();
}
