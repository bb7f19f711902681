/*
 * Stores shopper records in a Realm database through the GdmRealmDatabase wrapper, keyed by
 * shopperId. Each static helper takes a database the caller has already opened. save finds or
 * creates the row and copies the other four fields from a GdmShopper, all inside one transaction.
 * delete looks the row up first and opens a transaction only when the row exists. getCurrent takes
 * the id from the current account's token in GdmAuthAccountManager. On a RealmException, save and
 * delete log it and cancel the transaction, and save then returns null.
 */
package com.landeto.gdm.shopper;

import android.util.Log;

import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.storage.core.GdmRealmDatabase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.util.List;

public class GdmRealmShopper extends RealmObject {

  /**
   * save passes this key to createObject when it creates the row and never rewrites it afterwards.
   */
  @PrimaryKey
  private String shopperId;

  private String customerNumber;

  private String callInPin;

  private String username;

  private String email;

  public String getShopperId() {
    return shopperId;
  }

  public void setShopperId(String shopperId) {
    this.shopperId = shopperId;
  }

  public String getCustomerNumber() {
    return customerNumber;
  }

  public void setCustomerNumber(String customerNumber) {
    this.customerNumber = customerNumber;
  }

  public String getCallInPin() {
    return callInPin;
  }

  public void setCallInPin(String callInPin) {
    this.callInPin = callInPin;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  static GdmRealmShopper save(GdmRealmDatabase realmDatabase, GdmShopper shopper) {
    realmDatabase.beginTransaction();
    try {
      // The lookup runs inside the transaction, so an existing row is updated and createObject is
      // never called with a key that is already stored.
      GdmRealmShopper realmShopper = GdmRealmShopper.get(realmDatabase, shopper.getShopperId());
      if (realmShopper == null) {
        realmShopper = realmDatabase.createObject(GdmRealmShopper.class, shopper.getShopperId());
      }
      // Every field is overwritten, nulls included; a GdmShopper built with the four-argument
      // constructor stores an email of "".
      realmShopper.setCustomerNumber(shopper.getCustomerNumber());
      realmShopper.setCallInPin(shopper.getCallInPin());
      realmShopper.setUsername(shopper.getUsername());
      realmShopper.setEmail(shopper.getEmail());

      realmDatabase.commitTransaction();

      // This is a managed object owned by realmDatabase, so it can be read only while that
      // database stays open.
      return realmShopper;
    } catch (RealmException ex) {
      Log.e("gdm-android-shopper", "Failed to save shopper!", ex);
      // Cancelling discards the partial writes, so the database is not left inside an open
      // transaction.
      realmDatabase.cancelTransaction();
      return null;
    }
  }

  static void delete(GdmRealmDatabase realmDatabase, String shopperId) {
    // The lookup runs outside any transaction, so an unknown id costs no write transaction.
    GdmRealmShopper realmShopper = get(realmDatabase, shopperId);
    // nothing stored under this id
    if (realmShopper == null) {
      return;
    }
    realmDatabase.beginTransaction();
    try {
      realmShopper.deleteFromRealm();
      realmDatabase.commitTransaction();
    } catch (RealmException ex) {
      Log.e("gdm-android-shopper", "Failed to delete shopper!", ex);
      realmDatabase.cancelTransaction();
    }
  }

  static GdmRealmShopper get(GdmRealmDatabase realmDatabase, String shopperId) {
    return realmDatabase
            .where(GdmRealmShopper.class)
            .equalTo("shopperId", shopperId)
            .findFirst();
  }

  /**
   * Returns null when no account is signed in; otherwise it looks up the shopperId carried by that
   * account's token.
   */
  static GdmRealmShopper getCurrent(GdmRealmDatabase realmDatabase) {
    return GdmAuthAccountManager.getInstance().getCurrentAccount() == null ? null : get(realmDatabase, GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getShopperId());
  }

  static List<GdmRealmShopper> all(GdmRealmDatabase realmDatabase) {
    // The GdmRealmResults from allObjects is returned as the list, so its items are tied to
    // realmDatabase.
    return realmDatabase.allObjects(GdmRealmShopper.class);
  }
}
