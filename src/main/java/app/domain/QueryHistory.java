package app.domain;

import java.util.Stack;

/**
 * The class is a place to store SQL queries to
 * use them later
 */
public class QueryHistory {
    String sqlInProgress = "";
    boolean curQueryExecutionStatus = true;
    int queryHistoryLimit;
    /**
     * Currently executed statement is storing here
     */
    public c8e.eb.e currentHistory;

    /**
     * The stack holds the queries which were loaded
     * prior to the current query;
     * to get any of them the Back method can be called.
     * At first, the current statement moves to the
     * forwardHistory stack (in case we want return to it
     * later using the Forward method), then the last query
     * from backHistory stack becomes the current one.
     */
    public Stack backHistory = new Stack();

    /**
     * This Stack holds the queries put aside by the Back method.
     * The Forward method moves the current query to the
     * backHistory stack and makes the last of these current again.
     */
    public Stack forwardHistory = new Stack();

    public QueryHistory() {
        // Throws NumberFormatException if the configured limit is not an integer string.
        queryHistoryLimit = Integer.parseInt(c8e.ea.ah.getQueryHistoryLimit());
    }

    /**
     * Pushes the current entry again without changing it, so after a pop it can be both current
     * and on the back stack.
     */
    public void cleanupHistoryAfterError() {
        backHistory.addElement(currentHistory);
    }

    /**
     * A new query flattens the forward stack onto the back stack, newest last, and then clears it.
     */
    public void addHistory(c8e.eb.e history) {
        if (currentHistory == null)
            currentHistory = history;
        else {
            if (currentHistory != null)
                backHistory.addElement(currentHistory);
            for (int i = forwardHistory.size() - 1; i > -1; i--) {
                backHistory.addElement(forwardHistory.elementAt(i));
            }
            // Trims only one entry, and only on exact equality; flattening many forward entries
            // can push the size past the limit, and then this never trims again.
            if (backHistory.size() == queryHistoryLimit) {
                backHistory.removeElementAt(0);
            }
            currentHistory = history;
            forwardHistory.removeAllElements();
        }
    }

    /**
     * Marks the current query as failed; with no current entry nothing is stored and history is
     * ignored.
     */
    public void addToBackHistory(c8e.eb.e history) {
        curQueryExecutionStatus = false;
        if (currentHistory != null) {
            backHistory.addElement(currentHistory);
            currentHistory = history;
        }
    }

    public void setSqlInProgress(String sqlInProgress) {
        this.sqlInProgress = sqlInProgress;
    }

    public String getSqlInProgress() {
        return sqlInProgress;
    }

    public boolean getCurrentQueryExecutionStatus() {
        return curQueryExecutionStatus;
    }

    public void setCurrentQueryExecutionStatus(boolean curQueryExecutionStatus) {
        this.curQueryExecutionStatus = curQueryExecutionStatus;
    }

    public c8e.eb.e getCurrentHistory() {
        return currentHistory;
    }

    /**
     * Pops without moving the current entry to forwardHistory, so that entry is dropped from
     * history.
     */
    public c8e.eb.e resetCurrentHistory() {
        if (backHistory.size() != 0)
            currentHistory = (c8e.eb.e) backHistory.pop();
        else
            return null;

        return currentHistory;
    }

    /**
     * Returns null when there is nothing back; otherwise the current entry moves to
     * forwardHistory.
     */
    public c8e.eb.e getBackHistory() {
        if (backHistory.size() == 0) {
            return null;
        } else {
            if (currentHistory != null)
                forwardHistory.addElement(currentHistory);
            currentHistory = (c8e.eb.e) backHistory.pop();
            return currentHistory;
        }
    }

    public c8e.eb.e getForwardHistory() {
        if (forwardHistory.size() == 0) {
            return null;
        } else {
            if (currentHistory != null)
                backHistory.addElement(currentHistory);
            currentHistory = (c8e.eb.e) forwardHistory.pop();
            return currentHistory;
        }
    }

    public boolean hasBackHistory() {
        return backHistory.size() > 0;
    }

    public boolean hasForwardHistory() {
        return forwardHistory.size() > 0;
    }

}
