/*
 * Binds a PaymentViewModel's business name and amount LiveData to two text views of the
 * remove-card layout, redrawing only the values that changed. Changes come in through setViewModel
 * or through LiveData observers reaching onFieldChange, and each one sets a bit in mDirtyFlags.
 * requestRebind then schedules executeBindings, which takes a snapshot of the bits and clears them
 * under a lock. It re-reads and re-registers only the flagged LiveData and writes the matching
 * text views. The constructor finishes with invalidateAll, so the first pass fills both views even
 * before a view model is set.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentRemoveCardBindingImpl extends FragmentRemoveCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that mapBindings finds by id rather than by binding marker get fixed slots 3 and 4
        // in the bindings array; slots 0 to 2 are the root and the two bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_checkout_image, 3);
        sViewsWithIds.put(R.id.payment_checkout_subtitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRemoveCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns a 5-slot array, which the private
        // constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRemoveCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields, matching ids 0 (business name) and 1 (amount)
        // used with updateLiveDataRegistration and onFieldChange. The slot order passed here
        // differs from the argument order, for example bindings[1] goes last.
        super(bindingComponent, root, 2
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Tags on the bound views are cleared once they are mapped, and setRootTag then ties the
        // root view to this binding.
        this.amount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        setRootTag(root);
        // This must come after every view field is assigned, because the rebind it schedules reads
        // amount and paymentProcessingTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) has no source of its own. Every mask in executeBindings (0xf, 0xd,
                // 0xe) contains it, so this single bit forces both views to be recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit counts as pending, including ones set by LiveData changes since
            // the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller learns this
        // layout has no such variable. A value of the wrong type fails in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe (0x4 & 0xd = 0x4, 0x4 & 0xe = 0x4), so replacing the
            // view model re-reads both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slot ids return false, meaning nothing became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBusinessName, int fieldId) {
        // Only BR._all marks the business name dirty; any other field id is ignored and reports no
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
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
        // Copying and zeroing inside the lock means a change that arrives mid-pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringAmountViewModelAmountGet = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelBusinessNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBusinessName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is bits 0, 2 and 3, so an amount-only change (0x2) skips this branch: 0x2 &
                // 0xd = 0.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.businessName
                        viewModelBusinessName = viewModel.getBusinessName();
                    }
                    // This also runs with a null LiveData, which drops the observer left on a
                    // previous view model's LiveData.
                    updateLiveDataRegistration(0, viewModelBusinessName);
                    if (viewModelBusinessName != null) {
                        // read viewModel.businessName.getValue()
                        viewModelBusinessNameGet = viewModelBusinessName.getValue();
                    }
                }
                // 0xe is bits 1, 2 and 3. The amount value, which is null when the view model or
                // its value is null, is then passed as the argument of
                // R.string.payment_amount_formatting.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    updateLiveDataRegistration(1, viewModelAmount);
                    if (viewModelAmount != null) {
                        // read viewModel.amount.getValue()
                        javaLangStringAmountViewModelAmountGet = viewModelAmount.getValue();
                    }

                    // format the amount with R.string.payment_amount_formatting
                    javaLangStringAmountViewModelAmountGet = amount.getResources().getString(R.string.payment_amount_formatting, javaLangStringAmountViewModelAmountGet);
                }
        }
        // The writes use the same masks as the reads, so each view is set only in a pass that
        // recomputed its value.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, javaLangStringAmountViewModelAmountGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, viewModelBusinessNameGet);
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
