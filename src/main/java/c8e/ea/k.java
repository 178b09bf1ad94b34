package c8e.ea;

/** Another name of app.support.k. */
public class k extends app.support.k {
}
