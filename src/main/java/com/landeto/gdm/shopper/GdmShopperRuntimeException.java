/*
 * An unchecked exception for shopper errors; GdmShopperManager.getInstance throws it when init has
 * not been called.
 */
package com.landeto.gdm.shopper;

public class GdmShopperRuntimeException extends RuntimeException {
  public GdmShopperRuntimeException(String detailMessage) {
    super(detailMessage);
  }

  public GdmShopperRuntimeException(String name, Throwable throwable) {
    super(name, throwable);
  }
}
