// Stands in for Couchbase Lite's Database: documents in memory, shared by every Database on the same path.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Database {
    private static final Map<String, Map<String, Map<String, Object>>> STORES = new ConcurrentHashMap<>();

    private final String name;
    private final String path;

    public Database(String name) throws CouchbaseLiteException { this(name, new DatabaseConfiguration()); }

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        if (name == null || name.isEmpty()) throw new CouchbaseLiteException("Invalid database name");
        this.name = name;
        path = config.getDirectory() + "/" + name;
    }

    public String getName() { return name; }

    private Map<String, Map<String, Object>> store() {
        return STORES.computeIfAbsent(path, p -> new LinkedHashMap<>());
    }

    public void save(MutableDocument document) throws CouchbaseLiteException {
        save(document, ConcurrencyControl.LAST_WRITE_WINS);
    }

    public boolean save(MutableDocument document, ConcurrencyControl concurrencyControl) throws CouchbaseLiteException {
        Map<String, Map<String, Object>> store = store();
        synchronized (store) {
            // This stub fails on any existing id, even when saving an update to a document read
            // from this database; Couchbase Lite fails only when the stored revision has changed
            // since it was read.
            if (concurrencyControl == ConcurrencyControl.FAIL_ON_CONFLICT && store.containsKey(document.getId())) {
                return false;
            }
            store.put(document.getId(), new LinkedHashMap<>(document.toMap()));
        }
        return true;
    }

    public Document getDocument(String id) {
        Map<String, Map<String, Object>> store = store();
        synchronized (store) {
            Map<String, Object> props = store.get(id);
            return props == null ? null : new Document(id, props);
        }
    }

    public void delete(Document document) throws CouchbaseLiteException {
        if (document == null) throw new CouchbaseLiteException("No document to delete");
        Map<String, Map<String, Object>> store = store();
        synchronized (store) {
            store.remove(document.getId());
        }
    }

    /** Runs the work; writes of this stand-in are applied at once. */
    public void inBatch(Runnable work) throws CouchbaseLiteException { work.run(); }

    public void delete() throws CouchbaseLiteException {
        // Only the in-memory store is dropped, so a later call on this object quietly starts an
        // empty store; Couchbase Lite closes a deleted database, and later calls fail.
        STORES.remove(path);
    }

    List<Document> snapshot() {
        Map<String, Map<String, Object>> store = store();
        List<Document> documents = new ArrayList<>();
        synchronized (store) {
            store.forEach((id, props) -> documents.add(new Document(id, props)));
        }
        return documents;
    }
}
