package c8e.dz;

/** Another name of app.bririrex.SchemaComboBox. */
public class ai extends app.bririrex.SchemaComboBox {
}
