/*
 * Declares the binding for the transaction-details upper display, layout
 * include_upper_display_for_transaction_details. It exposes seventeen of its views as public final
 * fields, plus a TransactionDetailsViewModel reference. A subclass constructor passes the views in
 * once, and they are never reassigned, so callers read them directly. Static inflate and bind
 * methods create or wrap an instance for that layout. Subclasses supply setViewModel, which
 * decides how a new view model reaches these views.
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

public abstract class IncludeUpperDisplayForTransactionDetailsBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier draws nothing. It takes the position of the outermost edge, on
     * one side, of the views it references in the layout. Views constrained to it follow whichever
     * of those views reaches farthest.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierRequiredBecauseLine4ElementAboveCanBecomeInvisible;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible;

    @NonNull
    public final android.widget.TextView cardInfo;

    @NonNull
    public final android.widget.TextView cardInfoTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cashOrCcImage;

    @NonNull
    public final android.widget.TextView nameInfo;

    @NonNull
    public final android.widget.TextView nameTitle;

    /**
     * Typed as a plain View, so code here can change only generic properties such as visibility,
     * size or background.
     */
    @NonNull
    public final android.view.View paddingRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView refundOrVoidImage;

    @NonNull
    public final android.view.View separator;

    @NonNull
    public final android.widget.TextView status;

    /**
     * The ConstraintLayout fields are containers. A setVisibility call on one of them applies to
     * every view inside it at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topGroupValues;

    @NonNull
    public final android.widget.TextView totalAmount;

    @NonNull
    public final android.widget.TextView transactionDate;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout transactionDetailsTopCardInfoLine4;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout transactionDetailsTopCardInfoLineName;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout transactionDetailsTopLine1;

    @Bindable
    protected com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks. The
     * view arguments follow in the same order as the fields, and each one is stored as given.
     */
    protected IncludeUpperDisplayForTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierRequiredBecauseLine4ElementAboveCanBecomeInvisible
        , androidx.constraintlayout.widget.Barrier barrierRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible
        , android.widget.TextView cardInfo
        , android.widget.TextView cardInfoTitle
        , androidx.appcompat.widget.AppCompatImageView cashOrCcImage
        , android.widget.TextView nameInfo
        , android.widget.TextView nameTitle
        , android.view.View paddingRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible
        , androidx.appcompat.widget.AppCompatImageView refundOrVoidImage
        , android.view.View separator
        , android.widget.TextView status
        , androidx.constraintlayout.widget.ConstraintLayout topGroupValues
        , android.widget.TextView totalAmount
        , android.widget.TextView transactionDate
        , androidx.constraintlayout.widget.ConstraintLayout transactionDetailsTopCardInfoLine4
        , androidx.constraintlayout.widget.ConstraintLayout transactionDetailsTopCardInfoLineName
        , androidx.constraintlayout.widget.ConstraintLayout transactionDetailsTopLine1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierRequiredBecauseLine4ElementAboveCanBecomeInvisible = barrierRequiredBecauseLine4ElementAboveCanBecomeInvisible;
        this.barrierRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible = barrierRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible;
        this.cardInfo = cardInfo;
        this.cardInfoTitle = cardInfoTitle;
        this.cashOrCcImage = cashOrCcImage;
        this.nameInfo = nameInfo;
        this.nameTitle = nameTitle;
        this.paddingRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible = paddingRequiredBecauseRefundOrVoidImageAboveCanBecomeInvisible;
        this.refundOrVoidImage = refundOrVoidImage;
        this.separator = separator;
        this.status = status;
        this.topGroupValues = topGroupValues;
        this.totalAmount = totalAmount;
        this.transactionDate = transactionDate;
        this.transactionDetailsTopCardInfoLine4 = transactionDetailsTopCardInfoLine4;
        this.transactionDetailsTopCardInfoLineName = transactionDetailsTopCardInfoLineName;
        this.transactionDetailsTopLine1 = transactionDetailsTopLine1;
    }

    /**
     * Abstract, so a concrete binding decides how storing a new view model schedules a rebind of
     * these views.
     */
    public abstract void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel);

    @Nullable
    public com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel getViewModel() {
        return mViewModel;
    }


    @NonNull
    public static IncludeUpperDisplayForTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent from DataBindingUtil. The deprecated overload
        // below lets a caller pass its own component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeUpperDisplayForTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under the given parent. attachToRoot decides whether
        // the new views are added to that parent.
        return (IncludeUpperDisplayForTransactionDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_upper_display_for_transaction_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeUpperDisplayForTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must add the returned root view to
        // a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeUpperDisplayForTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (IncludeUpperDisplayForTransactionDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.include_upper_display_for_transaction_details, null, false, bindingComponent);
    }
    /**
     * Wraps views of this layout that are already inflated, instead of creating new ones, using
     * the default component.
     */
    public static IncludeUpperDisplayForTransactionDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeUpperDisplayForTransactionDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects that the view was inflated from
        // include_upper_display_for_transaction_details.
        return (IncludeUpperDisplayForTransactionDetailsBinding)bind(bindingComponent, view, R.layout.include_upper_display_for_transaction_details);
    }
}
