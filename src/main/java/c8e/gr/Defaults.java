package c8e.gr;

/** Another name of app.common.LayoutConstants. */
public abstract class Defaults extends app.common.LayoutConstants {
}
