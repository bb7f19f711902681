/*
 * Adapts GdmRealmResults for list views. It hands the wrapped RealmResults to RealmBaseAdapter and
 * reads items through the wrapper. getItem and getCount check for missing or invalidated results
 * and return null or 0 instead of reading them.
 */
package com.landeto.gdm.storage.core;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;
import io.realm.RealmResults;

public abstract class GdmRealmBaseAdapter<T extends RealmObject> extends RealmBaseAdapter<T> {

    protected GdmRealmResults<T> gdmRealmResults;

    public GdmRealmBaseAdapter(GdmRealmResults<T> realmResults) {
        // A null wrapper passes null to the superclass, and the guards below then report an empty
        // list.
        super(realmResults != null ? realmResults.getRealmResults() : null);
        this.gdmRealmResults = realmResults;
    }

    protected boolean isRealmResultsValid(RealmResults<T> results){
        return results != null && results.isValid();
    }

    @Override
    public T getItem(int i) {
        T item = null;
        if (gdmRealmResults != null && isRealmResultsValid(gdmRealmResults.getRealmResults())){
            item = gdmRealmResults.get(i);
        }
        return item;
    }

    @Override
    public int getCount() {
        int count = 0;
        // For example, once the results become invalid the count is 0, so the view shows no rows
        // and never calls getItem on them.
        if (gdmRealmResults != null && isRealmResultsValid(gdmRealmResults.getRealmResults()) ){
            count = gdmRealmResults.size();
        }
        return count;
    }
}
