// Stands in for Couchbase Lite's OrderBy.
package com.couchbase.lite;

public class OrderBy extends Query {
    OrderBy(Spec spec) { super(spec); }

    public Query limit(Expression limit, Expression offset) { return limited(limit, offset); }
}
