/*
 * Writes the cache's current entries to the cache file on the thread that runs it.
 */
package app.storage;

public class CacheSaveTask implements Runnable {
    public final EventCache cache;

    public CacheSaveTask(EventCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        CacheFile.write(cache.entries, cache.context);
    }
}
