package com.landeto.gdm.authui;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
