package com.landeto.gx.go.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Environment {

  /** Sharted preference file name */
  private static final String SHARED_PREF_VERSION = "shared_pref_version";

  /** Key to the value of the last version (version when last updated) */
  private static final String APP_VERSION = "version";

  static private SharedPreferences sharedPreferences;

  /**
   * Returns the current version name of the app.
   */
  public static String getVersion() {
    return "2.2.1";
  }

  /**
   * Puts the current version in SharedPreference and returns the last version
   * @return the previous version of the app
   */
  public static String getPreviousAppVersion(Context context) {
    // Stores the preferences handle in the static field, which updateVersion reads, so this must
    // run before any call to updateVersion.
    sharedPreferences = context.getSharedPreferences(SHARED_PREF_VERSION, Context.MODE_PRIVATE);
    String previousVersion = sharedPreferences.getString(APP_VERSION, null);
    // A stored version that differs is overwritten with the current one, but the old value is
    // still the one returned.
    if(previousVersion != null){
      if(!previousVersion.equals(getVersion())) {
        //we have a revision we need to update shared preference with the new revision
        updateVersion();
      }
    } else {
      //we have edge case where the app has never been run before on this device so set the last
      //version to the current version.
      updateVersion();
      // On first run the current version is returned, so callers see no upgrade.
      previousVersion = getVersion();
    }
    return previousVersion;
  }

  /**
   * Update the SharedPreference with the versionName
   */
  private static void updateVersion() {
    final SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(APP_VERSION, getVersion());
    editor.apply();
  }
}
