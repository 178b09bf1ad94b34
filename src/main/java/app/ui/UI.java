package app.ui;

/**
 * Another name of the text-message class {@link c8e.ui.ApplicationUI}; all its members are
 * static and inherited.
 */
public class UI extends c8e.ui.ApplicationUI {
}
