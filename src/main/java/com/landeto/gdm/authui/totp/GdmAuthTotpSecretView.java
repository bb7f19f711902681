/*
 * A list row view for one stored TOTP secret. It inflates its child layout into itself and caches
 * the name, shopper id, progress bar, copy text, code text and delete radio button, exposing some
 * of them to package code. The delete radio button starts hidden. setDisplayDeleteRadioButton
 * shows or hides it, and getMarkedForDelete reports a check only while the button is shown.
 */
package com.landeto.gdm.authui.totp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmUXCoreFontTextView;

public class GdmAuthTotpSecretView extends LinearLayout
{
    private TextView customerName;
    private TextView shopperIdView;
    private ProgressBar circularProgressBar;
    private TextView copySecretText;
    private GdmUXCoreFontTextView totpText;
    private RadioButton deleteItem;

    private boolean displayDeleteRadioButton = false;

    /**
     * The totp_display_row layout's root must be this class or the cast fails. Passing the parent
     * with attachToRoot false gives correct layout params without adding the row to it.
     */
    public static GdmAuthTotpSecretView inflate(ViewGroup parent)
    {
        GdmAuthTotpSecretView layout = (GdmAuthTotpSecretView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.totp_display_row, parent, false);
        return layout;
    }

    public GdmAuthTotpSecretView(Context context)
    {
        this(context, null);
    }

    public GdmAuthTotpSecretView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here, so the children are inflated and cached however the view is
     * built.
     */
    public GdmAuthTotpSecretView(final Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Inflate the layout and make it a part of this view.
        LayoutInflater.from(context)
                .inflate(R.layout.totp_display_row_children, this, true);

        setupChildren();
    }

    private void setupChildren()
    {
        deleteItem = (RadioButton) findViewById(R.id.delete_radio_button);
        copySecretText = (TextView) findViewById(R.id.authenticator_totp_copy_button_text);
        customerName = (TextView) findViewById(R.id.authenticator_totp_customer_name);
        shopperIdView = (TextView) findViewById(R.id.authenticator_totp_customer_id);
        circularProgressBar = (ProgressBar) findViewById(R.id.authenticator_circular_progress_bar);
        totpText = (GdmUXCoreFontTextView) findViewById(R.id.authenticator_totp_text);

        // findViewById returns null if the child layout has no view with that id.
        if (deleteItem != null)
        {
            // displayDeleteRadioButton is still false here, because field initializers run before
            // this body, so the button always starts gone.
            deleteItem.setVisibility(displayDeleteRadioButton ? View.VISIBLE : View.GONE);
        }
    }

    TextView getCustomerNameView()
    {
        return customerName;
    }

    TextView getShopperIdView()
    {
        return shopperIdView;
    }

    ProgressBar getProgressBarView()
    {
        return circularProgressBar;
    }

    /**
     * Only a visible, checked button marks the row; a hidden button reports false whatever its
     * checked state.
     */
    public boolean getMarkedForDelete()
    {
        return deleteItem.getVisibility() == View.VISIBLE ? deleteItem.isChecked() : false;
    }

    public void setDisplayDeleteRadioButton(boolean state)
    {
        displayDeleteRadioButton = state;
        // The field and the visibility are updated together so that setupChildren and
        // getMarkedForDelete agree with what is shown.
        deleteItem.setVisibility(state ? View.VISIBLE : View.GONE);
        invalidate();
    }
}
