package cloudscape.catalog;

import c8e.ui.ApplicationUI;

import java.sql.PreparedStatement;
import java.util.Enumeration;

/**
 This is a background thread that runs through the StatementRegistry
 and creates the named statements on the server.
*/
class StatementPreparer extends Thread {
  StatementRegistry stmtReg;
  boolean showPrepare;

  volatile boolean finishedPreparing = false;
  boolean passRequested = false;

  /**
   * One pass over the registry. Each statement is stored or prepared through
   * getStoredPreparedStatement. A failure on one statement is swallowed so the rest are still
   * tried.
   */
  void runOne() {
    Enumeration elems = stmtReg.elements();
    Enumeration keys = null;
    if (showPrepare)
      keys = stmtReg.keys();
    if (elems == null)
      return;
    
    while (elems.hasMoreElements()) {
      CachedStatement cstmt = (CachedStatement)elems.nextElement();
      try {
        if (showPrepare)
          ApplicationUI.out.println(cstmt.getStatementText());
        long stt = System.currentTimeMillis();
        PreparedStatement stmt = cstmt.getStoredPreparedStatement();
        if (showPrepare) {
          long end = System.currentTimeMillis();
          String astr = ApplicationUI.getTextMessage("CV_0MillToGetPrepStat", 
					     Long.toString(end - stt));
	  ApplicationUI.out.println(astr);
        }
      } catch (Exception e) {
      }
    }
  }

  public boolean finishedPreparingStatements() {
    return finishedPreparing;
  }

  /**
   * Each pass ends with finishedPreparing set to true. The thread then waits with no timeout until
   * restartPreparing notifies it, and runs another pass. A restart that came during the pass
   * starts the next pass at once.
   */
  public void run() {
    while (true) {
      finishedPreparing = false;
      runOne();
      try {
        synchronized (this) {
          if (!passRequested) {
            finishedPreparing = true;
            wait(0);
          }
          passRequested = false;
        }
      } catch (InterruptedException ie) { }
    }
  }

  StatementPreparer(StatementRegistry reg, String name) {
    super(name);
    this.stmtReg = reg;
    // Timing output is printed only when the system property SysVisual.showPrepare is "true".
    showPrepare = Boolean.getBoolean("SysVisual.showPrepare");
  }
}
