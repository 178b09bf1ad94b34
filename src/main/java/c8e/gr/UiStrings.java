package c8e.gr;

/** Another name of app.common.AppConstants. */
public abstract class UiStrings extends app.common.AppConstants {
}
