package c8e.dz;

/** Another name of app.bririrex.DisposeOnCloseAdapter. */
public class z extends app.bririrex.DisposeOnCloseAdapter {
}
