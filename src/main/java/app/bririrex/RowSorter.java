package app.bririrex;

import app.common.QuickSorter;

/**
 * Quick sort over table rows that compares and swaps through the MatrixSorter.
 */
class RowSorter 
extends QuickSorter
{
	private final MatrixSorter sorter;
	
	public boolean isBigger( int a, int b)
	{
		if( MatrixSorter.invokeCompare(sorter, a, b) > 0)
			return true;

		return false;
	}
	
	public boolean done;
	public void swap( int row1, int row2)
	{
		// A caller that sets done before a pass finds it still true only if no rows moved.
		done = false;
		System.out.println("Swapping rows: "+row1 +"  "+row2);
		sorter.swapRows( row1, row2);
	}

	RowSorter(MatrixSorter sorter)
	{
		this.sorter = sorter;
	}
}
