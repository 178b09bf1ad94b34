package app.domain;

import cloudscape.catalog.DomainConnection;
import cloudscape.catalog.ResultRow;
import c8e.ui.ApplicationUI;

import java.util.Enumeration;

/**
 * A view of a database: a named query. Its columns are the column names of the view.
 * A view read from the database keeps the definition the database stores for it, which is the
 * whole CREATE VIEW statement; a new view is built from the query text entered for it.
 */
public class View extends ColumnHolder {
	public final static String STR_VIEW = ApplicationUI.getTextMessage("CV_View");
	public final static String STR_DELETE_VIEW = ApplicationUI.getTextMessage("CV_DeleView");

	/** the definition stored in the database, loaded on first use */
	String definition = null;
	/** the query text of a view that was entered in the GUI */
	String queryText = null;

	public String getDefinition() {
		// A saved view asks the database once; a new view builds its statement from the query text.
		if (definition == null) {
			if (isSaved())
				definition = getDatabase().getViewDefinition(this);
			else if (queryText != null)
				return getCreateString();
		}
		// Null for a new view that has no query text.
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getQueryText() {
		// Entered text wins over the stored definition. For a saved view, that definition is the
		// whole CREATE VIEW statement.
		if (queryText != null)
			return queryText;
		return getDefinition();
	}

	public void setQueryText(String queryText) {
		this.queryText = queryText;
	}

	/**
	 * The columns of a saved view are read through the view query of the database.
	 */
	public java.util.Vector getColumns() {
		// Reloaded when there is no list, or when the list is empty and the view has a parent.
		// Only a saved view is read from the database.
		if (this.columns == null || (this.columns.size() == 0 && parent != null)) {
			if (isSaved()) {
				this.columns = getDatabase().getViewColumns(this);
				this.loadFlags |= 8;
			}
		}
		return this.columns;
	}

	public Domain getTreeGroup() {
		if (getDatabase().isShowingSchemas())
			return getSchema().getViewsGroup();
		else
			return getDatabase().getViewsGroup();
	}

	protected DomainGui createGUIAdapter() {
		return DomainGui.initViewDomainGUI(this);
	}

	/**
	 * A view owned by a target DDL removes its owner instead of itself.
	 */
	public void removeFromParent() {
		if (isTargetDDL())
			getTargetDDLOwner().removeFromParent();
		else
			getDatabase().removeView(this);
	}

	public void addToParent() {
		getDatabase().addView(this);
	}

	/**
	 * Example output: "CREATE VIEW S.V (\n      \"A\",\n      \"B\")\n   AS SELECT ...". The
	 * column list is left out when the view has no columns of its own. A view read from the
	 * database returns its stored definition; a blank name or query yields "".
	 */
	public String getCreateString() {
		if ((getName() == null) || (getName().trim().length() == 0))
			return "";
		// With no entered query, the stored definition is already the full statement, so it is
		// returned trimmed.
		if (queryText == null) {
			String def = getDefinition();
			return (def == null) ? "" : def.trim();
		}
		if (queryText.trim().length() == 0)
			return "";

		StringBuffer buf = new StringBuffer("CREATE VIEW ");
		buf.append(getDelimitedNameWithSchema());
		Enumeration e = getColumns().elements();
		// A view with no columns gets no column list and no parentheses.
		if (e.hasMoreElements()) {
			DomainConnection conn = getDatabase().getDomainConnection();
			buf.append(" (\n      ");
			buf.append(((Column)e.nextElement()).getDelimitedName(conn));
			while (e.hasMoreElements()) {
				buf.append(",\n      ");
				buf.append(((Column)e.nextElement()).getDelimitedName(conn));
			}
			buf.append(")");
		}
		buf.append("\n   AS ");
		buf.append(queryText.trim());
		return buf.toString();
	}

	public String getDropString() {
		if ((getName() == null) || (getName().trim().length() == 0))
			return "";
		return new StringBuffer("DROP VIEW ").append(getDelimitedNameWithSchema()).toString();
	}

	/** The columns are named inside CREATE VIEW (as a table's are inside CREATE TABLE). */
	public void addChildrenSaveStrings(java.util.Vector saveStrings) {
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage("CV_View");
	}

	public View() {
		super();
		// A new view gets schema id "0" unless the superclass set one, and a generated name from
		// Database.getViewNewName.
		if (schemaId == null)
			schemaId = "0";
		name = Database.getViewNewName();
	}

	public View(String name) {
		this();
		// this() runs first, so the generated name is replaced by the given one.
		this.name = name;
	}

	/**
	 * Builds a view from a catalog row (the same columns as a table row).
	 */
	public View(ResultRow row, Database database) {
		super();
		// The parent is set before the other fields.
		setParent(database.getViewsGroup());
		setId((String)row.getObject("tableid"));
		setName((String)row.getObject("tableName"));
		// A null schema name is kept here, not replaced by APP.
		setSchemaName((String)row.getObject("schemaName"));
		Object schemaIdValue = row.getObject("schemaid");
		// A null schema id leaves the field as super() set it.
		if (schemaIdValue != null)
			setSchemaId(schemaIdValue.toString());
		setStatusSaved();
	}
}
