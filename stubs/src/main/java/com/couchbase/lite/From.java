// Stands in for Couchbase Lite's From.
package com.couchbase.lite;

public class From extends Query {
    From(Spec spec) { super(spec); }

    public Where where(Expression expression) {
        spec.where = expression;
        return new Where(spec);
    }

    public OrderBy orderBy(Ordering... orderings) {
        spec.orderings = orderings;
        return new OrderBy(spec);
    }

    public Query limit(Expression limit, Expression offset) { return limited(limit, offset); }
}
