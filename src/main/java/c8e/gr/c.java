package c8e.gr;

/** Another name of app.common.TaskListener. */
public interface c extends app.common.TaskListener {
}
