/*
 * Declares the base binding for the tip options layout. It holds four text views, one for no tip
 * and three for tip rates, along with the view model field the concrete binding reads. Static
 * inflate and bind methods build or attach an instance for the include_tip_options layout through
 * ViewDataBinding, using the default binding component unless one is given.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must implement setSecondaryViewModel so that setting the model triggers a rebind.
 */
public abstract class IncludeTipOptionsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView firstTipOption;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView noTip;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView secondTipOption;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView thirdTipOption;

    @Bindable
    protected com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel mSecondaryViewModel;

    /**
     * _localFieldCount is the number of LiveData observer slots the subclass uses. The view
     * references are stored once here and never reassigned.
     */
    protected IncludeTipOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView firstTipOption
        , com.google.android.material.textview.MaterialTextView noTip
        , com.google.android.material.textview.MaterialTextView secondTipOption
        , com.google.android.material.textview.MaterialTextView thirdTipOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTipOption = firstTipOption;
        this.noTip = noTip;
        this.secondTipOption = secondTipOption;
        this.thirdTipOption = thirdTipOption;
    }
    public abstract void setSecondaryViewModel(@Nullable com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel);
    @Nullable
    public com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel getSecondaryViewModel() {
        return mSecondaryViewModel;
    }
    @NonNull
    public static IncludeTipOptionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Whether the new views attach to root follows
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @Nullable
    public static IncludeTipOptionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ((IncludeTipOptionsBinding)androidx.databinding.ViewDataBinding.<IncludeTipOptionsBinding>inflateInternal(inflater, com.landeto.poskit.R.layout.include_tip_options, root, attachToRoot, component));
    }
    @NonNull
    public static IncludeTipOptionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static IncludeTipOptionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any view group.
        return ((IncludeTipOptionsBinding)androidx.databinding.ViewDataBinding.<IncludeTipOptionsBinding>inflateInternal(inflater, com.landeto.poskit.R.layout.include_tip_options, null, false, component));
    }
    @NonNull
    public static IncludeTipOptionsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static IncludeTipOptionsBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds to views that are already inflated. The view passed in must be the root of
        // include_tip_options.
        return (IncludeTipOptionsBinding)bind(component, view, com.landeto.poskit.R.layout.include_tip_options);
    }
}
