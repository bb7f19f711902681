/*
 * Lists every stored TOTP secret through TotpDisplayAdapter and manages an edit mode for deleting
 * one. The adapter's timer starts when the list is built and stops on pause, and onResume asks the
 * adapter to update the codes. The edit button flips edit mode, its own label and the rows' delete
 * radio buttons. The delete button opens TotpDeleteConfirmationDialog, whose callback deleteTotp
 * removes the first marked secret, stops the old timer, rebuilds the list and leaves edit mode.
 */
package com.landeto.gdm.authui.totp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landeto.gdm.auth.persistence.GdmAuthTotpSecret;
import com.landeto.gdm.auth.persistence.GdmAuthTotpSecretManager;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;

import java.util.List;

public class TotpDisplayActivity extends AppCompatActivity implements View.OnClickListener, TotpDeleteConfirmationDialog.TotpDeleteDialogCallback
{
    private ListView listView;
    protected TotpDisplayAdapter adapter;
    private GdmUXCoreFontTextView copyConfirmationText;
    private GdmUXCoreFontTextView finalStepText;
    private TextView finalStepInfo;
    private GdmUXCoreFontTextView editButton;
    private GdmUXCoreFontButton deleteButton;
    /**
     * The delete button's visibility and the edit button's label follow this flag.
     */
    private boolean inEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.totp_display_activity_layout);

        //Setup the Action Bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.authui_authenticator_title_text));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        GdmUXCoreFontTextView titleText =
                (GdmUXCoreFontTextView) findViewById(R.id.authenticator_codes_title_text);
        finalStepText =
                (GdmUXCoreFontTextView) findViewById(R.id.authenticator_final_step_text);
        finalStepInfo =
                (TextView) findViewById(R.id.authenticator_final_step_info_text);
        copyConfirmationText =
                (GdmUXCoreFontTextView) findViewById(R.id.authenticator_totp_copy_confirmation_text);

        titleText.setFont(GdmFonts.BOING_BLACK);
        finalStepText.setFont(GdmFonts.BOING_BLACK);
        copyConfirmationText.setFont(GdmFonts.BOING_BLACK);

        // AuthenticatorSetupActivity sets this extra when a secret already exists, so the
        // final-step text is hidden.
        if(getIntent().getBooleanExtra("hide_info", false))
        {
            finalStepInfo.setVisibility(View.GONE);
            finalStepText.setVisibility(View.GONE);
        }

        // This call must come before the divider calls below, because it assigns listView.
        initializeList();

        listView.setDivider(null);
        listView.setDividerHeight(0);


        editButton = (GdmUXCoreFontTextView)findViewById(R.id.authenticator_display_edit_cancel_button);
        if (editButton != null)
        {
            editButton.setOnClickListener(this);
        }

        deleteButton = (GdmUXCoreFontButton) findViewById(R.id.authenticator_delete_button);
        if (deleteButton != null)
        {
            deleteButton.setOnClickListener(this);
        }
    }

    /**
     * Reads the secrets afresh on each call and replaces the adapter. deleteTotp relies on this to
     * rebuild the list, stopping the previous adapter's timer before calling it again.
     */
    private void initializeList()
    {
        List<GdmAuthTotpSecret> secrets = GdmAuthTotpSecretManager.getInstance().getAllSecrets();
        listView = (ListView)findViewById(R.id.listview);
        adapter = new TotpDisplayAdapter(this, secrets);
        listView.setAdapter(adapter);
        adapter.startTimer();
    }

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

    @Override
    public void onPause()
    {
        super.onPause();

        // The adapter is read from the list, so after a delete this is the rebuilt one.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof TotpDisplayAdapter)
        {
            ((TotpDisplayAdapter)adapter).stopTimer();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Resuming calls updateTotps; startTimer is called only from initializeList.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof TotpDisplayAdapter)
        {
            ((TotpDisplayAdapter)adapter).updateTotps();
        }
    }

    /**
     * Swaps the two final-step texts for the copy confirmation.
     */
    public void showCopyConfirmationText()
    {
        finalStepText.setVisibility(View.GONE);
        finalStepInfo.setVisibility(View.GONE);
        copyConfirmationText.setVisibility(View.VISIBLE);
    }

    public void refreshViews()
    {
        findViewById(android.R.id.content).invalidate();
    }

    @Override
    public void onClick(View v)
    {
        // Only the edit and delete buttons register this listener, so any other view is treated as
        // the delete button.
        if (v == editButton)
        {
            // The label is set from the state before toggling: leaving edit mode shows the edit
            // text, and entering it shows the cancel text.
            if (inEditMode)
            {
                editButton.setText(R.string.authui_authenticator_edit_button_text);
            }
            else
            {
                editButton.setText(R.string.authui_authenticator_cancel_button_text);
            }
            toggleEditMode();

            ListAdapter adapter = listView.getAdapter();
            if (adapter instanceof TotpDisplayAdapter)
            {
                ((TotpDisplayAdapter)adapter).toggleDisplayDeleteRadioButton();
            }
        }
        else
        {
            final TotpDeleteConfirmationDialog dialog = TotpDeleteConfirmationDialog.newInstance();

            ListAdapter adapter = listView.getAdapter();
            if (adapter instanceof TotpDisplayAdapter)
            {
                // If multiple items get queued for delete, only the first item's id will get displayed
                // in the dialog.
                List<GdmAuthTotpSecret> secrets = ((TotpDisplayAdapter)adapter).getItemsToDelete();
                // With no rows marked, the dialog still opens, just without a shopper id.
                if (secrets.size() > 0)
                {
                    dialog.setShopperIdText(secrets.get(0).getShopperId());
                }
            }
            dialog.setTotpDeleteDialogCallback(this);
            dialog.show(this.getFragmentManager());
        }
    }

    /**
     * Also called from deleteTotp to leave edit mode after a removal.
     */
    protected void toggleEditMode()
    {
        inEditMode = !inEditMode;
        // Change visibility of delete button
        deleteButton.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteTotp(final boolean delete)
    {
        ListAdapter adapter = listView.getAdapter();
        // A "don't allow" answer, or an adapter that is not a TotpDisplayAdapter, leaves
        // everything unchanged.
        if (delete && adapter instanceof TotpDisplayAdapter)
        {
            List<GdmAuthTotpSecret> secrets = ((TotpDisplayAdapter)adapter).getItemsToDelete();
            if (secrets.size() > 0)
            {
                // Only the first marked secret is deleted, even if several are checked.
                GdmAuthTotpSecretManager.getInstance().deleteSecret(secrets.get(0));
                ((TotpDisplayAdapter)adapter).stopTimer();
                // The rebuilt list gets a new adapter and a fresh timer from initializeList.
                initializeList();
                // Mirrors the edit-button path for leaving edit mode, except that
                // toggleDisplayDeleteRadioButton is not called, because the adapter was just
                // replaced.
                if (inEditMode)
                {
                    editButton.setText(R.string.authui_authenticator_edit_button_text);
                    toggleEditMode();
                }
            }
        }
    }
}
