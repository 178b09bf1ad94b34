package c8e.ea;

/** Another name of app.support.FormLayout. */
public class o extends app.support.FormLayout {
}
