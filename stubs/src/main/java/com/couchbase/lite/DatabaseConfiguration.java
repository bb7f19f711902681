// Stands in for Couchbase Lite's DatabaseConfiguration.
package com.couchbase.lite;

public class DatabaseConfiguration {
    private String directory = "";

    public String getDirectory() { return directory; }

    public void setDirectory(String directory) {
        this.directory = directory;
    }
}
