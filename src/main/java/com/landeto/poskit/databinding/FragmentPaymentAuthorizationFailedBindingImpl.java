/*
 * Binds the payment authorization failed screen to a PaymentViewModel. businessName sets the
 * processing title text, amount is formatted into the amount text, and errorDetails sets the
 * failure description. The PoskitError value fills the failure image, subtitle and main error text
 * through custom adapters. Three click listeners forward taps on the help icon, retry button and
 * manual entry text to openHelp, chooseAnotherMethod and cancel. setViewModel, LiveData observers
 * through onFieldChange, and invalidateAll each set bits in mDirtyFlags under synchronized(this)
 * and request a rebind. executeBindings then takes and clears the bits and refreshes only the
 * dependent views.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Implements the listener interface, through which the three click listeners report back to
 * _internalCallbackOnClick with their source ids.
 */
public class FragmentPaymentAuthorizationFailedBindingImpl extends FragmentPaymentAuthorizationFailedBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; all ten, indices 0 to 9, are located through layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1, set on paymentHelpIcon; a click calls openHelp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    /**
     * Source id 2, set on paymentFailureRetry; a click calls chooseAnotherMethod.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Source id 3, set on paymentFailureManualEntry; a click calls cancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public FragmentPaymentAuthorizationFailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot for each view index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentAuthorizationFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots: 0 businessName, 1 errorDetails, 2 error, 3 amount.
        // The array indices do not follow the parameter order (amount is bindings[3],
        // paymentProcessingTitle is bindings[1]), so each cast must match the index tagged in the
        // layout.
        super(bindingComponent, root, 4
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.amount.setTag(null);
        // The parent class does not expose the root ConstraintLayout at index 0, so it is kept
        // privately here and only its tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentFailureDescription.setTag(null);
        this.paymentFailureImage.setTag(null);
        this.paymentFailureManualEntry.setTag(null);
        this.paymentFailureRetry.setTag(null);
        this.paymentFailureSubtitle.setTag(null);
        this.paymentHelpIcon.setTag(null);
        this.paymentMainError.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        // Registers root so the library can find this binding from the root view.
        setRootTag(root);
        // listeners
        mCallback69 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // The listener objects are built once and attached only on the initial pass of
        // executeBindings; they read mViewModel at click time, so a later model swap needs no
        // rewiring.
        mCallback70 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        // Forces the first pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask used in executeBindings (0x31, 0x32, 0x34, 0x38 and the
                // listener test), so each value is read and each listener is installed.
                mDirtyFlags = 0x20L;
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

    /**
     * Returns true only for BR.viewModel; any other id leaves the binding unchanged and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four value masks but is not 0x20, so a new model makes all four
            // LiveData be reread and re-registered without reinstalling listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Each handler sets its own bit,
     * from 0x1 to 0x8, only when the change is reported as BR._all, and returns true to mark the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorDetails((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<com.landeto.poskit.models.PoskitError>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorDetails(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorDetails, int fieldId) {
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
        // Snapshot and clear under the lock; bits set during the pass survive for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs meanwhile.
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelBusinessNameGetValue = null;
        java.lang.String viewModelErrorDetailsGetValue = null;
        java.lang.String viewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBusinessName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorDetails = null;
        com.landeto.poskit.models.PoskitError viewModelErrorGetValue = null;
        // Despite its name, this holds only the amount text formatted with
        // R.string.payment_amount_formatting; businessName plays no part in it.
        java.lang.String viewModelBusinessNameGetValueAmountResourcesGetStringPaymentAmountFormattingViewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<com.landeto.poskit.models.PoskitError> viewModelError = null;

        // 0x3f is any of the six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x1, 0x10 and 0x20 together: businessName changed, the model changed, or
            // this is the initial pass.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.businessName
                    viewModelBusinessName = null;
                    if (viewModel != null) {
                        // read viewModel.getBusinessName()
                        viewModelBusinessName = viewModel.getBusinessName();
                    }
                    // Moves the slot 0 observer to the current LiveData; with no model, null is
                    // registered and any earlier observation is dropped.
                    updateLiveDataRegistration(0, viewModelBusinessName);


                    if (viewModelBusinessName != null) {
                        // read viewModel.businessName.getValue()
                        viewModelBusinessNameGetValue = viewModelBusinessName.getValue();
                    }
            }
            // 0x32 covers an errorDetails change (0x2), a new model and the initial pass.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.errorDetails
                    viewModelErrorDetails = null;
                    if (viewModel != null) {
                        // read viewModel.getErrorDetails()
                        viewModelErrorDetails = viewModel.getErrorDetails();
                    }
                    updateLiveDataRegistration(1, viewModelErrorDetails);


                    if (viewModelErrorDetails != null) {
                        // read viewModel.errorDetails.getValue()
                        viewModelErrorDetailsGetValue = viewModelErrorDetails.getValue();
                    }
            }
            // 0x34 covers an error change (0x4), a new model and the initial pass; the PoskitError
            // value may be null, and that null reaches all three error adapters.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.error
                    viewModelError = null;
                    if (viewModel != null) {
                        // read viewModel.getError()
                        viewModelError = viewModel.getError();
                    }
                    updateLiveDataRegistration(2, viewModelError);


                    if (viewModelError != null) {
                        // read viewModel.error.getValue()
                        viewModelErrorGetValue = viewModelError.getValue();
                    }
            }
            // 0x38 covers an amount change (0x8), a new model and the initial pass. Example: an
            // amount change alone sets 0x8; 0x8 & 0x31, 0x8 & 0x32 and 0x8 & 0x34 are all 0, so
            // only this branch and the amount text update run.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.amount
                    viewModelAmount = null;
                    if (viewModel != null) {
                        // read viewModel.getAmount()
                        viewModelAmount = viewModel.getAmount();
                    }
                    updateLiveDataRegistration(3, viewModelAmount);


                    // Even when this value stays null, getString below still runs, so the amount
                    // text is always reformatted whenever this branch is taken.
                    if (viewModelAmount != null) {
                        // read viewModel.amount.getValue()
                        viewModelAmountGetValue = viewModelAmount.getValue();
                    }


                    // read amount.resources.getString(R.string.payment_amount_formatting, viewModel.amount.getValue())
                    viewModelBusinessNameGetValueAmountResourcesGetStringPaymentAmountFormattingViewModelAmountGetValue = this.amount.getResources().getString(R.string.payment_amount_formatting, viewModelAmountGetValue);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The library's TextView adapter sets the formatted amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelBusinessNameGetValueAmountResourcesGetStringPaymentAmountFormattingViewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentFailureDescription, viewModelErrorDetailsGetValue);
        }
        // One PoskitError value fills the image, the subtitle and the main error text, so the
        // three always change together.
        if ((dirtyFlags & 0x34L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setPoskitErrorImage(this.paymentFailureImage, viewModelErrorGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setPoskitErrorTitle(this.paymentFailureSubtitle, viewModelErrorGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setPoskitErrorDescription(this.paymentMainError, viewModelErrorGetValue);
        }
        // Runs only on the initial pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.paymentFailureManualEntry.setOnClickListener(mCallback71);
            this.paymentFailureRetry.setOnClickListener(mCallback70);
            this.paymentHelpIcon.setOnClickListener(mCallback69);
        }
        // The business name goes into paymentProcessingTitle as is, with no formatting.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, viewModelBusinessNameGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor.
        switch(sourceId) {
            // mViewModel is copied once so the null test and the call use one reference; a tap
            // with no model does nothing.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.chooseAnotherMethod();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openHelp();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.businessName
        0x2L: viewModel.errorDetails
        0x4L: viewModel.error
        0x8L: viewModel.amount
        0x10L: viewModel
        0x20L: initial binding
    flag mapping end*/
}
