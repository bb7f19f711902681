/*
 * Declares the binding type for the dialog_pairing layout, exposing its fragment container and top
 * divider and holding a PairingViewModel for the subclass to observe. Every static inflate and
 * bind variant funnels into ViewDataBinding with this layout's id, so callers get a ready binding
 * whose concrete setViewModel decides what is rebound.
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

import com.landeto.poskit.device.presentation.pairing.PairingViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogPairingBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView pairingContainer;

    @NonNull
    public final ShapeableImageView pairingTopDivider;

    @Bindable
    protected PairingViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected DialogPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView pairingContainer, ShapeableImageView pairingTopDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pairingContainer = pairingContainer;
        this.pairingTopDivider = pairingTopDivider;
    }

    public abstract void setViewModel(@Nullable PairingViewModel viewModel);

    @Nullable
    public PairingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component; attachToRoot behaves as in LayoutInflater.
     */
    @NonNull
    public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id maps to this binding's implementation class.
        return (DialogPairingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landeto.poskit.R.layout.dialog_pairing, root, attachToRoot, component);
    }
    @NonNull
    public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root layout params of the layout are not resolved
        // against any container.
        return (DialogPairingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landeto.poskit.R.layout.dialog_pairing, null, false, component);
    }
    /**
     * Binds a view hierarchy that was already inflated from dialog_pairing, rather than inflating
     * a new one.
     */
    @NonNull
    public static DialogPairingBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogPairingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPairingBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.landeto.poskit.R.layout.dialog_pairing);
    }
}
