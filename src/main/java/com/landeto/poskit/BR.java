package com.landeto.poskit;

/**
 * Integer ids for this package's bindable names, the same numbers DataBinderMapperImpl's
 * InnerBrLookup registers, with 0 kept for _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int cardReaderState = 1;

  public static final int configState = 2;

  public static final int criticalLevel = 3;

  public static final int fragment = 4;

  public static final int isEnable = 5;

  public static final int model = 6;

  public static final int parentViewModel = 7;

  public static final int paymentMethodAvailable = 8;

  public static final int paymentMethodEnabled = 9;

  public static final int paymentMethodImage = 10;

  public static final int paymentMethodLoading = 11;

  public static final int paymentMethodText = 12;

  public static final int progress = 13;

  public static final int secondaryViewModel = 14;

  public static final int viewModel = 15;
}
