/*
 * Declares the abstract binding for the refund-transaction dialog layout: fifteen public final
 * view references filled once by the constructor, plus a bindable RefundTransactionViewModel whose
 * setter a subclass must supply. The static inflate and bind factories create instances from
 * R.layout.dialog_refund_transaction. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those deprecated overloads call
 * ViewDataBinding.inflateInternal or bind.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogRefundTransactionBinding extends ViewDataBinding {

    @NonNull 
    public final AppCompatImageView informationIcon;
    /**
     * A ConstraintLayout Barrier is a layout helper that positions other views and draws nothing
     * itself.
     */
    @NonNull 
    public final Barrier maxAmountBarrier;
    @NonNull 
    public final MaterialTextView maxAmountExceeded;
    @NonNull 
    public final AppCompatEditText refundAmount;
    @NonNull 
    public final TextView refundAmountTitle;
    @NonNull 
    public final com.landeto.maui.Button refundCancel;
    @NonNull 
    public final com.landeto.maui.Button refundConfirm;
    @NonNull 
    public final FragmentContainerView refundContainer;
    @NonNull 
    public final TextView refundError;
    @NonNull 
    public final TextView refundMessage;
    @NonNull 
    public final TextView refundTitle;
    @NonNull 
    public final ShapeableImageView refundTopDivider;
    @NonNull 
    public final ConstraintLayout refundTypeContainerAmount;
    @NonNull 
    public final LinearLayout refundTypeContainerItems;
    @NonNull 
    public final ViewSwitcher refundTypeViewsContainer;
    @Bindable 
    protected RefundTransactionViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * view arguments arrive already resolved from the layout and are stored unchanged.
     */
    protected DialogRefundTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView informationIcon, Barrier maxAmountBarrier, MaterialTextView maxAmountExceeded
        , AppCompatEditText refundAmount, TextView refundAmountTitle, com.landeto.maui.Button refundCancel
        , com.landeto.maui.Button refundConfirm, FragmentContainerView refundContainer
        , TextView refundError, TextView refundMessage, TextView refundTitle
        , ShapeableImageView refundTopDivider, ConstraintLayout refundTypeContainerAmount
        , LinearLayout refundTypeContainerItems, ViewSwitcher refundTypeViewsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.informationIcon = informationIcon;
        this.maxAmountBarrier = maxAmountBarrier;
        this.maxAmountExceeded = maxAmountExceeded;
        this.refundAmount = refundAmount;
        this.refundAmountTitle = refundAmountTitle;
        this.refundCancel = refundCancel;
        this.refundConfirm = refundConfirm;
        this.refundContainer = refundContainer;
        this.refundError = refundError;
        this.refundMessage = refundMessage;
        this.refundTitle = refundTitle;
        this.refundTopDivider = refundTopDivider;
        this.refundTypeContainerAmount = refundTypeContainerAmount;
        this.refundTypeContainerItems = refundTypeContainerItems;
        this.refundTypeViewsContainer = refundTypeViewsContainer;
    }

    /**
     * The subclass decides how storing the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable RefundTransactionViewModel viewModel);

    @Nullable
    public RefundTransactionViewModel getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static DialogRefundTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters, if it is non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRefundTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast target comes from the type argument, so a layout of any other binding class
        // would fail here.
        return ViewDataBinding.<DialogRefundTransactionBinding>inflateInternal(inflater, R.layout.dialog_refund_transaction, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRefundTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRefundTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view comes back detached, with layout parameters left
        // to the caller.
        return ViewDataBinding.<DialogRefundTransactionBinding>inflateInternal(inflater, R.layout.dialog_refund_transaction, null, false, component);
    }
    @NonNull
    public static DialogRefundTransactionBinding bind(@NonNull View view) {
        // The view must be the root of an inflated dialog_refund_transaction layout for the
        // binding to be found.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRefundTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding matches this layout; the result is cast to this
        // abstract type.
        return (DialogRefundTransactionBinding)bind(component, view, R.layout.dialog_refund_transaction);
    }
}
