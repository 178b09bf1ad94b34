package app.common;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Vector;

/**
 * Basic stack swapper quick sort algorithm.
 */
public abstract class QuickSorter {

	/**
	 * Sorts the inclusive range pStart..pEnd in place, using the midpoint element as the pivot.
	 */
	public void sort(int pStart, int pEnd) {
		int start = pStart, end = pEnd;
		int compareWith = (pStart + pEnd) / 2;

		//We have two "pointers" that we compare to a value which we moves to each new center.
		//We move "start" upwards until it points to a greater value than our "center" and
		//we move "end" downwards until it finds a smaller value than "center". Then we swap
		//these two indices and start over until they meet. Like "start" is a finger that
		//points to a bigger elements each time and "end" is a finger moving along smaller
		//elements. Whenever we find a bigger element than "center", we swap it with the
		//smaller element "end" points at and move both on.
		while (true) {
			//Stop when we find the first thing not smaller than the center.
			while (isBigger(start, compareWith))
				++start;

			//Stop when we find the first thing not bigger than the center.
			while (isBigger(compareWith, end))
				--end;

			//Write the values, trying to put them on their correct sides.
			if (start <= end) {
				//We do not need to swap anything that stays still.
				if (start != end && isBigger(end, start)) {
					// The pivot is tracked by index, so when it is swapped, compareWith must
					// follow it to its new position.
					swap(start, end);
					if (start == compareWith)
						compareWith = end;
					else if (end == compareWith)
						compareWith = start;
				}
				//And now jump to the next position.
				++start;
				// Moving both indices after a swap or a meeting point guarantees progress, so the
				// loop ends once start passes end.
				--end;
			}

			//Finish when the searching indices have crossed.
			if (start > end)
				break;
		}

		// Recurse only into sides that still hold more than one element; an empty or
		// single-element side ends the recursion.
		if (pStart < end)
			sort(pStart, end);
		if (start < pEnd)
			sort(start, pEnd);
	}

	public abstract void swap(int pPosition, int pOtherPosition);

	/**
	 * Must return true when the element at the first position is to be
	 * sorted before the element at the second position and false otherwise.
	 */
	public abstract boolean isBigger(int pPositionBig, int pPositionSmall);

	/**
	 * Sorts the Vector in place with JGL by string order, not through the quick sort above.
	 */
	public static final void sort(Vector pVector) {
		Sorting.sort(new VectorArray(pVector), AppConstants.lessString);
	}

}
