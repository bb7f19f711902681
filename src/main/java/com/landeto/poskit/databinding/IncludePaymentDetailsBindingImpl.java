/*
 * Binds a payment summary layout to a tip-and-signature view model, keeping card details, total
 * amount, tip amount, tip label and tip row visibility in step with five LiveData values. The view
 * model setter and the LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, re-reads only the affected
 * LiveData, and pushes the values into the views. Each LiveData has its own observer slot, 0 to 4,
 * and its own dirty bit. Bit 0x20 marks a new view model and bit 0x40 marks a full refresh.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * The layout's root view and nine child views come from a single mapBindings pass. Their indices
 * are fixed: 0 is the root, 1 to 5 are the views driven by expressions, and 6 to 9 are the views
 * looked up by id.
 */
public class IncludePaymentDetailsBindingImpl extends IncludePaymentDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the labels and dividers that have no binding expression to their slots in
     * the bindings array, so mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.totalLabel, 6);
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.paymentLabel, 8);
        sViewsWithIds.put(R.id.divider2, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then narrows it to the
     * full-refresh bit 0x40.
     */
    private long mDirtyFlags = -1L;

    public IncludePaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array: the root, five expression-bound views and four
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludePaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching cases 0 to 4 in onFieldChange.
        // The array entries are passed in the order the parent constructor declares its view
        // fields, not in index order.
        super(bindingComponent, root, 5
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // leftover binding tag.
        this.cardData.setTag(null);
        this.divider3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipAmount.setTag(null);
        this.tipLabel.setTag(null);
        this.totalAmount.setTag(null);
        setRootTag(root);
        // Sets up the first full bind, so every view is filled once a rebind runs, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits rather than adding to them. Because 0x40 is part
                // of every mask in executeBindings, each block still runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use, so a bit set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.secondaryViewModel == variableId) {
            setSecondaryViewModel((com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel) variable);
        }
        else {
            // Any other variable id is not part of this layout. Returning false lets the caller
            // know the value was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryViewModel(@Nullable com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel SecondaryViewModel) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new model.
        this.mSecondaryViewModel = SecondaryViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every mask in executeBindings. A new or null model therefore
            // makes every block re-read its LiveData and move its observer registration.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.secondaryViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot passed to updateLiveDataRegistration. Returning true
        // requests a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryViewModelCardDetailsFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondaryViewModelAmountFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSecondaryViewModelTipAmountFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSecondaryViewModelSelectedTipRate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeSecondaryViewModelTipRowVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelCardDetailsFormatted(androidx.lifecycle.LiveData<java.lang.String> SecondaryViewModelCardDetailsFormatted, int fieldId) {
        // A LiveData change arrives as BR._all, so only that id marks the value dirty. Other ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelAmountFormatted(androidx.lifecycle.LiveData<java.lang.String> SecondaryViewModelAmountFormatted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelTipAmountFormatted(androidx.lifecycle.LiveData<java.lang.String> SecondaryViewModelTipAmountFormatted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelSelectedTipRate(androidx.lifecycle.LiveData<java.lang.Integer> SecondaryViewModelSelectedTipRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelTipRowVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelTipRowVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives while
            // this pass runs sets its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondaryViewModelCardDetailsFormattedGetValue = null;
        com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel = mSecondaryViewModel;
        androidx.lifecycle.LiveData<java.lang.String> secondaryViewModelCardDetailsFormatted = null;
        androidx.lifecycle.LiveData<java.lang.String> secondaryViewModelAmountFormatted = null;
        java.lang.String secondaryViewModelTipAmountFormattedGetValue = null;
        java.lang.String secondaryViewModelAmountFormattedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> secondaryViewModelTipAmountFormatted = null;
        java.lang.Integer secondaryViewModelSelectedTipRateGetValue = null;
        java.lang.String tipLabelAndroidStringAlmostThereTipLabelJavaLangStringSecondaryViewModelSelectedTipRateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelTipRowVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> secondaryViewModelSelectedTipRate = null;
        java.lang.Boolean secondaryViewModelTipRowVisibilityGetValue = null;

        // 0x7f covers all seven bits. If no bit is set, no LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1, so card details are re-read on a full refresh, on a new
            // model, or when that LiveData changes. For example, if only amountFormatted fires
            // (0x2), 0x61 & 0x2 is 0 and this block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.cardDetailsFormatted
                        secondaryViewModelCardDetailsFormatted = secondaryViewModel.getCardDetailsFormatted();
                    }
                    // This moves slot 0's observer to the current LiveData. With no view model, a
                    // null is passed and the value stays null.
                    updateLiveDataRegistration(0, secondaryViewModelCardDetailsFormatted);


                    if (secondaryViewModelCardDetailsFormatted != null) {
                        // read secondaryViewModel.cardDetailsFormatted.getValue()
                        secondaryViewModelCardDetailsFormattedGetValue = secondaryViewModelCardDetailsFormatted.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.amountFormatted
                        secondaryViewModelAmountFormatted = secondaryViewModel.getAmountFormatted();
                    }
                    updateLiveDataRegistration(1, secondaryViewModelAmountFormatted);


                    if (secondaryViewModelAmountFormatted != null) {
                        // read secondaryViewModel.amountFormatted.getValue()
                        secondaryViewModelAmountFormattedGetValue = secondaryViewModelAmountFormatted.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.tipAmountFormatted
                        secondaryViewModelTipAmountFormatted = secondaryViewModel.getTipAmountFormatted();
                    }
                    updateLiveDataRegistration(2, secondaryViewModelTipAmountFormatted);


                    if (secondaryViewModelTipAmountFormatted != null) {
                        // read secondaryViewModel.tipAmountFormatted.getValue()
                        secondaryViewModelTipAmountFormattedGetValue = secondaryViewModelTipAmountFormatted.getValue();
                    }
            }
            // The tip rate is read even when null. That null then reaches the format call below as
            // its argument.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.selectedTipRate
                        secondaryViewModelSelectedTipRate = secondaryViewModel.getSelectedTipRate();
                    }
                    updateLiveDataRegistration(3, secondaryViewModelSelectedTipRate);


                    if (secondaryViewModelSelectedTipRate != null) {
                        // read secondaryViewModel.selectedTipRate.getValue()
                        secondaryViewModelSelectedTipRateGetValue = secondaryViewModelSelectedTipRate.getValue();
                    }


                    // read tipLabel.getResources().getString(R.string.almost_there_tip_label).("%s")
                    tipLabelAndroidStringAlmostThereTipLabelJavaLangStringSecondaryViewModelSelectedTipRateGetValue = java.lang.String.format(tipLabel.getResources().getString(R.string.almost_there_tip_label), secondaryViewModelSelectedTipRateGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.tipRowVisibility
                        secondaryViewModelTipRowVisibility = secondaryViewModel.getTipRowVisibility();
                    }
                    updateLiveDataRegistration(4, secondaryViewModelTipRowVisibility);


                    if (secondaryViewModelTipRowVisibility != null) {
                        // read secondaryViewModel.tipRowVisibility.getValue()
                        secondaryViewModelTipRowVisibilityGetValue = secondaryViewModelTipRowVisibility.getValue();
                    }
            }
        }
        // The view updates run after all values are read, and each uses the same mask as its read
        // block. A view is only touched when its own value could have changed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardData, secondaryViewModelCardDetailsFormattedGetValue);
        }
        // A single visibility value drives three views: the divider, the tip amount and the tip
        // label. They are always shown or hidden together.
        if ((dirtyFlags & 0x70L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.divider3, secondaryViewModelTipRowVisibilityGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.tipAmount, secondaryViewModelTipRowVisibilityGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.tipLabel, secondaryViewModelTipRowVisibilityGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipAmount, secondaryViewModelTipAmountFormattedGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipLabel, tipLabelAndroidStringAlmostThereTipLabelJavaLangStringSecondaryViewModelSelectedTipRateGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Driven by amountFormatted, bit 0x2, via mask 0x62.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, secondaryViewModelAmountFormattedGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): secondaryViewModel.cardDetailsFormatted
        flag 1 (0x2L): secondaryViewModel.amountFormatted
        flag 2 (0x4L): secondaryViewModel.tipAmountFormatted
        flag 3 (0x8L): secondaryViewModel.selectedTipRate
        flag 4 (0x10L): secondaryViewModel.tipRowVisibility
        flag 5 (0x20L): secondaryViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
