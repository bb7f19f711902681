// Stands in for Couchbase Lite's QueryBuilder.
package com.couchbase.lite;

public final class QueryBuilder {
    private QueryBuilder() {}

    public static Select select(SelectResult... results) { return new Select(results); }
}
