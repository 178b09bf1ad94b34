package c8e.dz;

/** Another name of app.bririrex.TreeView. */
public class ab extends app.bririrex.TreeView {
}
