package app.access;

/**
 * Provide an interface an application can use to query the underlying
 * store to get statistics about their storage usage.
 */
public interface PageStatistics
{
    /**
     * The number of allocated pages.
     *
     * @return page number.
     */
    long getNumAllocatedPages();

    /**
     * The number of free pages.
     *
     * @return page number.
     */
    long getNumFreePages();

    /**
     * The number of pages that are not completely full.
     *
     * @return page number.
     */
    long getNumUnfilledPages();

    /**
     * The size of a page.
     *
     * @return page size.
     */
    int getPageSize();
}
