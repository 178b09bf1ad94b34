package c8e.common;

/** Another name of app.common.LayoutConstants. */
public abstract class GUITools extends app.common.LayoutConstants {
}
