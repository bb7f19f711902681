/*
 * Opens a private preferences file for one shopper, seeds it with the defaults from the settings
 * XML and registers this object as its change listener. The file name comes from the pattern, so
 * shopper id "42" gives "shopper_42_prefs". The change callback does nothing here, so subclasses
 * override it to react to edits. Call tearDown when finished to remove the registration.
 */
package com.landeto.gx.go.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.landeto.gx.go.R;

public class SharedPreferencesUtil implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected final String SHARED_PREFERENCES_NAME_PATTERN = "shopper_%s_prefs";
    protected SharedPreferences sharedPreferences;
    protected String filename;

    public SharedPreferencesUtil(Context context, String shopperId) {
        filename = String.format(SHARED_PREFERENCES_NAME_PATTERN, shopperId);
        // With readAgain false, the XML defaults are applied only on the first run for this file,
        // so values already stored are not overwritten.
        PreferenceManager.setDefaultValues(context, filename, Context.MODE_PRIVATE, R.xml.settings_prefs, false);
        sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        //override
    }

    public String getFilename() {
        return this.filename;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * This is the only place the listener is unregistered.
     */
    public void tearDown() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }
}
