package c8e.dz;

/** Another name of app.bririrex.ZipTreeTableModel. */
public class aq extends app.bririrex.ZipTreeTableModel {
	public aq(Object rootNode) {
		super(rootNode);
	}
}
