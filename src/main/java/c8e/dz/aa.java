package c8e.dz;

/** Another name of app.bririrex.DomainTable. */
public class aa extends app.bririrex.DomainTable {
}
