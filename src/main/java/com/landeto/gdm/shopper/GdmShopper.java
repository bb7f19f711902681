/*
 * Holds a plain, unmanaged copy of a shopper's five fields, so the data stays usable after the
 * Realm database that produced it is closed. The manager builds these with fromRealmShopper while
 * the database is open and passes them in to save and delete. The four-argument constructor fills
 * email with "" instead of leaving it null.
 */
package com.landeto.gdm.shopper;

public class GdmShopper {

  private String shopperId;
  private String customerNumber;
  private String callInPin;
  private String username;
  private String email;

  public String getShopperId() {
    return shopperId;
  }

  public String getCustomerNumber() {
    return customerNumber;
  }

  public String getCallInPin() {
    return callInPin;
  }

  public String getUsername() {
    return username;
  }

  public String getEmail() {
    return email;
  }

  public void setShopperId(String shopperId) {
    this.shopperId = shopperId;
  }

  public void setCustomerNumber(String customerNumber) {
    this.customerNumber = customerNumber;
  }

  public void setCallInPin(String callInPin) {
    this.callInPin = callInPin;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public GdmShopper() {
  }

  public GdmShopper(String shopperId, String customerNumber, String callInPin, String username) {
    // The email defaults to "", so save stores an empty string rather than null for shoppers
    // created this way.
    this(shopperId, customerNumber, callInPin, username, "");
  }

  public GdmShopper(String shopperId, String customerNumber, String callInPin, String username, String email) {
    this.shopperId = shopperId;
    this.customerNumber = customerNumber;
    this.callInPin = callInPin;
    this.username = username;
    this.email = email;
  }

  /**
   * realmShopper must be non-null and still readable, so this has to run before its database is
   * closed, as the manager's getters do.
   */
  public static GdmShopper fromRealmShopper(GdmRealmShopper realmShopper) {
    return new GdmShopper(
            realmShopper.getShopperId(),
            realmShopper.getCustomerNumber(),
            realmShopper.getCallInPin(),
            realmShopper.getUsername(),
            realmShopper.getEmail()
    );
  }
}
