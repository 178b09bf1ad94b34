/*
 * Edits a database or a publisher. A plain database shows three tabs: database, statistics and
 * properties. For a SourceDatabase the first tab is retitled as publisher, and the statistics and
 * properties tabs are replaced by a source tab that is created on first need and then reused.
 * setDomain chooses the layout on every call, so one panel can move between both kinds. ok() and
 * cancel() also pass through the properties panel, and the menu actions forward to the visual
 * database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DatabaseEditPanel;
import COM.telvarel.ui.panel.DatabasePropEditPanel;
import COM.telvarel.ui.panel.SourceDatabaseEditPanel;
import COM.telvarel.ui.panel.StatisticsEditPanel;

import c8e.menu.DatabaseNodeActions;
import app.domain.Domain;
import app.domain.SourceDatabase;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

/**
 * A tabbed panel for editing databases and publishers.
 */
public class TabbedDatabasePanel extends TabbedEditPanel implements DatabaseNodeActions {

    /**
     * The titles are read once when the class loads and are shared by all instances.
     */
    public static final String STR_PUBLISHER = aq.getTextMessage("CV_Publisher");
    public static final String STR_DATABASE  = aq.getTextMessage("CV_Data_713");
    public static final String STR_STATS     = aq.getTextMessage("CV_Stat");
    public static final String STR_PROPS     = aq.getTextMessage("CV_Prop_866");
    public static final String STR_SOURCE    = aq.getTextMessage("CV_Source");

    /**
     * These three panels are created with the instance and kept even while their tabs are removed.
     */
    DatabaseEditPanel databaseEditPanel = new DatabaseEditPanel();
    StatisticsEditPanel statisticsEditPanel = new StatisticsEditPanel();
    DatabasePropEditPanel databasePropEditPanel = new DatabasePropEditPanel();

    // Not created unless necessary.
    SourceDatabaseEditPanel sourceDatabaseEditPanel;

    public TabbedDatabasePanel() {
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        super.jbInit();
    }

    public void postInit() {
        addTab(STR_DATABASE, databaseEditPanel);
        addTab(STR_STATS,    statisticsEditPanel);
		addTab(STR_PROPS,    databasePropEditPanel);
    }

    public void setDomain(Domain publicationOrDatabase) {
        super.setDomain(publicationOrDatabase);

        databaseEditPanel.setDomain(domain);

        // Example: moving from a database to a publisher finds the statistics tab at an index
        // above -1, removes statistics and properties, and appends the source tab. A second
        // publisher finds no statistics tab and leaves the tabs as they are.
        if (publicationOrDatabase instanceof SourceDatabase) {
            getTabbedPane().setTitleAt(0, STR_PUBLISHER);
            if (getTabbedPane().indexOfComponent(statisticsEditPanel) > -1) {
                getTabbedPane().remove(statisticsEditPanel);
                getTabbedPane().remove(databasePropEditPanel);
                if (sourceDatabaseEditPanel == null) {
                    sourceDatabaseEditPanel = new SourceDatabaseEditPanel();
                }
                getTabbedPane().add(STR_SOURCE, sourceDatabaseEditPanel);
            }
            // The source panel receives the domain only when it exists and is currently in the
            // pane.
            if (sourceDatabaseEditPanel != null &&
                getTabbedPane().indexOfComponent(sourceDatabaseEditPanel) > -1) {
                sourceDatabaseEditPanel.setDomain(domain);
            }
        } else {
                // Change title to DATABASE
            getTabbedPane().setTitleAt(0, STR_DATABASE);
            // A missing statistics tab means the publisher layout is active, so statistics and
            // properties are appended again and the source tab is dropped.
            if (getTabbedPane().indexOfComponent(statisticsEditPanel) == -1) {
                addTab(STR_STATS,    statisticsEditPanel);
                addTab(STR_PROPS,    databasePropEditPanel);
                if (sourceDatabaseEditPanel != null &&
                    getTabbedPane().indexOfComponent(sourceDatabaseEditPanel) > -1) {
                    getTabbedPane().remove(sourceDatabaseEditPanel);
                }
            }
            // The statistics and properties panels receive the domain only in the database layout.
            statisticsEditPanel.setDomain(domain);
            databasePropEditPanel.setDomain(domain);
        }
       	// The status text is cleared after every switch, whichever layout was chosen.
       	setStatusText("");
    }

    public void newAlias() {
        getVisualDatabasePanel().newAlias();
    }

    public void newClassAlias() {
        getVisualDatabasePanel().newClassAlias();
    }

    public void newMethodAlias() {
        getVisualDatabasePanel().newMethodAlias();
    }

    public void newAggregate() {
        getVisualDatabasePanel().newAggregate();
    }

    public void newWorkUnit() {
        getVisualDatabasePanel().newWorkUnit();
    }

    public void newSchema() {
        getVisualDatabasePanel().newSchema();
    }

    public void newTable() {
        getVisualDatabasePanel().newTable();
    }

    public void newTrigger() {
        getVisualDatabasePanel().newTrigger();
    }

    public void newView() {
        getVisualDatabasePanel().newView();
    }

    public void newJarFile() {
        getVisualDatabasePanel().newJarFile();
    }

    public void newStoredStatement() {
        getVisualDatabasePanel().newStoredStatement();
    }

    public void newPublication() {
        getVisualDatabasePanel().newPublication();
    }

    public void newDatabase() {
        getVisualDatabasePanel().newDatabase();
    }

    public void refreshDatabase() {
        getVisualDatabasePanel().refreshDatabase();
    }

    public void convertToSource() {
        getVisualDatabasePanel().convertToSource();
    }

    public void shutdownDB() {
        getVisualDatabasePanel().shutdownDB();
    }

	public void closeDatabase() {
        getVisualDatabasePanel().closeDatabase();
	}

    public void updateDatabase() {
		getVisualDatabasePanel().updateDatabase();
    }

    public ImageIcon getToolBarIcon() {
        return b.getDatabaseWithMenu();
    }

    /**
     * Reports delete as unavailable for this panel.
     */
    public boolean enableDelete() {
        return false;
    }

    /**
     * Empty, so the toolbar home action does nothing here.
     */
    public void toolBarHome() {
    }

	public void stopCurrentlyExecutingQuery() {
		databaseEditPanel.stopCurrentlyExecutingQuery();
	}

    /**
     * Statistics settings go to the statistics panel even while its tab is removed.
     */
    public void setUseStatistics(boolean useStatistics) {
        statisticsEditPanel.setUseStatistics(useStatistics);
    }

    public void setNeedMoreStats(boolean needMoreStats) {
        statisticsEditPanel.setNeedMoreStats(needMoreStats);
    }

    /**
     * The parent ok runs first. Only if the properties panel also accepts is the parent ok run
     * again and edits cleared; otherwise false is returned with edits untouched.
     */
    public boolean ok() {
    	if(!super.ok()) {
    		return false;
    	}

    	if (databasePropEditPanel.ok()) {
    		super.ok();
    		setEdits(false);
     		return true;
    	}

    	return false;
   }

   /**
    * The properties panel cancels before the parent cancel runs.
    */
   public void cancel() {
    	databasePropEditPanel.cancel();
    	super.cancel();
   }

   /**
    * Every edit-state change also tells the properties panel that its selection changed.
    */
   public void setEdits(boolean edits) {
    	super.setEdits(edits);
      	databasePropEditPanel.selectionChanged();
    }

}
