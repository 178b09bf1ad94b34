package c8e.ea;

/** Another name of app.support.k. */
public class HelpContexts extends app.support.k {
}
