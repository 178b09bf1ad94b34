package c8e.gr;

/** Another name of app.common.AppConstants. */
public abstract class e extends app.common.AppConstants {
}
