package c8e.menu;

/**
 * <p>
 * Interface that defines callback methods for classes that want to handle
 * operations on the node's publication
 * </p>
 */
public interface FullPublicationReceiver extends MenuReceiver
{
    /**
     * Method to handle deletion of a Pub Node
     */
    public void deletePublication();
    /**
     * Method to handle creating a local Copy of the remote definition
     */
    public void createCopyFile();

    /**
     * Method to handle creation of a new Publication
     */
    public void newPublication();

    /**
     * Method to handle creation of a new PublicationTable in the Publication
     */
    public void newPubTable();
    
    /**
     * Method to handle creation of a new PublicationView in the Publication
     */
    public void newPubView();

    /**
     * Method to handle creation of a new PublicationStoredStatement in the Publication
     */
    public void newPubStoredStatement();

    /**
     * Method to handle creation of a new PublicationTrigger in the Publication
     */
    public void newPubTrigger();
    /**
     * Method to handle creation of a new PublicationJar in the Publication
     */
    public void newPubJarFile();
    /**
     * Method to handle creation of a new JavaClassAlias in the Publication
     */
    public void newPubClassAlias();
    /**
     * Method to handle creation of a new JavaMethodAlias in the Publication
     */
    public void newPubMethodAlias();
    /**
     * Method to handle creation of a new AggregateAlias in the Publication
     */
    public void newPubAggregate();
    /**
     * Method to handle creation of a new WorkUnit in the Publication
     */
    public void newPubWorkUnit();
}
