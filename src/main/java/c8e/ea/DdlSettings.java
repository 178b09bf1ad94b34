package c8e.ea;

/** Another name of c8e.ea.ah. */
public class DdlSettings extends c8e.ea.ah {
}
