package c8e.gr;

/** Another name of app.common.LayoutConstants. */
public abstract class LayoutConstants extends app.common.LayoutConstants {
}
