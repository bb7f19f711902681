// Stands in for Couchbase Lite's Query: runs its select, where, order and limit over the database's documents.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {
    static final class Spec {
        final SelectResult[] results;
        final Database database;
        Expression where;
        Ordering[] orderings = new Ordering[0];
        Expression limit;
        Expression offset;

        Spec(SelectResult[] results, Database database) {
            this.results = results;
            this.database = database;
        }
    }

    final Spec spec;

    Query(Spec spec) { this.spec = spec; }

    /**
     * Filtering, ordering and paging run in memory over a snapshot of every document here, whereas
     * Couchbase Lite runs the query in its database engine.
     */
    public ResultSet execute() throws CouchbaseLiteException {
        List<Document> rows = new ArrayList<>();
        for (Document document : spec.database.snapshot()) {
            if (spec.where == null || Boolean.TRUE.equals(spec.where.evaluate(document))) rows.add(document);
        }
        Comparator<Document> order = null;
        for (Ordering ordering : spec.orderings) {
            order = order == null ? ordering.comparator() : order.thenComparing(ordering.comparator());
        }
        if (order != null) rows.sort(order);
        if (spec.limit != null) {
            int offset = spec.offset == null ? 0 : ((Number) spec.offset.evaluate(null)).intValue();
            int limit = ((Number) spec.limit.evaluate(null)).intValue();
            rows = rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size()));
        }
        List<Result> results = new ArrayList<>();
        for (Document document : rows) results.add(new Result(spec.results, spec.database.getName(), document));
        return new ResultSet(results);
    }

    Query limited(Expression limit, Expression offset) {
        spec.limit = limit;
        spec.offset = offset;
        return new Query(spec);
    }
}
