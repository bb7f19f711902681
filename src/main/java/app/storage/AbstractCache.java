/*
 * Gives every cache operation a default that does nothing, with getItems returning null, so
 * subclasses override only what they support.
 */
package app.storage;

import app.session.DomainData;
import java.util.List;

public abstract class AbstractCache {
    public void save() {
    }

    public void load() {
    }

    public List<DomainData> getItems() {
        return null;
    }

    public void setItems(List<DomainData> entries) {
    }

    public void put(DomainData value) {
    }

}
