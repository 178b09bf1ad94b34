/*
 * Sorts strArray in ascending compareTo order through QuickSorter; strArray must be set before
 * calling sort.
 */
package app.common;

public class StringArraySorter extends QuickSorter {

	public String[] strArray;

	public void swap(int a, int b) {
		String temp = strArray[a];
		strArray[a] = strArray[b];
		strArray[b] = temp;
	}

	public boolean isBigger(int a, int b) {
		if (strArray[a].compareTo(strArray[b]) < 0)
			return true;
		else
			return false;
	}

}
