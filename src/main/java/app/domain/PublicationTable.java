/*
 * A table node inside a publication that cannot have children and builds a short create text from
 * its add-table text, its columns and an optional WHERE clause. It also makes index, key and
 * foreign key wrappers whose inner objects are parented to the underlying table and linked back to
 * the wrapper as their owner. The createNewPub methods first ask the superclass. If that gives
 * null, they build and add a new wrapper. In both cases the owner link is set before the wrapper
 * is returned.
 */
package app.domain;

public class PublicationTable extends PublishedTable
{
    public boolean isLeaf() {
        return true;
    }

    public boolean getAllowsChildren() {
        return false;
    }

    /**
     * With an empty where text, getWhereClause adds nothing, so the result ends right after the
     * column text.
     */
    public String getShortCreateString() {
        StringBuffer s = new StringBuffer();
        s.append(getAddTableString());
        s.append(getColumnsCreateString());
        s.append(getWhereClause());
        return s.toString();
    }

    public PublishedIndex createTargetDDLIndex() {
        // The inner index is parented to getTable(), not to this wrapper, and setTargetDDLOwner
        // links it back to the wrapper.
        PublishedIndex index = new PublishedIndex(this);
        index.setIndex(new Index());
        index.getIndex().setParent(getTable());
        index.getIndex().setTargetDDLOwner(index);
        return index;
    }

    public PublishedKey createTargetDDLKey() {
        PublishedKey key = new PublishedKey(this);
        key.setKey(new KeyConstraint());
        key.getKey().setParent(getTable());
        key.getKey().setTargetDDLOwner(key);
        return key;
    }

    public PublishedForeignKey createTargetDDLForeignKey() {
        PublishedForeignKey key = new PublishedForeignKey(this);
        key.setForeignKey(new ForeignKey());
        key.getForeignKey().setParent(getTable());
        key.getForeignKey().setTargetDDLOwner(key);
        return key;
    }

    public PublishedIndex createNewPubIndex() {
        PublishedIndex index = super.createNewPubIndex();
        if (index == null) {
            index = createTargetDDLIndex();
            addIndex(index);
        }
        // This also runs for an index the superclass returned, so that index's owner is always the
        // wrapper handed back here.
        index.getIndex().setTargetDDLOwner(index);
        return index;
    }

    public PublishedForeignKey createNewPubForeignKey() {
        PublishedForeignKey key = super.createNewPubForeignKey();
        if (key == null) {
            key = createTargetDDLForeignKey();
            addKey(key);
        }
        key.getForeignKey().setTargetDDLOwner(key);
        return key;
    }

    public String getWhereClause() {
        StringBuffer where = new StringBuffer();
        // For a where text of "ID > 5" the result is a newline, six spaces, then WHERE {ID > 5};
        // getWhere must not return null, since length() is called on it.
        if (getWhere().length() > 0) {
            where.append("\n      WHERE {");
            where.append(getWhere());
            where.append("}");
        }
        return where.toString();
    }

    public PublicationTable(Publication app) {
        super(app);
    }
}
