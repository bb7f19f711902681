// Stands in for Couchbase Lite's DataSource.
package com.couchbase.lite;

public class DataSource {
    final Database database;

    private DataSource(Database database) { this.database = database; }

    public static DataSource database(Database database) { return new DataSource(database); }
}
