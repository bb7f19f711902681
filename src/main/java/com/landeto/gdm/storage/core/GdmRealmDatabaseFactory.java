package com.landeto.gdm.storage.core;

import io.realm.RealmConfiguration;

/**
 * Creates and deletes databases for a configuration; GdmRealmDatabase.init installs other
 * implementations.
 */
public interface GdmRealmDatabaseFactory {

    GdmRealmDatabase createRealmDatabase(RealmConfiguration realmConfiguration);
    public boolean deleteRealm(RealmConfiguration realmConfig);
}
