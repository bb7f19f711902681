// Stands in for Couchbase Lite's CouchbaseLite (library start-up), which no registry here serves.
package com.couchbase.lite;

import android.content.Context;

public final class CouchbaseLite {
    private CouchbaseLite() {}

    /** Nothing to load: databases of this stand-in live in memory. */
    public static void init(Context context) {}
}
