package c8e.gr;

/** Another name of app.common.QuickSorter. */
public abstract class h extends app.common.QuickSorter {
}
