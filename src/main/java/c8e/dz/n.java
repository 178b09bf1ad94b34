package c8e.dz;

/** Another name of app.bririrex.DomainComboBox. */
public class n extends app.bririrex.DomainComboBox {
}
