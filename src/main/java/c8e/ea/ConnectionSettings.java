package c8e.ea;

/** Another name of c8e.ea.ah. */
public class ConnectionSettings extends c8e.ea.ah {
}
