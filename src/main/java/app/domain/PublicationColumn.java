/*
 * Wraps one table column as a publishable item under a column-holding publication. The column is
 * flagged as published while it is set, and name lookups are delegated to it.
 */
package app.domain;

import cloudscape.catalog.DomainConnection;

public class PublicationColumn extends PublishableDomain {
	public Column getColumn() {
		return column;
	}
	public void setColumn(Column newColumn) {
		if( column != null)
			column.setPublishState( false, getPublication(), this);
		column = newColumn;
		if( newColumn != null)
			newColumn.setPublishState( true, getPublication(), this);
	}
	public String getName() { return column.getName(); }
	public String getDelimitedName( DomainConnection connection) { return column.getDelimitedName( connection); }

	/**
	 * This constructor is private, so outside code must supply the column holder that becomes the
	 * parent.
	 */
	private PublicationColumn() {
	}

	public PublicationColumn( ColumnHolderPublication columnHolder) {
		setParent( columnHolder);
	}
	Column column;

	public SchemaObject getPublishedObject() {
		return getColumn();
	}
}
