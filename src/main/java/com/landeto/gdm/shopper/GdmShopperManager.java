package com.landeto.gdm.shopper;

import android.content.Context;

import com.landeto.gdm.storage.core.GdmRealmDatabase;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own database handle and closes it in finally, returning GdmShopper copies
 * rather than stored objects.
 */
public class GdmShopperManager {

  /**
   * Stays null until init is called; getInstance throws while it is null.
   */
  private static GdmShopperManager instance = null;

  private final RealmConfiguration realmConfig;

  /**
   * Creates an instance of the Shopper Manager backed by the "GdmShopper.realm" file and
   * deletes the realm if a migration is needed.
   *
   * @param context application context
   */
  public GdmShopperManager(Context context) {
    realmConfig = new RealmConfiguration.Builder()
      .name("GdmShopper.realm")
      .modules(new GdmShopperRealmModule())
      .deleteRealmIfMigrationNeeded()
      .build();
  }
  /**
   * Uses the given configuration as is, instead of the default shopper file.
   */
  public GdmShopperManager(RealmConfiguration realmConfiguration) {
    realmConfig = realmConfiguration;
  }

  /**
   * Replaces any earlier instance; a null argument makes later getInstance calls throw.
   */
  public static void init(GdmShopperManager mgr) {
    instance = mgr;
  }

  public static GdmShopperManager getInstance() {
    if (instance == null) {
      throw new GdmShopperRuntimeException("init method must be called from Application onCreate method before first use");
    }
    return instance;
  }

  /**
   * Save/Create a shopper object
   *
   * @param shopper of type {@link GdmShopper}
   */
  public void saveShopper(GdmShopper shopper) {
    GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
    try {
      // The result is ignored, so a failed save is only logged.
      GdmRealmShopper.save(realmDatabase, shopper);
    } finally {
      realmDatabase.close();
    }
  }

  /**
   * Get the current logged in shopper
   */
  public GdmShopper getCurrentShopper() {
    GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
    try {
      // Copied into a GdmShopper while the handle is still open.
      GdmRealmShopper realmShopper = GdmRealmShopper.getCurrent(realmDatabase);
      GdmShopper acct = null;
      if (realmShopper != null) {
        acct = GdmShopper.fromRealmShopper(realmShopper);
      }
      return acct;
    } finally {
      realmDatabase.close();
    }
  }

  /**
   * Get all shoppers.
   *
   * @return a list of {@link GdmShopper}
   */
  public List<GdmShopper> getShoppers() {
    GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
    List<GdmShopper> shoppers = new ArrayList<>();
    try {
      List<GdmRealmShopper> realmShoppers = GdmRealmShopper.all(realmDatabase);
      for (GdmRealmShopper realmAccount: realmShoppers) {
        // Each row is copied before the finally block closes the handle.
        shoppers.add(GdmShopper.fromRealmShopper(realmAccount));
      }
    } finally {
      realmDatabase.close();
    }

    return shoppers;
  }

  /**
   * Delete a shopper by shopper object.
   *
   * @param shopper of type {@link GdmShopper}
   */
  public void delete(GdmShopper shopper) {
    GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
    try {
      // A null shopper throws NullPointerException; an id with no stored row does nothing.
      GdmRealmShopper.delete(realmDatabase, shopper.getShopperId());
    } finally {
      realmDatabase.close();
    }
  }


  /**
   * Removes every stored shopper in a single transaction.
   */
  public void clearDb() {
    GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
    try {
      realmDatabase.beginTransaction();
      realmDatabase.clear(GdmRealmShopper.class);
      realmDatabase.commitTransaction();
    } finally {
      realmDatabase.close();
    }
  }

}
