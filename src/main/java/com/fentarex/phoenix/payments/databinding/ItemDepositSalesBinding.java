/*
 * Declares the binding type for the deposit sales layout. It exposes four period text views, the
 * total sales amount and label, and a bindable DepositViewModel. Writing the view model is left to
 * a subclass through setViewModel, while getViewModel simply returns the stored field. The static
 * factories follow the same pattern of inflating or binding, with the shorter overloads supplying
 * DataBindingUtil's default component.
 */
package com.fentarex.phoenix.payments.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemDepositSalesBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView periodOneMonth;
    @NonNull
    public final android.widget.TextView periodOneWeek;
    @NonNull
    public final android.widget.TextView periodOneYear;
    @NonNull
    public final android.widget.TextView periodToday;
    @NonNull
    public final android.widget.TextView totalSalesAmount;
    @NonNull
    public final android.widget.TextView totalSalesLabel;
    @Bindable
    protected com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel mViewModel;
    protected ItemDepositSalesBinding(java.lang.Object _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.TextView periodOneMonth, android.widget.TextView periodOneWeek,
        android.widget.TextView periodOneYear, android.widget.TextView periodToday,
        android.widget.TextView totalSalesAmount, android.widget.TextView totalSalesLabel) {
        // The six views arrive as constructor arguments in a fixed order, one month, one week, one
        // year, today, amount and label, so a subclass must pass them in exactly that order or the
        // fields point at the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.periodOneMonth = periodOneMonth;
        this.periodOneWeek = periodOneWeek;
        this.periodOneYear = periodOneYear;
        this.periodToday = periodToday;
        this.totalSalesAmount = totalSalesAmount;
        this.totalSalesLabel = totalSalesLabel;
    }
    /**
     * Each subclass decides how storing the view model marks the views for update.
     */
    public abstract void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel ViewModel);
    @Nullable
    public com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemDepositSalesBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDepositSalesBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Inflates item_deposit_sales with the given parent and attach choice, then casts the
        // result to this type.
        return (ItemDepositSalesBinding)androidx.databinding.ViewDataBinding.<ItemDepositSalesBinding>inflateInternal(inflater, com.fentarex.phoenix.payments.R.layout.item_deposit_sales, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDepositSalesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDepositSalesBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable java.lang.Object bindingComponent) {
        // A null root with attachToRoot false returns an unparented view, which the caller places
        // itself.
        return (ItemDepositSalesBinding)androidx.databinding.ViewDataBinding.<ItemDepositSalesBinding>inflateInternal(inflater, com.fentarex.phoenix.payments.R.layout.item_deposit_sales, null, false, bindingComponent);
    }
    @NonNull
    public static ItemDepositSalesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDepositSalesBinding bind(@NonNull android.view.View view,
        @Nullable java.lang.Object bindingComponent) {
        // Wraps an existing view that was inflated from item_deposit_sales, without inflating it
        // again.
        return (ItemDepositSalesBinding)bind(bindingComponent, view, com.fentarex.phoenix.payments.R.layout.item_deposit_sales);
    }
}
