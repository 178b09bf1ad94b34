package c8e.dz;

/** Another name of app.bririrex.ContextTextField. */
public class ac extends app.bririrex.ContextTextField {
}
