package c8e.dz;

/** Another name of app.bririrex.ContextTextField. */
public class EditField extends app.bririrex.ContextTextField {
}
