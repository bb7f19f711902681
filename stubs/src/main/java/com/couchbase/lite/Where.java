// Stands in for Couchbase Lite's Where.
package com.couchbase.lite;

public class Where extends Query {
    Where(Spec spec) { super(spec); }

    public OrderBy orderBy(Ordering... orderings) {
        spec.orderings = orderings;
        return new OrderBy(spec);
    }

    public Query limit(Expression limit, Expression offset) { return limited(limit, offset); }
}
