/*
 * Lets the signed-in user type a TOTP secret by hand. The submit listener upper-cases the entry
 * and checks it with secretLooksValid. On success it stores the secret through
 * GdmAuthTotpSecretManager, together with the current account's shopper id and names, and then
 * opens TotpDisplayActivity. On a failed check it shows the error text and swaps the field border
 * to the alert drawable; a later passing attempt restores both.
 */
package com.landeto.gdm.authui.totp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landeto.gdm.auth.core.GdmAuthSsoInfoToken;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecretManager;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;

import java.util.Locale;

public class AuthenticatorManualEntryActivity extends AppCompatActivity
{
    // The TOTP secret is always 16 characters long
    private static int SECRET_LENGTH = 16;

    /**
     * Kept as a field so the click listener reads the entry at the moment of the tap rather than
     * at setup.
     */
    private EditText secretEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authenticator_manual_input);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.authui_authenticator_title_text));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Setting up fonts and text
        GdmUXCoreFontButton submitButton =
                (GdmUXCoreFontButton) findViewById(R.id.authenticator_manual_entry_submit_button);
        GdmUXCoreFontTextView infoText =
                (GdmUXCoreFontTextView) findViewById(R.id.authenticator_manual_entry_info_text);
        final TextView errorText =
                (TextView) findViewById(R.id.authenticator_manual_entry_error_text);
        secretEditText =
                (EditText) findViewById(R.id.authenticator_manual_entry_editText);
        // The AllCaps filter upper-cases characters as they are typed or pasted. The click handler
        // upper-cases the text again, so validation never sees lower case even if this filter
        // changes.
        secretEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        submitButton.setFont(GdmFonts.BOING_BLACK);
        infoText.setFont(GdmFonts.BOING_BLACK);

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Context context = AuthenticatorManualEntryActivity.this;

                String secretEntry = secretEditText.getText().toString().toUpperCase(Locale.getDefault());

                if(secretLooksValid(secretEntry))
                {
                    // Both error cues are reset here, since an earlier failed attempt may have
                    // left them showing.
                    errorText.setVisibility(View.GONE);
                    secretEditText.setBackground(ContextCompat.getDrawable(AuthenticatorManualEntryActivity.this, R.drawable.edit_text_border));

                    // Both tokens come from the current account, so this path needs a signed-in
                    // account. The shopper id comes from the SSO token, while the names and
                    // username come from the info token.
                    GdmAuthSsoToken token = GdmAuthAccountManager.getInstance().getCurrentAccount().getToken();
                    GdmAuthSsoInfoToken infoToken = GdmAuthAccountManager.getInstance().getCurrentAccount().getInfoToken();

                    String firstName = infoToken.getFirstName();
                    String lastName = infoToken.getLastName();
                    String shopperId = token.getShopperId();
                    String username = infoToken.getUserName();

                    GdmAuthTotpSecretManager
                            .getInstance()
                            .saveSecret(shopperId, firstName, lastName, username, secretEntry);

                    // The display screen is started without the "hide_info" extra, so it keeps its
                    // final-step text. This activity is not finished and stays on the back stack.
                    Intent intent = new Intent(AuthenticatorManualEntryActivity.this, TotpDisplayActivity.class);
                    startActivity(intent);
                }
                else
                {
                   errorText.setVisibility(View.VISIBLE);
                   secretEditText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_border_alert));
                }
            }
        });
    }

    /**
     * The up arrow (android.R.id.home) closes this screen, and every item still falls through to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only for exactly SECRET_LENGTH (16) characters that are each a letter or digit
     * other than 0, 1, 8 and 9. For example, "ABCDEFGH234567QR" passes, "ABCD" fails on length,
     * and "ABCDEFGH23456780" fails on the 8. Character.isLetterOrDigit also accepts non-ASCII
     * letters and digits.
     */
    boolean secretLooksValid(String secret)
    {
        if(secret.length() != SECRET_LENGTH)
            return false;

        // Correctness check. Full compliance with standard is outside the scope
        for (char c : secret.toCharArray())
        {
            if(!Character.isLetterOrDigit(c) || c == '0' || c == '1' || c == '8' || c == '9')
                return false;
        }

        return true;
    }
}
