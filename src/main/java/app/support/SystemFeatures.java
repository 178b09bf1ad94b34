package app.support;

/** Another name of c8e.ea.PluginSupport. */
public class SystemFeatures extends c8e.ea.PluginSupport {
}
