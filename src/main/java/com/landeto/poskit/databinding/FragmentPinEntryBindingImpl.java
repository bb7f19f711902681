/*
 * Binds the PIN entry screen to a PaymentViewModel. The title shows the model's business name, and
 * the amount view shows its amount, formatted through a string resource. setViewModel and the two
 * LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, re-reads only the affected LiveData, moves its observer and
 * writes the text. The layout has no click handlers, so each pass only updates text.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentPinEntryBindingImpl extends FragmentPinEntryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress bar and subtitle are reached by id at slots 3 and 4. They get no bound
        // values, and their tags are not reset below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_processing_image, 3);
        sViewsWithIds.put(R.id.payment_processing_subtitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public FragmentPinEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, with the root ConstraintLayout at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPinEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two observed LiveData slots: 0 for business name and 1 for amount.
        super(bindingComponent, root, 2
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.amount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x8, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects the outer 0xf check and both inner blocks (0xd and 0xe).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves this binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ViewModel) {
        // 0x4 is in both 0xd and 0xe, so a new model re-registers both LiveData and rewrites both
        // texts, even if only one value differs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot used in updateLiveDataRegistration; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBusinessName, int fieldId) {
        // Reacts only to BR._all. Flag 0x1 appears only in mask 0xd, so a business name emission
        // rewrites the title alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        // Flag 0x2 appears only in mask 0xe, so only the amount is reformatted.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBusinessNameGetValue = null;
        java.lang.String viewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBusinessName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
        java.lang.String amountJavaLangStringStringViewModelGetAmountValue = null;

        // The outer guard skips all reads when none of bits 0 to 3 is set.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.businessName
                        viewModelBusinessName = viewModel.getBusinessName();
                    }
                    // Passing null when the model is missing unhooks the old LiveData, so its
                    // later values no longer trigger rebinds.
                    updateLiveDataRegistration(0, viewModelBusinessName);


                    if (viewModelBusinessName != null) {
                        // read viewModel.businessName.getValue()
                        viewModelBusinessNameGetValue = viewModelBusinessName.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    updateLiveDataRegistration(1, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.getValue()
                        viewModelAmountGetValue = viewModelAmount.getValue();
                    }

                    // Formats through payment_amount_formatting with the raw amount as the
                    // argument; the argument is null when the model or value is absent.
                    amountJavaLangStringStringViewModelGetAmountValue = this.amount.getResources().getString(R.string.payment_amount_formatting, viewModelAmountGetValue);
            }
        }
        // Views are written under the same masks as their reads, so only recomputed text is set.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountJavaLangStringStringViewModelGetAmountValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, viewModelBusinessNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.businessName
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
