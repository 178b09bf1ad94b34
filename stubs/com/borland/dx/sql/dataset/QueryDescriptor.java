// Stand-in for the DataExpress QueryDescriptor: the Database and SQL text (with optional Object[] parameters) of a query.
package com.borland.dx.sql.dataset;

public class QueryDescriptor {
    private final Database database;
    private final String queryString;
    private final Object parameters;

    /** executeOnOpen and loadOption are accepted for the callers' signature; loading happens on executeQuery. */
    public QueryDescriptor(Database database, String queryString, Object parameters, boolean executeOnOpen, int loadOption) {
        this.database = database;
        this.queryString = queryString;
        this.parameters = parameters;
    }

    public Database getDatabase() {
        return database;
    }

    public String getQueryString() {
        return queryString;
    }

    public Object getParameters() {
        return parameters;
    }
}
