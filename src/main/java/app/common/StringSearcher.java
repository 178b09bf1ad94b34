/*
 * Binary-searches strArray, which must be sorted ascending by compareTo, for strToFind.
 */
package app.common;

public class StringSearcher extends BinarySearcher {

	public String strToFind;
	public String[] strArray;

	public int compare(int position) {
		return strToFind.compareTo(strArray[position]);
	}

}
