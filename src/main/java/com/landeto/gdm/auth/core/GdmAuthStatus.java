/*
 * Lets the status enums be handled as one type; any enum already supplies name().
 */
package com.landeto.gdm.auth.core;

public interface GdmAuthStatus {

    String name();

}
