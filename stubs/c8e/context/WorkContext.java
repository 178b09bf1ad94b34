// Stand-in for the engine's c8e.context.WorkContext (the context a background task of the engine
// is serviced in). The program only names it as the parameter type of app.work.BackgroundTask,
// which nothing implements; it has no members here.
package c8e.context;

public interface WorkContext {
}
