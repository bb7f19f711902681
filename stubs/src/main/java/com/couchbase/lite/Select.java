// Stands in for Couchbase Lite's Select.
package com.couchbase.lite;

public class Select {
    private final SelectResult[] results;

    Select(SelectResult[] results) { this.results = results; }

    public From from(DataSource dataSource) { return new From(new Query.Spec(results, dataSource.database)); }
}
