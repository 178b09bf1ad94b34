package c8e.dz;

/** Another name of app.bririrex.ZipTreeCellRenderer. */
public class bc extends app.bririrex.ZipTreeCellRenderer {
}
