/*
 * Declares the binding type for the dialog_qr_code_confirm_exit layout, exposing a title, a
 * message and positive and negative buttons, plus a QRCodeConfirmDialog variable named fragment
 * for the layout's expressions. Every static inflate and bind overload delegates to
 * ViewDataBinding with this layout's id, and the concrete subclass implements setFragment.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog;

public abstract class DialogQrCodeConfirmExitBinding extends ViewDataBinding {

    @NonNull
    public final TextView qrConfirmMessage;

    @NonNull
    public final Button qrConfirmNegative;

    @NonNull
    public final Button qrConfirmPositive;

    @NonNull
    public final TextView qrConfirmTitle;

    /**
     * Exposed through BR.fragment, so the layout's expressions can reach the dialog, for example
     * from button clicks. It stays null until setFragment is called.
     */
    @Bindable
    protected QRCodeConfirmDialog mFragment;

    /**
     * The four views arrive already cast from the mapped bindings array and stay fixed for the
     * binding's lifetime.
     */
    protected DialogQrCodeConfirmExitBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView qrConfirmMessage, Button qrConfirmNegative,
        Button qrConfirmPositive, TextView qrConfirmTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrConfirmMessage = qrConfirmMessage;
        this.qrConfirmNegative = qrConfirmNegative;
        this.qrConfirmPositive = qrConfirmPositive;
        this.qrConfirmTitle = qrConfirmTitle;
    }

    /**
     * The subclass decides which bits this marks dirty and whether it triggers a rebind.
     */
    public abstract void setFragment(@Nullable QRCodeConfirmDialog fragment);

    @Nullable
    public QRCodeConfirmDialog getFragment() {
        return mFragment;
    }

    /**
     * Uses the default binding component; attachToRoot behaves as in LayoutInflater.
     */
    @NonNull
    public static DialogQrCodeConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogQrCodeConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id maps to this binding's implementation class.
        return (DialogQrCodeConfirmExitBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landeto.poskit.R.layout.dialog_qr_code_confirm_exit, root, attachToRoot, component);
    }
    @NonNull
    public static DialogQrCodeConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogQrCodeConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root is returned unattached.
        return (DialogQrCodeConfirmExitBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landeto.poskit.R.layout.dialog_qr_code_confirm_exit, null, false, component);
    }
    /**
     * Binds views already inflated from dialog_qr_code_confirm_exit.
     */
    @NonNull
    public static DialogQrCodeConfirmExitBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogQrCodeConfirmExitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogQrCodeConfirmExitBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.landeto.poskit.R.layout.dialog_qr_code_confirm_exit);
    }
}
