/*
 * Shared AWT Dimension and Insets instances named after their numbers, so layouts can reuse one
 * object instead of allocating their own.
 */
package app.common;

import java.awt.Dimension;
import java.awt.Insets;

public abstract class LayoutConstants {

	/**
	 * Names read width then height, for example d_150_24 is 150 wide and 24 high.
	 */
	public static Dimension
		d_100_15 = new Dimension(100, 15),
		d_100_21 = new Dimension(100, 21),
		d_100_24 = new Dimension(100, 24),
		d_150_100 = new Dimension(150, 100),
		d_150_24 = new Dimension(150, 24),
		d_24_24 = new Dimension(24, 24);

	/**
	 * Names follow the constructor order top, left, bottom, right, for example insets_2_5_5_2 is
	 * top 2, left 5, bottom 5, right 2; these are shared mutable objects, so changing a field
	 * affects every user.
	 */
	public static Insets
		insets_0_0_0_0 = new Insets(0, 0, 0, 0),
		insets_0_2_0_0 = new Insets(0, 2, 0, 0),
		insets_0_2_0_2 = new Insets(0, 2, 0, 2),
		insets_2_2_2_2 = new Insets(2, 2, 2, 2),
		insets_2_5_2_5 = new Insets(2, 5, 2, 5),
		insets_2_2_5_5 = new Insets(2, 2, 5, 5),
		insets_2_5_5_2 = new Insets(2, 5, 5, 2),
		insets_2_5_5_5 = new Insets(2, 5, 5, 5),
		insets_5_2_2_2 = new Insets(5, 2, 2, 2),
		insets_5_2_2_5 = new Insets(5, 2, 2, 5),
		insets_5_2_5_5 = new Insets(5, 2, 5, 5),
		insets_5_2_5_2 = new Insets(5, 2, 5, 2),
		insets_5_5_2_2 = new Insets(5, 5, 2, 2),
		insets_5_5_2_5 = new Insets(5, 5, 2, 5),
		insets_5_5_5_2 = new Insets(5, 5, 5, 2),
		insets_10_2_2_2 = new Insets(10, 2, 2, 2),
		insets_5_5_5_5 = new Insets(5, 5, 5, 5),
		insets_5_0_0_0 = new Insets(5, 0, 0, 0),
		insets_10_5_5_5 = new Insets(10, 5, 5, 5);
		
}
