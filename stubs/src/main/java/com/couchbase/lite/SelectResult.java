// Stands in for Couchbase Lite's SelectResult (a column of a query's result).
package com.couchbase.lite;

public class SelectResult {
    /** Null for all(): the whole document, named after the database. */
    final Expression expression;
    final String name;

    private SelectResult(Expression expression, String name) {
        this.expression = expression;
        this.name = name;
    }

    public static SelectResult all() { return new SelectResult(null, null); }

    public static SelectResult expression(Expression expression) {
        return new SelectResult(expression, expression == Meta.id ? "id" : null);
    }
}
