/*
 * Declares a Realm library module that covers every model class here, including GdmRealmShopper.
 */
package com.landeto.gdm.shopper;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class GdmShopperRealmModule {
}
