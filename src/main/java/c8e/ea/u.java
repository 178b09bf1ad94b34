package c8e.ea;

/** Another name of app.support.ErrorLogStream. */
public class u extends app.support.ErrorLogStream {
	public u(String fname) throws Exception {
		super(fname);
	}
}
