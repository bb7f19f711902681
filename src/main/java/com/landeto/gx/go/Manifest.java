/*
 * Holds the application's C2D_MESSAGE permission name as a constant string.
 */
package com.landeto.gx.go;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.landeto.gx.go.permission.C2D_MESSAGE";
  }
}
