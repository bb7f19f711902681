/*
 * Keeps DomainData entries in memory, filled from the cache file when constructed. It writes the
 * whole list back on a new background thread after each put and each save call. setItems replaces
 * the list without writing it.
 */
package app.storage;

import android.content.Context;

import app.log.ErrorCode;
import app.log.Logger;
import app.session.DomainData;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCache extends AbstractCache {

    public CopyOnWriteArrayList<DomainData> entries = null;
    public Context                          context = null;

    public EventCache(Context ctx) {
        this.context = ctx;
        load();
    }

    private void persistAsync() {
        new Thread(new CacheSaveTask(this)).start();
    }

    @Override
    public void save() {
        persistAsync();
    }

    @Override
    public List<DomainData> getItems() {
        // Returns the live list, not a copy, so changes made through it affect what the next save
        // writes.
        return this.entries;
    }

    @Override
    public void load() {
        Logger.write(8, ErrorCode.ERROR_2200, null);
        this.entries = CacheFile.read(context);
        Logger.write(8, ErrorCode.ERROR_2201,
            this.entries != null ? new Integer(this.entries.size()).toString() : "");
        // read returns null for a missing or empty file, so entries is never left null after
        // loading.
        if (this.entries == null)
            this.entries = new CopyOnWriteArrayList<DomainData>();
    }

    @Override
    public void setItems(List<DomainData> entries) {
        // A fresh list is built from the given items, which must not be null because addAll
        // rejects null.
        this.entries = new CopyOnWriteArrayList<DomainData>();
        this.entries.addAll(entries);
    }

    @Override
    public void put(DomainData value) {
        synchronized (this) {
            addOrUpdate(value);
        }
    }

    // Replaces the entry with the same domain, or appends the value, then persists the list.
    private void addOrUpdate(DomainData value) {
        Boolean addIfNoUpdate = true;
        for (int i = 0; i < this.entries.size(); i++) {
            // Only the first matching domain is replaced; for example, an entry with domain Foo is
            // overwritten by a value with domain foo.
            if (this.entries.get(i).getDomain().equalsIgnoreCase(value.getDomain())) {
                Logger.write(16, ErrorCode.ERROR_2202, "Updating " + new Integer(i).toString());
                this.entries.set(i, value);
                addIfNoUpdate = false;
                break;
            }
        }
        if (addIfNoUpdate) {
            Logger.write(8, ErrorCode.ERROR_2203, null);
            this.entries.add(value);
        }
        persistAsync();
    }

}
