/*
 * Folder node listing a published table's indexes, taken from getPubTable().getIndexes(), with its
 * GUI adapter built by DomainGui.
 */
package app.domain;

import app.ui.UI;
import java.util.Vector;

public class IndexesFolder extends NamedDomain {
    public Vector getDomains() {
    	return getPubTable().getIndexes();
    }

    protected DomainGui createGUIAdapter() {
    	return DomainGui.initPubIndexesDomainGUI(this);
    }

    public IndexesFolder(PublishedTable parentPubTable) {
        super(parentPubTable, UI.getTextMessage("CV_Inde"));
    }
}
