/*
 * Reads the market id from a string resource of the shared module.
 */
package com.landeto.gdm.shared.util;

import android.content.Context;

import com.landeto.gdm.shared.R;

public class GdmLocaleUtil {

    public static String getValidMarketId(final Context context) {
        return context.getString(R.string.godaddy_market_id);
    }
}
