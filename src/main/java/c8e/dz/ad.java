package c8e.dz;

/** Another name of app.bririrex.SortableGrid. */
public class ad extends app.bririrex.SortableGrid {
}
