package jobs.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.domain.Domain;
import app.domain.Index;
import app.domain.IndexesGroup;
import app.domain.PublicationsDomain;
import app.domain.Table;
import app.domain.TablesDomain;
import c8e.ui.ApplicationUI;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * A node's popup menu (the menu object its GUI delegate makes) calls the receiver method
 * of the node's panel, for an item of a table, an index and a publication.
 */
public class PopupMenuReceiverTest extends SchemaTestBase {

	String createAttribute() {
		// Replaces the base ";create=true" for the database that setupSql fills with a table, an
		// index and a publication.
		return ";createSource=true";
	}

	String[] setupSql() {
		return new String[] { "CREATE TABLE A (ID INT NOT NULL, C INT)", "CREATE INDEX AI ON A(C)",
				"CREATE PUBLICATION APP.PUB1 ADD TABLE APP.A" };
	}

	/** Right-clicks the node in the tree and clicks the item (by its message key) of the menu shown. */
	void click(Domain node, String key) {
		// The item is matched by its shown text, so the message key is translated first; a missing
		// item fails with the key as its message.
		AbstractButton item = popupItem(panel, node, ApplicationUI.getTextMessage(key));
		assertNotNull(key, item);
		item.doClick();
	}

	@Test
	public void menuItemsOfATableAnIndexAndAPublicationReachTheirPanels() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				Table a = (Table) child(child(db, TablesDomain.class, null), Table.class, "A");
				click(a, "CV_Inde_267"); // New > Index: TabbedTablePanel.newIndex
				// The index menu item must leave a new Index of table A selected, not A itself.
				assertTrue(panel.getSelectedDomain() instanceof Index);
				assertSame(a, ((Index) panel.getSelectedDomain()).getTable());
				// Cancels the new index left open, so nothing is saved for it before the next
				// click.
				panel.getTabbedIndexPanel().cancel();

				click(child(child(a, IndexesGroup.class, null), Domain.class, "AI"), "CV_DeleInde"); // TabbedIndexPanel.deleteIndex
				// An empty result means AI's conglomerate is gone; otherwise the recorded dialogs
				// show what the program reported.
				assertEquals("" + dialogs, "", query("SELECT CONGLOMERATENAME FROM SYS.SYSCONGLOMERATES WHERE CONGLOMERATENAME = ?", "AI"));

				click(child(child(db, PublicationsDomain.class, null), Domain.class, "PUB1"), "CV_DelePubl_189"); // TabbedPublicationPanel.deletePublication
				assertEquals("" + dialogs, "", query("SELECT PUBLICATIONNAME FROM CVSYS.PUBLICATIONS"));
			}
		});
	}
}
