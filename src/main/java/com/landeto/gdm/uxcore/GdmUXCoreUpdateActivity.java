package com.landeto.gdm.uxcore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeto.gdm.shared.util.GdmAndroidUtil;

/**
 * Activity that should be launched when a pre-requisite update is required for the app to be used.
 *
 * Note that an extra string resource "upgrade_main_text" needs to be added with a format string containing a single
 * %s placeholder for the app name, e.g. "Please update %s for a better experience.". The update activity can then be
 * displayed in the following way:
 * <pre>
 *     GdmUXCoreUpdateActivity.appName = getString(R.string.app_name);
 *     startActivity(new Intent(this, GdmUXCoreUpdateActivity.class));
 * </pre>
 */
public class GdmUXCoreUpdateActivity extends AppCompatActivity
{
    /**
     * Must be set before the activity starts. If it is null, String.format inserts "null" into the
     * text.
     */
    public static String appName;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must contain these ids with these view types, or the casts below fail.
        setContentView(R.layout.activity_upgrade);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        final LinearLayout upgradeButton = (LinearLayout) findViewById(R.id.accountErrorActivity_buttonCall);
        final GdmUXCoreFontTextView upgradeText = (GdmUXCoreFontTextView) findViewById(R.id.upgrade_text);
        final GdmUXCoreFontTextView buttonText = (GdmUXCoreFontTextView) findViewById(R.id.button_text);
        final GdmUXCoreFontTextView closeAppLink = (GdmUXCoreFontTextView) findViewById(R.id.close_app_link);
        final TextView upgradeMainText = (TextView) findViewById(R.id.upgrade_main_text);

        // The format string needs at least one %s. Any further placeholder throws
        // MissingFormatArgumentException.
        upgradeMainText.setText(String.format(getString(R.string.upgrade_main_text), appName));

        // Set Fonts
        buttonText.setFont(GdmFonts.BOING_BLACK);
        upgradeText.setFont(GdmFonts.BOING_BLACK);
        closeAppLink.setFont(GdmFonts.BOING_BLACK);

        // The theme must not already supply a window action bar, or setSupportActionBar throws.
        setSupportActionBar(toolbar);

        upgradeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                GdmAndroidUtil.launchMarketActivity(GdmUXCoreUpdateActivity.this);
                // Finishing after opening the store means returning from the store does not come
                // back to this screen.
                finish();
            }
        });

        closeAppLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // This closes only this activity, not the rest of the task.
                finish();
            }
        });
    }
}
