package c8e.gr;

/** Another name of app.common.LayoutConstants. */
public abstract class d extends app.common.LayoutConstants {
}
