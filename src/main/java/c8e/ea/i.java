package c8e.ea;

/** Another name of c8e.ea.MenuPastOpenAdapter. */
public class i extends c8e.ea.MenuPastOpenAdapter {
	public i(v adaptee) {
		super(adaptee);
	}
}
