/*
 * Declares the binding for the transactions screen's offline-status layout,
 * include_offline_online_for_transactions. It holds that layout's three views and the
 * TransactionsViewModel they display. Its static inflate and bind methods all go through
 * ViewDataBinding with that layout id. A subclass supplies setViewModel and the code that updates
 * the views.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel;

public abstract class IncludeOfflineOnlineForTransactionsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout appOnlineStatus;

    @NonNull
    public final android.widget.TextView youreOffline;

    @NonNull
    public final com.landeto.maui.Button zeroElementsRefresh;

    @Bindable
    protected TransactionsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will track. The view
     * arguments arrive already cast from the subclass's bindings array and are stored as they are.
     */
    protected IncludeOfflineOnlineForTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout appOnlineStatus
        , android.widget.TextView youreOffline
        , com.landeto.maui.Button zeroElementsRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appOnlineStatus = appOnlineStatus;
        this.youreOffline = youreOffline;
        this.zeroElementsRefresh = zeroElementsRefresh;
    }

    public abstract void setViewModel(@Nullable TransactionsViewModel viewModel);

    /**
     * Returns whatever mViewModel holds. That is null until a setViewModel implementation stores a
     * value.
     */
    @Nullable
    public TransactionsViewModel getViewModel() {
        return mViewModel;
    }


    @NonNull
    public static IncludeOfflineOnlineForTransactionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent from DataBindingUtil. The overload below lets
        // a caller pass its own component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeOfflineOnlineForTransactionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (IncludeOfflineOnlineForTransactionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_offline_online_for_transactions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeOfflineOnlineForTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false to inflateInternal. The new views are therefore attached
        // to nothing, and the caller must add the root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeOfflineOnlineForTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (IncludeOfflineOnlineForTransactionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_offline_online_for_transactions, null, false, bindingComponent);
    }
    /**
     * Wraps views of this layout that are already inflated, instead of inflating new ones. The
     * cast in the overload below expects that layout.
     */
    public static IncludeOfflineOnlineForTransactionsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeOfflineOnlineForTransactionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (IncludeOfflineOnlineForTransactionsBinding)bind(bindingComponent, view, R.layout.include_offline_online_for_transactions);
    }
}
