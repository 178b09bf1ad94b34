package app.common;

public abstract class BinarySearcher {

	/**
	 * Needs to return less than zero when the searched value is
	 * less than the element at the given position, greater than
	 * zero when it is greater and equal to zero when it is equal
	 * to the element at that position.
	 */
	public abstract int compare(int position);

	/**
	 * Returns the position of the element found or -1 if it is
	 * not found.
	 */
	public int search(int spanTop, int spanBottom) {
		// Recursive search over an inclusive span; the elements must already be sorted for
		// compare's order. Example: span 0..9 probes 4 first.
		int target = (spanTop + spanBottom) / 2;
		int result = compare(target);
		//If the searched value lies after [target].
		if (result > 0 && target < spanBottom)
			return search(target + 1, spanBottom);
		//If the searched value lies before [target].
		else if (result < 0 && spanTop < target)
			return search(spanTop, target - 1);
		//If [target] is the solution.
		else if (result == 0)
			return target;
		//If there is no solution.
		else
			return -1;
	}

}
