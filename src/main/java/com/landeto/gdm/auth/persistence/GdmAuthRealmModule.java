/*
 * Registers the auth Realm object classes as a library module.
 */
package com.landeto.gdm.auth.persistence;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class GdmAuthRealmModule {
}
