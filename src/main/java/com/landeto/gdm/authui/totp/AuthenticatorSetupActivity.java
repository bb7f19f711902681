package com.landeto.gdm.authui.totp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.gdm.auth.core.GdmAuthSsoInfoToken;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecret;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecretManager;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AuthenticatorSetupActivity extends AppCompatActivity
{
    /**
     * Filled by getUsernameAndSecretFromScanResult; it stays null until a scan parses.
     */
    public String shopperId;
    public String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authenticator);

        // Reads the current account's token, so this screen needs a signed-in account at this
        // point.
        GdmAuthSsoToken token =  GdmAuthAccountManager.getInstance().getCurrentAccount().getToken();
        String shopperIdLoggedIn = token.getShopperId();
        GdmAuthTotpSecret secret = GdmAuthTotpSecretManager.getInstance().getSecretByShopperId(shopperIdLoggedIn);

        // A non-null result means this shopper already has a secret, so setup is skipped.
        // "hide_info" tells the display screen to hide its final-step text.
        if(secret != null)
        {
            Intent intent = new Intent(this, TotpDisplayActivity.class);
            intent.putExtra("hide_info", true);
            startActivity(intent);
            finish();
        }

        //Setup the Action Bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.authui_authenticator_title_text));
        setSupportActionBar(toolbar);

        //Setup Tapping the 'X' to exit
        Button closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        //Setup Tapping the Scan QR Code Button
        GdmUXCoreFontButton scanCodeButton = (GdmUXCoreFontButton) findViewById(R.id.scan_qr_code_button);
        scanCodeButton.setFont(GdmFonts.BOING_BLACK);
        scanCodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity activity = AuthenticatorSetupActivity.this;

                // Without camera permission, the scan waits for onRequestPermissionsResult, and
                // the request code MY_PERMISSION_USE_CAMERA links the two.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MY_PERMISSION_USE_CAMERA);
                else
                    new IntentIntegrator(AuthenticatorSetupActivity.this).initiateScan();
            }
        });

        //Setup the Manual entry button. Only shown if there is a logged in account to check against
        TextView manualEntryButton = (TextView) findViewById(R.id.authenticator_manual_entry_button);

        // With no current account there is nothing to attach a typed secret to, so the manual
        // entry button is hidden.
        if(GdmAuthAccountManager.getInstance().getCurrentAccount() == null)
        {
            manualEntryButton.setVisibility(View.GONE);
        }
        else
        {
            manualEntryButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(AuthenticatorSetupActivity.this, AuthenticatorManualEntryActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private static final int MY_PERMISSION_USE_CAMERA = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case MY_PERMISSION_USE_CAMERA:
                // grantResults can be empty when the request is interrupted. That case counts as a
                // denial and falls back to manual entry, with a toast explaining why.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    new IntentIntegrator(this).initiateScan();
                }
                else
                {
                    Intent intent = new Intent(this, AuthenticatorManualEntryActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, getString(R.string.authui_authenticator_no_camera_permissions), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // are passed on to super. Null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null)
        {
            if (result.getContents() == null)
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            else
            {
                // The display screen opens and this one finishes even when parsing stored nothing.
                getUsernameAndSecretFromScanResult(result.getContents());

                Intent intent = new Intent(this, TotpDisplayActivity.class);
                startActivity(intent);
                finish();
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void getUsernameAndSecretFromScanResult(String scanResult)
    {
        String scanWithoutPrefix = scanResult.replace("otpauth://totp/", "");
        String content = "";

        try
        {
            content = URLDecoder.decode(scanWithoutPrefix, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            Toast.makeText(this, getString(R.string.authui_authenticator_error_decoding_qr_code), Toast.LENGTH_LONG).show();
        }

        // content stays empty if decoding threw, and a label with no space cannot be split. In
        // both cases nothing is saved and the fields keep their earlier values.
        if(!content.equals("") && content.indexOf(" ") >= 0)
        {
            shopperId = content.substring(0, content.indexOf(" "));
            // When there is no '=', indexOf gives -1, so the secret becomes the whole decoded
            // text.
            secret = content.substring(content.indexOf("=") + 1, content.length());
            if (secret.indexOf("&") >= 0)
                secret = secret.substring(0, secret.indexOf("&"));

            saveSecret(shopperId, secret);
        }
    }

    /**
     * The shopper id passed in comes from the scan, while the first name, last name and username
     * come from the current account's info token.
     */
    protected void saveSecret(String shopperId, String secret)
    {
        GdmAuthTotpSecretManager mgr = GdmAuthTotpSecretManager.getInstance();

        GdmAuthSsoInfoToken infoToken = GdmAuthAccountManager.getInstance().getCurrentAccount().getInfoToken();
        String firstName = infoToken.getFirstName();
        String lastName = infoToken.getLastName();
        String username = infoToken.getUserName();

        mgr.saveSecret(shopperId, firstName, lastName, username, secret);
    }
}
