package app.domain;

/**
 * Notified of changes to the Domain tree; childIndices give the positions of the affected children.
 */
public interface DomainListener {
    void domainsChanged(Domain domain, int[] childIndices);

    void domainsInserted(Domain domain, int[] childIndices);

    void domainsRemoved(Domain domain, int[] childIndices, Domain[] removedChildren);

    void domainStructureChanged(Domain treeNode);
}
