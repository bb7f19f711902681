/*
 * Binds the payment service connection screen to two view models: a PaymentViewModel
 * (parentViewModel) that supplies the amount and business name and handles the back, help, cancel
 * and choose-another-method clicks, and a PaymentServiceConnectionViewModel (viewModel) that
 * drives whether the help icon, cancel-sale and try-another-method views are shown, and that
 * restarts the connection. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the sources
 * whose bits are set, moves their LiveData observers and writes the results to the views. Six
 * click listeners are created once in the constructor and route by source id through
 * _internalCallbackOnClick. That method reads the current view model at click time, so each click
 * reaches whichever model is set then.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Implements the callback Listener so that each click listener built in the constructor can hand
 * its numeric source id back to _internalCallbackOnClick.
 */
public class FragmentPaymentServiceConnectionBindingImpl extends FragmentPaymentServiceConnectionBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array, so container lands in bindings[9], the
        // subtitle in bindings[10] and the failure description in bindings[11]; these three views
        // get no bound values or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.payment_processing_subtitle, 10);
        sViewsWithIds.put(R.id.payment_failure_description, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener lives as long as the binding. The number in a field's name differs from the
     * source id it is built with: mCallback63 carries id 1 and mCallback68 carries id 6. That id
     * selects the case in _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback67;
    @NonNull
    private final android.view.View.OnClickListener mCallback65;
    @NonNull
    private final android.view.View.OnClickListener mCallback64;
    @NonNull
    private final android.view.View.OnClickListener mCallback68;
    @NonNull
    private final android.view.View.OnClickListener mCallback66;
    @NonNull
    private final android.view.View.OnClickListener mCallback63;


    public FragmentPaymentServiceConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 to 11, which the casts in the private constructor read;
        // slots 9 to 11 are filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentServiceConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching localFieldId 0 to 4 in
        // onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.landeto.maui.Button) bindings[7]
            );
        // Resets the tag on each view that receives a value or listener, so the tags used to
        // locate them do not stay on the views; the three id-mapped views are left as they are.
        this.amount.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentHelpIcon.setTag(null);
        this.paymentMethodClose.setTag(null);
        this.paymentProcessingImage.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        this.paymentSaleCancel.setTag(null);
        this.paymentTryAnotherMethod.setTag(null);
        // Attaches this binding to the root view, where DataBindingUtil looks for an existing
        // binding of that view.
        setRootTag(root);
        // listeners
        mCallback67 = new com.landeto.poskit.generated.callback.OnClickListener(this, 5);
        mCallback65 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback64 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback68 = new com.landeto.poskit.generated.callback.OnClickListener(this, 6);
        mCallback66 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        mCallback63 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, because the full pass it schedules (flag
        // 0x80) is what attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x80 alone selects every block in executeBindings,
                // because each mask used there includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value before the constructor
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false, telling the caller this
        // layout has no such variable.
        if (BR.parentViewModel == variableId) {
            setParentViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParentViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ParentViewModel) {
        // Only the amount and business name masks (0xa2 and 0xb0) contain 0x20, so a new parent
        // model re-reads just those two LiveData values and moves their observers. Click handlers
        // need no rebind because they read mParentViewModel when they fire.
        this.mParentViewModel = ParentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.parentViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel ViewModel) {
        // 0x40 is in masks 0xc1, 0xc4 and 0xc8, so a new viewModel refreshes the three visibility
        // bindings; the startConnection clicks read mViewModel when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 help
        // icon, 1 amount, 2 cancel sale, 3 try another method, 4 business name. Any id outside 0
        // to 4 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHelpIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeParentViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCancelSale((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowTryAnotherMethod((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeParentViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHelpIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowHelpIcon, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag; returning true makes the base class
        // schedule a rebind, while false leaves the bindings as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ParentViewModelAmount, int fieldId) {
        // Sets 0x2, which only the amount mask 0xa2 contains, so an amount change reformats the
        // amount text and leaves every other view alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCancelSale(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowCancelSale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTryAnotherMethod(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowTryAnotherMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ParentViewModelBusinessName, int fieldId) {
        // 0x10 is only in mask 0xb0, so a business name change rewrites just the title.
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
        // Reading and zeroing the flags inside the lock means a change that arrives while the
        // views are being written sets fresh bits and triggers another pass instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String parentViewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCancelSale = null;
        // Both models are read into locals once, so all blocks of this pass work on the same pair
        // of models.
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowHelpIcon = null;
        java.lang.String parentViewModelBusinessNameGetValue = null;
        com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel viewModel = mViewModel;
        java.lang.String amountJavaLangStringStringParentViewModelGetAmountValue = null;
        androidx.lifecycle.LiveData<java.lang.String> parentViewModelAmount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTryAnotherMethod = null;
        androidx.lifecycle.LiveData<java.lang.String> parentViewModelBusinessName = null;
        java.lang.Boolean viewModelShowHelpIconGetValue = null;
        java.lang.Boolean viewModelShowCancelSaleGetValue = null;
        java.lang.Boolean viewModelShowTryAnotherMethodGetValue = null;

        // Example: an amount emission sets only 0x2. 0x2 & 0xa2 is nonzero, so this block runs;
        // 0x2 & 0xb0, 0xc1, 0xc4 and 0xc8 are all zero, so those reads are skipped.
        if ((dirtyFlags & 0xa2L) != 0) {



                    if (parentViewModel != null) {
                        // read parentViewModel.amount
                        parentViewModelAmount = parentViewModel.getAmount();
                    }
                    // Runs even when the LiveData is null, so dropping the parent model also
                    // removes the observer from the previous amount LiveData; a new one reports
                    // back through localFieldId 1.
                    updateLiveDataRegistration(1, parentViewModelAmount);


                    if (parentViewModelAmount != null) {
                        // read parentViewModel.amount.getValue()
                        parentViewModelAmountGetValue = parentViewModelAmount.getValue();
                    }

                    // The raw amount string is the format argument of the
                    // payment_amount_formatting resource. A missing model, LiveData or value
                    // passes null as that argument.
                    amountJavaLangStringStringParentViewModelGetAmountValue = this.amount.getResources().getString(R.string.payment_amount_formatting, parentViewModelAmountGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {



                    if (parentViewModel != null) {
                        // read parentViewModel.businessName
                        parentViewModelBusinessName = parentViewModel.getBusinessName();
                    }
                    // Slot 4 ties this LiveData to onChangeParentViewModelBusinessName.
                    updateLiveDataRegistration(4, parentViewModelBusinessName);


                    if (parentViewModelBusinessName != null) {
                        // read parentViewModel.businessName.getValue()
                        parentViewModelBusinessNameGetValue = parentViewModelBusinessName.getValue();
                    }
        }
        if ((dirtyFlags & 0xc1L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showHelpIcon
                        viewModelShowHelpIcon = viewModel.getShowHelpIcon();
                    }
                    updateLiveDataRegistration(0, viewModelShowHelpIcon);


                    if (viewModelShowHelpIcon != null) {
                        // read viewModel.showHelpIcon.getValue()
                        viewModelShowHelpIconGetValue = viewModelShowHelpIcon.getValue();
                    }
        }
        // Each visibility block can run on its own: a showCancelSale emission sets 0x4, and only
        // the two 0xc4 blocks act on it.
        if ((dirtyFlags & 0xc4L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showCancelSale
                        viewModelShowCancelSale = viewModel.getShowCancelSale();
                    }
                    updateLiveDataRegistration(2, viewModelShowCancelSale);


                    if (viewModelShowCancelSale != null) {
                        // read viewModel.showCancelSale.getValue()
                        viewModelShowCancelSaleGetValue = viewModelShowCancelSale.getValue();
                    }
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showTryAnotherMethod
                        viewModelShowTryAnotherMethod = viewModel.getShowTryAnotherMethod();
                    }
                    updateLiveDataRegistration(3, viewModelShowTryAnotherMethod);


                    if (viewModelShowTryAnotherMethod != null) {
                        // read viewModel.showTryAnotherMethod.getValue()
                        viewModelShowTryAnotherMethodGetValue = viewModelShowTryAnotherMethod.getValue();
                    }
        }
        // View writes come after all reads, and each uses the same mask as its read, so a view is
        // touched only when its value was recomputed in this pass.
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountJavaLangStringStringParentViewModelGetAmountValue);
        }
        // Listeners are attached only in a full pass, because only invalidateAll sets 0x80. The
        // callback fields are final, so the listeners never need replacing. loader and
        // paymentProcessingImage both lead to startConnection.
        if ((dirtyFlags & 0x80L) != 0) {

            this.loader.setOnClickListener(this.mCallback65);
            this.paymentHelpIcon.setOnClickListener(this.mCallback64);
            this.paymentMethodClose.setOnClickListener(this.mCallback63);
            this.paymentProcessingImage.setOnClickListener(this.mCallback66);
            this.paymentSaleCancel.setOnClickListener(this.mCallback68);
            this.paymentTryAnotherMethod.setOnClickListener(this.mCallback67);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The Boolean is null when viewModel, its LiveData or the LiveData's value is absent;
            // BindingAdaptersKt.setVisibility decides what null means.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.paymentHelpIcon, viewModelShowHelpIconGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, parentViewModelBusinessNameGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.paymentSaleCancel, viewModelShowCancelSaleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.paymentTryAnotherMethod, viewModelShowTryAnotherMethodGetValue);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current model and ignores the click when it is null, so a click
        // before the models are set does nothing.
        switch(sourceId) {
            case 5: {
                // parentViewModel != null
                boolean parentViewModelJavaLangObjectNull = false;
                // parentViewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;



                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.chooseAnotherMethod();
                }
                break;
            }
            // Source ids 3 and 4 (loader and paymentProcessingImage) both call startConnection.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startConnection();
                }
                break;
            }
            case 2: {
                // parentViewModel != null
                boolean parentViewModelJavaLangObjectNull = false;
                // parentViewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;



                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.openHelp();
                }
                break;
            }
            case 6: {
                // parentViewModel != null
                boolean parentViewModelJavaLangObjectNull = false;
                // parentViewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;



                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.cancel();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startConnection();
                }
                break;
            }
            case 1: {
                // parentViewModel != null
                boolean parentViewModelJavaLangObjectNull = false;
                // parentViewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;



                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.backToPreviousState();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showHelpIcon
        flag 1 (0x2L): parentViewModel.amount
        flag 2 (0x4L): viewModel.showCancelSale
        flag 3 (0x8L): viewModel.showTryAnotherMethod
        flag 4 (0x10L): parentViewModel.businessName
        flag 5 (0x20L): parentViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
