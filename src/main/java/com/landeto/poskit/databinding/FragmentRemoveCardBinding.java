/*
 * Declares the abstract binding for the fragment_remove_card layout. It holds the four views the
 * layout exposes and a bindable PaymentViewModel. Static factories either inflate the layout or
 * bind an already inflated view through ViewDataBinding, and subclasses supply setViewModel.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * The abstract FragmentRemoveCardBinding for the fragment_remove_card layout,
 * holding references to its views.
 */
public abstract class FragmentRemoveCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final AppCompatImageView paymentCheckoutImage;

    @NonNull
    public final MaterialTextView paymentCheckoutSubtitle;

    @NonNull
    public final MaterialTextView paymentProcessingTitle;

    /**
     * Null until a subclass's setViewModel stores a view model. getViewModel returns this field.
     */
    @Bindable
    protected PaymentViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields a subclass tracks. The
     * view arguments are stored as they are passed.
     */
    protected FragmentRemoveCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView amount,
                                        AppCompatImageView paymentCheckoutImage, MaterialTextView paymentCheckoutSubtitle,
                                        MaterialTextView paymentProcessingTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.paymentCheckoutImage = paymentCheckoutImage;
        this.paymentCheckoutSubtitle = paymentCheckoutSubtitle;
        this.paymentProcessingTitle = paymentProcessingTitle;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRemoveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. attachToRoot decides whether the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRemoveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_remove_card and returns the binding for its root view.
        return ViewDataBinding.<FragmentRemoveCardBinding>inflateInternal(inflater, R.layout.fragment_remove_card, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRemoveCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRemoveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent layout params are applied.
        return ViewDataBinding.<FragmentRemoveCardBinding>inflateInternal(inflater, R.layout.fragment_remove_card, null, false, component);
    }

    public static FragmentRemoveCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRemoveCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_remove_card layout.
        return (FragmentRemoveCardBinding)bind(component, view, R.layout.fragment_remove_card);
    }
}
