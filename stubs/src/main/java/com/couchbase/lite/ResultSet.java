// Stands in for Couchbase Lite's ResultSet.
package com.couchbase.lite;

import java.util.Iterator;
import java.util.List;

public class ResultSet implements Iterable<Result> {
    private final List<Result> results;

    ResultSet(List<Result> results) { this.results = results; }

    /**
     * The same list comes back on every call and each iterator starts over, unlike Couchbase Lite,
     * whose result set is used up once enumerated.
     */
    public List<Result> allResults() { return results; }

    @Override public Iterator<Result> iterator() { return results.iterator(); }
}
