package c8e.dx;

/**
 * Notified of changes to the db tree; childIndices give the positions of the affected children.
 */
public interface DomainListener {
    void domainsChanged(db domain, int[] childIndices);

    void domainsInserted(db domain, int[] childIndices);

    void domainsRemoved(db domain, int[] childIndices, db[] removedChildren);

    void domainStructureChanged(db treeNode);
}
