/*
 * Binds the payment custom-message fragment's views to a PaymentViewModel. Four LiveData sources
 * (business name, custom message, error and amount) each own one bit of mDirtyFlags. Bit 0x10
 * marks a new view model and 0x20 marks a full invalidation. Setters and LiveData change callbacks
 * only set bits and request a rebind. executeBindings later takes and clears the bits under the
 * object lock, re-reads only the affected LiveData, re-registers their observers, and pushes
 * values into the text views, the error adapters and the click listeners. Two click callbacks,
 * told apart by source id, forward clicks to the view model.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentPaymentCustomMessageBindingImpl extends FragmentPaymentCustomMessageBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables are null because this layout has no included layouts and no views located
     * by id, so mapBindings fills the slots without an id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public FragmentPaymentCustomMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of binding slots; indices 0 to 8 are the views passed to the superclass
        // below and to mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCustomMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable fields, matching LiveData slots 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Clearing each tag removes the binding marker mapBindings used to find the view, so it
        // does not stay on the live view.
        this.amount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentCustomMessage.setTag(null);
        this.paymentFailureDescription.setTag(null);
        this.paymentFailureImage.setTag(null);
        this.paymentFailureManualEntry.setTag(null);
        this.paymentFailureRetry.setTag(null);
        this.paymentFailureSubtitle.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        // Source ids 2 and 1 are what _internalCallbackOnClick switches on. mCallback43 (id 2) is
        // attached to paymentFailureManualEntry and mCallback42 (id 1) to paymentFailureRetry in
        // executeBindings.
        mCallback42 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x20 set, and every branch mask in executeBindings includes it, so the
        // first pass sets every text and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough here, since 0x20 alone already selects every
        // branch.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen; any
        // set bit counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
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
            // Bit 0x10 is part of all four LiveData masks, so a new view model makes the next pass
            // re-read and re-register every source from it.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 business name, 1 custom
        // message, 2 error, 3 amount. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<com.landeto.poskit.models.PoskitError>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBusinessName, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelCustomMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<com.landeto.poskit.models.PoskitError> ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving while views are
            // being set raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormattedValue = null;
        java.lang.String viewModelBusinessNameGetValue = null;
        java.lang.String viewModelCustomMessageGetValue = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBusinessName = null;
        com.landeto.poskit.models.PoskitError viewModelErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCustomMessage = null;
        androidx.lifecycle.LiveData<com.landeto.poskit.models.PoskitError> viewModelError = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;

        // 0x3f covers all six bits, and each inner mask is one LiveData bit plus 0x10 and 0x20.
        // For example, an amount-only change (0x8) matches 0x38 alone, so only the amount text is
        // recomputed.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.businessName
                    viewModelBusinessName = viewModel.getBusinessName();
                }
                // Called even when the LiveData is null, so a missing or replaced view model drops
                // the observer on whatever LiveData slot 0 held before.
                updateLiveDataRegistration(0, viewModelBusinessName);

                if (viewModelBusinessName != null) {
                    // read viewModel.businessName.getValue()
                    viewModelBusinessNameGetValue = viewModelBusinessName.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customMessage
                    viewModelCustomMessage = viewModel.getCustomMessage();
                }
                updateLiveDataRegistration(1, viewModelCustomMessage);

                if (viewModelCustomMessage != null) {
                    // read viewModel.customMessage.getValue()
                    viewModelCustomMessageGetValue = viewModelCustomMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                }
                updateLiveDataRegistration(2, viewModelError);

                if (viewModelError != null) {
                    // read viewModel.error.getValue()
                    viewModelErrorGetValue = viewModelError.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getAmount();
                }
                // The amount value, possibly null, is then inserted into the
                // payment_amount_formatting string resource as its format argument.
                updateLiveDataRegistration(3, viewModelAmount);

                if (viewModelAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountGetValue = viewModelAmount.getValue();
                }

                // read @string/payment_amount_formatting
                stringFormattedValue = this.amount.getResources().getString(R.string.payment_amount_formatting, viewModelAmountGetValue);
            }
        }
        // Each write block repeats the mask of its read block, so a view is written only when its
        // source was re-read; otherwise the null locals would overwrite it.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, stringFormattedValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentCustomMessage, viewModelCustomMessageGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The same PoskitError value, possibly null, drives the description, the image and the
            // subtitle through the project's binding adapters.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setPoskitErrorDescription(this.paymentFailureDescription, viewModelErrorGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setPoskitErrorImage(this.paymentFailureImage, viewModelErrorGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setPoskitErrorTitle(this.paymentFailureSubtitle, viewModelErrorGetValue);
        }
        // Listeners depend on no data, so they are attached only on a full invalidation (0x20),
        // such as the one the constructor triggers.
        if ((dirtyFlags & 0x20L) != 0) {

            this.paymentFailureManualEntry.setOnClickListener(mCallback43);
            this.paymentFailureRetry.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, viewModelBusinessNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;



        // mViewModel is copied to a local first, so a concurrent setViewModel cannot change it
        // between the null check and the call, and with no view model the click is ignored. Id 2
        // (manual entry) calls cancel and id 1 (retry) calls chooseAnotherMethod.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.cancel();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.chooseAnotherMethod();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.businessName
        flag 1 (0x2L): viewModel.customMessage
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel.amount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
