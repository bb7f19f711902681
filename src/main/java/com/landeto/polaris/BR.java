/*
 * Holds the integer ids that data binding uses to name bindable variables and properties in this
 * package; the ids run without gaps from 0 to 33, and the names after _all follow alphabetical
 * order.
 */
package com.landeto.polaris;

public class BR {
  /**
   * Id 0 is the data binding library's catch-all: a change notified with it, as in
   * notifyPropertyChanged(BR._all), tells bindings that every property may have changed.
   */
  public static final int _all = 0;

  /**
   * The ids are contiguous, so the highest, 33 for viewModel, plus one gives the 34 names known
   * here.
   */
  public static final int accountId = 1;

  public static final int accountViewClicks = 2;

  public static final int adapter = 3;

  public static final int amount = 4;

  public static final int binder = 5;

  public static final int cardReaderState = 6;

  public static final int configState = 7;

  public static final int criticalLevel = 8;

  public static final int displayQuantity = 9;

  public static final int domainModel = 10;

  public static final int filterText = 11;

  public static final int fragment = 12;

  public static final int isEnable = 13;

  public static final int isProductSelected = 14;

  public static final int isSelected = 15;

  public static final int item = 16;

  public static final int listener = 17;

  public static final int model = 18;

  public static final int onClick = 19;

  public static final int orderItem = 20;

  public static final int parentViewModel = 21;

  public static final int paymentMethodAvailable = 22;

  public static final int paymentMethodEnabled = 23;

  public static final int paymentMethodImage = 24;

  public static final int paymentMethodLoading = 25;

  public static final int paymentMethodText = 26;

  public static final int product = 27;

  public static final int progress = 28;

  public static final int secondaryViewModel = 29;

  public static final int supportFragmentManager = 30;

  public static final int transaction = 31;

  public static final int variation = 32;

  public static final int viewModel = 33;
}
