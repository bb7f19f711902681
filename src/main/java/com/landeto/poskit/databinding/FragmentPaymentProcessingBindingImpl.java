/*
 * Keeps the payment-processing screen in step with a PaymentViewModel and sends its two buttons'
 * clicks back to that model. The model's business name, amount and cancel-enabled LiveData values
 * are observed. Each change only sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates just the views whose bits were set. Bit 0x10 (full
 * refresh) is part of every update mask, so a full refresh touches every view. The click listeners
 * are attached only during that refresh.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentPaymentProcessingBindingImpl extends FragmentPaymentProcessingBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Always null here, because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array so mapBindings can find views that are
        // looked up by id rather than by tag; slots 5 and 6 are filled this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_processing_image, 5);
        sViewsWithIds.put(R.id.payment_processing_subtitle, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Both listeners are created once in the constructor and forward to _internalCallbackOnClick
     * with their source id: 2 for this one, 1 for the close button.
     */
    private final android.view.View.OnClickListener mReceiptDoneCallback;
    private final android.view.View.OnClickListener mPaymentMethodCloseCallback;

    /**
     * Bit layout: 0x1 business name, 0x2 cancel-enabled, 0x4 amount, 0x8 view model replaced, 0x10
     * full refresh; starts at -1L so a binding exists as pending before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPaymentProcessingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root layout, and 1 to 6 hold the child views passed to the
        // superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentProcessingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData registration ids 0,
        // 1 and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.landeto.maui.Button) bindings[4]
            );
        this.amount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paymentMethodClose.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        this.receiptDone.setTag(null);
        // Stores this binding on the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mReceiptDoneCallback = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mPaymentMethodCloseCallback = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 already falls inside every update mask (0x19,
                // 0x1a, 0x1c), so no other bit is needed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 set by setViewModel before
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ViewModel) {
        // Setting 0x8 re-reads all three LiveData getters on the new model, so observers move from
        // the old model's LiveData to the new one's.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 business
        // name, 1 cancel-enabled, 2 amount. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCancelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBusinessName, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCancelButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelBusinessName = null;
        java.lang.String viewModelAmountMBoundValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelBusinessNameGetValue = null;
        java.lang.String viewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCancelButtonEnabled = null;
        boolean viewModelCancelButtonEnabledGetValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after setViewModel only, dirtyFlags is 0x8, and 0x8 & 0x19 is nonzero, so
            // the business name is re-read even though its LiveData did not fire.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;


                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelBusinessName = viewModel.getBusinessName();
                    }
                    // With a null model this passes null, which drops the observer on id 0 and
                    // leaves the title text null.
                    updateLiveDataRegistration(0, viewModelBusinessName);


                    if (viewModelBusinessName != null) {
                        // read viewModel.businessName.getValue()
                        viewModelBusinessNameGetValue = viewModelBusinessName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelButtonEnabled
                        viewModelCancelButtonEnabled = viewModel.getCancelButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelCancelButtonEnabled);


                    // read viewModel.cancelButtonEnabled.getValue()
                    viewModelCancelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelButtonEnabled != null ? viewModelCancelButtonEnabled.getValue() : null);
                }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getAmount();
                }
                updateLiveDataRegistration(2, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountMBoundValue = viewModelAmount.getValue();
                }


                    // read @{@string/payment_amount_formatting(viewModel.amount.getValue())}
                    viewModelAmountGetValue = amount.getResources().getString(R.string.payment_amount_formatting, viewModelAmountMBoundValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // One flag controls both buttons, so close and receipt-done are always enabled or
            // disabled together.
            this.paymentMethodClose.setEnabled(viewModelCancelButtonEnabledGetValue);
            this.receiptDone.setEnabled(viewModelCancelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Reached only on a full refresh (0x10); the listeners are final, so replacing the
            // model does not require attaching them again.
            this.paymentMethodClose.setOnClickListener(mPaymentMethodCloseCallback);
            this.receiptDone.setOnClickListener(mReceiptDoneCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, viewModelBusinessNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the callbacks built in the constructor: 1 is the close button and 2
        // is receipt-done. Both call viewModel.cancel(), and a click with no model set does
        // nothing.
        switch(sourceId) {
            case 1: {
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




                    viewModel.cancel();
                }
                break;
            }
        }
    }
}
