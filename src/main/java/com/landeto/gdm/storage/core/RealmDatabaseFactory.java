/*
 * Creates RealmDatabase-backed GdmRealmDatabase instances and deletes the Realm files belonging to
 * a configuration.
 */
package com.landeto.gdm.storage.core;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmDatabaseFactory implements GdmRealmDatabaseFactory {

    @Override
    public GdmRealmDatabase createRealmDatabase(RealmConfiguration config) {
        return new RealmDatabase(config);
    }

    @Override
    public boolean deleteRealm(RealmConfiguration config) {
        return Realm.deleteRealm(config);
    }
}
