package c8e.dz;

/** Another name of app.bririrex.EditTextArea. */
public class af extends app.bririrex.EditTextArea {
}
