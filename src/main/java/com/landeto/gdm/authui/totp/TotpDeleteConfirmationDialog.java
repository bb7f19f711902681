package com.landeto.gdm.authui.totp;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.landeto.gdm.authui.R;
import com.landeto.gdm.shared.util.GdmStringUtil;
import com.landeto.gdm.uxcore.GdmUXCoreFontButton;

/**
 * Asks the user to confirm deleting a stored TOTP secret. The choice goes to the callback, then
 * the dialog dismisses.
 */
public class TotpDeleteConfirmationDialog extends DialogFragment
{
    /**
     * Callback interface for deleting a TOTP secret from local storage.
     */
    interface TotpDeleteDialogCallback
    {
        /**
         * Callback when delete a TOTP secret is requested.
         * @param delete {@code true} if deletion is desired<br/>{@code false} if deletion is not desired
         */
        void deleteTotp(boolean delete);
    }

    /**
     * Fragment tag that show(FragmentManager) uses. A lookup by tag must use this same string.
     */
    public static final String TAG = "FingerprintPromptDialog";
    private String shopperIdText;
    private TextView shopperIdTextView;
    private boolean allowDelete = false;
    private TotpDeleteDialogCallback callback = null;

    /**
     * Create a new instance of {@code TotpDeleteConfirmationDialog}.
     *
     * @return The created {@code TotpDeleteConfirmationDialog} instance
     */
    public static TotpDeleteConfirmationDialog newInstance()
    {
        final TotpDeleteConfirmationDialog fragment = new TotpDeleteConfirmationDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void show(FragmentManager fm)
    {
        show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before content is set. Here content is set only
        // later, when the fragment attaches the view from onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Tapping outside does not close the dialog. Back can still cancel it, and then no
        // callback is made.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.prompt_delete_totp, container, false);

        GdmUXCoreFontButton dontAllowBtn = (GdmUXCoreFontButton) v.findViewById(R.id.dont_allow);
        GdmUXCoreFontButton okBtn = (GdmUXCoreFontButton) v.findViewById(R.id.ok);
        shopperIdTextView = (TextView) v.findViewById(R.id.totp_customer_id);
        // The text may be set before the view exists. It is kept in shopperIdText and applied
        // here.
        if (!GdmStringUtil.isNullOrEmpty(shopperIdText))
        {
            shopperIdTextView.setText(shopperIdText);
        }

        // Disable any type of automatic capitalization
        dontAllowBtn.setTransformationMethod(null);
        okBtn.setTransformationMethod(null);

        View.OnClickListener onDontAllow = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onAllowDelete(false);
            }
        };

        View.OnClickListener onOk = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onAllowDelete(true);
            }
        };
        dontAllowBtn.setOnClickListener(onDontAllow);
        okBtn.setOnClickListener(onOk);
        return v;
    }

    /**
     * Set the shopper id text to be displayed in the dialog.
     *
     * @param text the shopper id text to display, or NULL for nothing.
     */
    void setShopperIdText(String text)
    {
        shopperIdText = text;
        // Before onCreateView the view is null. The stored value is then shown when the view is
        // created.
        if (shopperIdTextView != null)
        {
            shopperIdTextView.setText(shopperIdText);
        }
    }

    /**
     * Set the callback handler for the dialog.
     *
     * @param callback subscriber for the callback
     */
    void setTotpDeleteDialogCallback(final TotpDeleteDialogCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Callback used when the delete dialog is dismissed
     * @param allow {@code true} Allow delete to occur
     *              {@code false} Don't allow delete
     */
    void onAllowDelete(final boolean allow)
    {
        allowDelete = allow;
        // With no callback set, the dialog still dismisses.
        if (callback != null)
        {
            callback.deleteTotp(allow);
        }
        dismiss();
    }

    /**
     *
     * @return {@code true} Allowing delete to run<br/>
     *         {@code false} Not allowing delete to run
     */
    boolean getAllowDelete()
    {
        return allowDelete;
    }
}
