/*
 * Declares the view references and view model slot of the PIN entry layout, and the static entry
 * points that inflate or bind that layout through the data binding runtime. A subclass supplies
 * setViewModel and passes the views in through the protected constructor. Callers get an instance
 * from inflate or bind and then set a PaymentViewModel, which getViewModel returns.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.landeto.poskit.R;

public abstract class FragmentPinEntryBinding extends androidx.databinding.ViewDataBinding {

        @NonNull
        public final com.google.android.material.textview.MaterialTextView amount;
        @NonNull
        public final android.widget.ProgressBar paymentProcessingImage;
        @NonNull
        public final com.google.android.material.textview.MaterialTextView paymentProcessingSubtitle;
        @NonNull
        public final com.google.android.material.textview.MaterialTextView paymentProcessingTitle;
    /**
     * Null until setViewModel assigns it; the subclass reads it when binding.
     */
    @Bindable
    protected com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable sources the subclass tracks. The
     * four views are assigned once and never change.
     */
    protected FragmentPinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView amount
        , android.widget.ProgressBar paymentProcessingImage
        , com.google.android.material.textview.MaterialTextView paymentProcessingSubtitle
        , com.google.android.material.textview.MaterialTextView paymentProcessingTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.paymentProcessingImage = paymentProcessingImage;
        this.paymentProcessingSubtitle = paymentProcessingSubtitle;
        this.paymentProcessingTitle = paymentProcessingTitle;
    }

    public abstract void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ViewModel);

    @Nullable
    public com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates R.layout.fragment_pin_entry and returns the binding created for
        // it, typed as this class.
        return androidx.databinding.ViewDataBinding.<FragmentPinEntryBinding>inflateInternal(inflater, R.layout.fragment_pin_entry, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPinEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and no attachment.
        return androidx.databinding.ViewDataBinding.<FragmentPinEntryBinding>inflateInternal(inflater, R.layout.fragment_pin_entry, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_pin_entry; the cast in the two-argument overload
     * relies on the view coming from that layout.
     */
    public static FragmentPinEntryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPinEntryBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        return (FragmentPinEntryBinding)bind(component, view, R.layout.fragment_pin_entry);
    }
}
