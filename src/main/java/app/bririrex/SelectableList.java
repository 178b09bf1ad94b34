package app.bririrex;

import java.util.Vector;

/** Another name of c8e.dz.m. */
public class SelectableList extends c8e.dz.m {
	/**
	 * Adds nothing; the vector goes straight to the superclass constructor.
	 */
	public SelectableList(Vector v) {
		super(v);
	}
}
