/*
 * Declares the typed binding for the deposit layout: a RecyclerView for content, a Space used as a
 * snackbar anchor, and a bindable DepositViewModel reference. The inflate overloads inflate
 * R.layout.fragment_deposit and the bind overloads wrap an existing view, both using the default
 * binding component unless one is passed. The view model is set through the abstract setViewModel
 * so the subclass can mark its bindings dirty.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel;

public abstract class FragmentDepositBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView content;
    @NonNull
    public final Space snackbarAnchor;
    /**
     * Only subclasses assign this; getViewModel returns whatever was last set, possibly null.
     */
    @Bindable
    protected DepositViewModel mViewModel;
    /**
     * _localFieldCount is how many observable slots the subclass tracks.
     */
    protected FragmentDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView content, Space snackbarAnchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.snackbarAnchor = snackbarAnchor;
    }
    public abstract void setViewModel(@Nullable DepositViewModel viewModel);
    @Nullable
    public DepositViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDepositBinding>inflateInternal(inflater, R.layout.fragment_deposit, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the caller to add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<FragmentDepositBinding>inflateInternal(inflater, R.layout.fragment_deposit, null, false, component);
    }
    public static FragmentDepositBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDepositBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of the deposit layout.
        return (FragmentDepositBinding)bind(component, view, R.layout.fragment_deposit);
    }
}
