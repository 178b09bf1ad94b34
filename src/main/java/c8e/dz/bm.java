package c8e.dz;

/** Another name of app.bririrex.TreeTable. */
public class bm extends app.bririrex.TreeTable {
	public bm(app.bririrex.TreeTableModel model) {
		super(model);
	}
}
