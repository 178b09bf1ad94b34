/*
 * Fetch handler for result rows that adds nothing of its own: the connection, row container, grid
 * model, status bar and owning frame all go unchanged to RowFetchHandler.
 */
package c8e.eb;

import cloudscape.catalog.RowFetchCallback;

import cloudscape.catalog.GridDataModel;
import cloudscape.catalog.RowContainer;
import cloudscape.catalog.RowFetchHandler;

import com.borland.jbcl.control.StatusBar;

import java.awt.Frame;

/**
 * Obfuscated name of the fetch handler (cloudscape.catalog.RowFetchHandler).
 */
public class j extends RowFetchHandler implements RowFetchCallback {
  public j(cloudscape.catalog.DomainConnection domainConnection, RowContainer rsContainer,
	   GridDataModel aContainerForGridData, StatusBar statusBar, Frame frame) {
    super(domainConnection, rsContainer, aContainerForGridData, statusBar, frame);
  }
}
