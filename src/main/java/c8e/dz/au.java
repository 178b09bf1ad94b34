package c8e.dz;

/** Another name of app.bririrex.ColumnDefinitionTableModel. */
public class au extends app.bririrex.ColumnDefinitionTableModel {
}
