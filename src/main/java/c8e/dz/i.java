package c8e.dz;

/** Another name of app.bririrex.HoverButton. */
public class i extends app.bririrex.HoverButton {
}
