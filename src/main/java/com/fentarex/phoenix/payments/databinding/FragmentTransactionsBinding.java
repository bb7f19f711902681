/*
 * Declares the abstract binding for the transactions layout. Its final fields hold the views taken
 * from the layout, including the included offline/online binding. It also holds four bindable
 * variables in protected fields, whose getters are concrete and whose setters a subclass must
 * supply. Static inflate and bind factories resolve R.layout.fragment_transactions through
 * ViewDataBinding and cast the result to this type. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsFragment;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel;

/**
 * The view fields are final and set once in the constructor, so they always refer to the views of
 * the layout instance this binding was created for.
 */
public abstract class FragmentTransactionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView getStartedBySelling;
    @NonNull
    public final RecyclerView horizontalTypes;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout listWithGreaterThanZeroElements;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout listWithZeroElements;
    @NonNull
    public final android.widget.ProgressBar mainactiviyProgressBar;
    @NonNull
    public final android.widget.TextView noTransactionsAvailable;
    @NonNull
    public final IncludeOfflineOnlineForTransactionsBinding offlineOnlineForTransactions;
    @NonNull
    public final com.landeto.maui.Button startSelling;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout transactionSwipeRefreshLayout;
    @NonNull
    public final RecyclerView transactionsList;
    /**
     * The bindable fields are protected, so a subclass setter can store a value and mark it dirty,
     * while the getters here only return the stored value.
     */
    @Bindable
    protected TransactionsViewModel mViewModel;
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected FragmentManager mSupportFragmentManager;
    @Bindable
    protected TransactionsFragment mFragment;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
     * can register by id.
     */
    protected FragmentTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView getStartedBySelling, RecyclerView horizontalTypes,
            androidx.constraintlayout.widget.ConstraintLayout listWithGreaterThanZeroElements,
            androidx.constraintlayout.widget.ConstraintLayout listWithZeroElements,
            android.widget.ProgressBar mainactiviyProgressBar,
            android.widget.TextView noTransactionsAvailable,
            IncludeOfflineOnlineForTransactionsBinding offlineOnlineForTransactions,
            com.landeto.maui.Button startSelling,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout transactionSwipeRefreshLayout,
            RecyclerView transactionsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getStartedBySelling = getStartedBySelling;
        this.horizontalTypes = horizontalTypes;
        this.listWithGreaterThanZeroElements = listWithGreaterThanZeroElements;
        this.listWithZeroElements = listWithZeroElements;
        this.mainactiviyProgressBar = mainactiviyProgressBar;
        this.noTransactionsAvailable = noTransactionsAvailable;
        this.offlineOnlineForTransactions = offlineOnlineForTransactions;
        this.startSelling = startSelling;
        this.transactionSwipeRefreshLayout = transactionSwipeRefreshLayout;
        this.transactionsList = transactionsList;
    }

    /**
     * The setter is abstract because applying a new view model needs rebind bookkeeping that only
     * the concrete binding holds.
     */
    public abstract void setViewModel(@Nullable TransactionsViewModel viewModel);

    @Nullable
    public TransactionsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setSupportFragmentManager(@Nullable FragmentManager supportFragmentManager);

    @Nullable
    public FragmentManager getSupportFragmentManager() {
        return mSupportFragmentManager;
    }

    public abstract void setFragment(@Nullable TransactionsFragment fragment);

    @Nullable
    public TransactionsFragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates the layout into a new binding. With attachToRoot false, root only supplies layout
     * parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_transactions and returns the binding tied to
        // it, which is cast to this type.
        return (FragmentTransactionsBinding) ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(
                inflater, R.layout.fragment_transactions, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passing a null parent and false builds a detached view tree whose root gets no parent
        // layout parameters.
        return (FragmentTransactionsBinding) ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(
                inflater, R.layout.fragment_transactions, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentTransactionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransactionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Creates or finds the binding for a view that was already inflated from
        // R.layout.fragment_transactions, rather than inflating a new one.
        return (FragmentTransactionsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_transactions);
    }
}
