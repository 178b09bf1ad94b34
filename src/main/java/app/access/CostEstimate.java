package app.access;

/**
 * Holds a row count estimate together with a unitless cost used to compare plans.
 */
public interface CostEstimate
{
	/**
	 * Return the estimated number of rows.
	 *
	 * @return The estimated row count.
	 */
	long getEstimatedRowCount();

	/**
	 * Set the estimated row count.
	 *
	 * @param count The estimated row count.
	 */
	void setEstimatedRowCount(long count);

	/**
	 * Return the estimated cost.  This is a unitless number
	 * that means nothing by itself - use it to compare estimated costs.
	 *
	 * @return The estimated cost.
	 */
	double getEstimatedCost(); 

	/**
	 * Set the estimated cost.
	 *
	 * @param cost The estimated cost.
	 */
	void setEstimatedCost(double cost);
}
