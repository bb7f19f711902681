/*
 * Declares the binding type for the dialog_payment layout, exposing its fragment container and
 * holding a PaymentViewModel variable. Every static inflate and bind overload delegates to
 * ViewDataBinding with this layout's id, and the concrete subclass supplies setViewModel.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;

public abstract class DialogPaymentBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView paymentContainer;

    /**
     * Set by the subclass; getViewModel returns whatever was last stored, or null.
     */
    @Bindable
    protected PaymentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass registers.
     */
    protected DialogPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView paymentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentContainer = paymentContainer;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; the other overloads take one explicitly.
     */
    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on dialog_payment mapping to this binding's implementation.
        return (DialogPaymentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landeto.poskit.R.layout.dialog_payment, root, attachToRoot, component);
    }
    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return (DialogPaymentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landeto.poskit.R.layout.dialog_payment, null, false, component);
    }
    /**
     * Wraps an already-inflated dialog_payment hierarchy instead of creating views.
     */
    @NonNull
    public static DialogPaymentBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPaymentBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.landeto.poskit.R.layout.dialog_payment);
    }
}
