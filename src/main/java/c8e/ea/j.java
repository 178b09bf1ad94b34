package c8e.ea;

/** Another name of c8e.ea.PluginSupport. */
public class j extends c8e.ea.PluginSupport {
}
