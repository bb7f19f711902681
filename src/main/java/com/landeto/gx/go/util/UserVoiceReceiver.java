/*
 * Static holder for the feedback provider; init sets or replaces it, and getInstance throws a
 * RuntimeException if init never ran.
 */
package com.landeto.gx.go.util;

public class UserVoiceReceiver {
  static UserVoiceModuleProvider provider;

  public static void init(UserVoiceModuleProvider module) {
    provider = module;
  }

  public static UserVoiceModuleProvider getInstance() {
    if(provider == null) {
      throw new RuntimeException("Init must be called before calling this method");
    }
    return provider;
  }
}
