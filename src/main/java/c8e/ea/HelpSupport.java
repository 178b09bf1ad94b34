package c8e.ea;

/** Another name of c8e.ea.v. */
public class HelpSupport extends c8e.ea.v {
	private HelpSupport(m cv) {
		super(cv);
	}
}
