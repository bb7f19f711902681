/*
 * Binds a cash-payment screen's views to two view models. A cash transaction model supplies most
 * of the LiveData values, and a parent payment model supplies the business name shown as the
 * title. All parts share one 64-bit dirty mask. Setters and LiveData change handlers OR bits into
 * it under the object lock and ask for a rebind; executeBindings then takes a snapshot of the
 * mask, clears it, rereads only the flagged LiveData, re-registers observers and pushes the values
 * into views. Two click callbacks send taps on the close icon and the action button back to the
 * view models, and an inverse listener writes typed amount text back into a MutableLiveData.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Implementing the callback Listener lets each OnClickListener created below call
 * _internalCallbackOnClick with its own source id, so one method handles both buttons.
 */
public class FragmentPaymentCashBindingImpl extends FragmentPaymentCashBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and placed in fixed slots of the
        // bindings array; the two barriers take slots 12 and 13, after the expression views in
        // slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.maxAmountBarrier, 12);
        sViewsWithIds.put(R.id.buttonBarrier, 13);
    }
    // views
    @Nullable
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks the view tree into an array of 14 entries, one per slot 0 to 13, which the
     * private constructor casts to the concrete view types.
     */
    public FragmentPaymentCashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of observer slots, which matches localFieldId values 0
        // to 11 in onFieldChange and the slot numbers given to updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.landeto.maui.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // The views found by tag have their tags reset once they are mapped; the two barriers,
        // which were found by id, are left untouched.
        this.action.setTag(null);
        this.actionButton.setTag(null);
        this.amountInput.setTag(null);
        this.amountInputLabel.setTag(null);
        this.amountReturned.setTag(null);
        this.cashAmount.setTag(null);
        this.cashClose.setTag(null);
        this.cashIcon.setTag(null);
        this.informationIcon.setTag(null);
        this.maxAmountExceeded.setTag(null);
        // The root scroll view in slot 0 has no public field in the base class, so this class
        // keeps its own reference to it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Links the root view back to this binding instance.
        setRootTag(root);
        // listeners
        mCallback30 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with bit 14 alone, which is enough to drive the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it. Bit 14 (0x4000) appears in
                // every mask tested in executeBindings, for example 0x4000 & 0x6100 and 0x4000 &
                // 0x5010 are both nonzero. A full invalidation therefore rereads every value and
                // also attaches the click listeners and the text watcher.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock the writers use; the answer stays true until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An unknown id returns false and leaves the state unchanged, so
        // the caller can tell that this binding has no such variable.
        boolean variableSet = true;
        if (BR.parentViewModel == variableId) {
            setParentViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ParentViewModel) {
        // Bit 12 (0x1000) is part of only the 0x5010 mask, so changing the parent model rereads
        // the business name and nothing else.
        this.mParentViewModel = ParentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies anything observing the binding's own viewModel-style properties, in addition to
        // the rebind request that follows.
        notifyPropertyChanged(BR.parentViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 13 (0x2000) sits in the outer 0x6fef mask and in every per-property 0x60xx mask.
            // Replacing the view model therefore rereads and re-registers all eleven of its
            // LiveData.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateLiveDataRegistration was given, and slot n sets
        // dirty bit n. For example, slot 4 (businessName) sets 0x10. The method returns true only
        // when a bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmountColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAmountInputVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeParentViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIconRotation((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelCashReturnedValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCashReturnVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelActionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelAmountInputEditText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCashAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelAmountExceededVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // A slot outside 0 to 11 marks nothing and reports no change.
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonText, int fieldId) {
        // Only BR._all counts as a change here. Any other fieldId leaves the mask alone and
        // returns false; the same rule holds in every handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAmountColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountInputVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAmountInputVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the one handler tied to the parent model. Its bit 0x10 is tested only under the
     * 0x5010 mask, independent of the view model bits.
     */
    private boolean onChangeParentViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ParentViewModelBusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconRotation(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIconRotation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashReturnedValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelCashReturnedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashReturnVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCashReturnVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelActionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * This slot closes the two-way loop. Typing runs the inverse listener, which calls setValue on
     * this MutableLiveData. The change arrives here as slot 9 and sets 0x200, and the next
     * executeBindings pass sets amountInput text under mask 0x6200.
     */
    private boolean onChangeViewModelAmountInputEditText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountInputEditText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelCashAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountExceededVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAmountExceededVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared as one locked step. Any change that arrives while views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the view setters receive when a model or LiveData is null.
        // Numbers stay 0, the button-enabled flag stays false, and strings and boxed Booleans stay
        // null.
        int viewModelAmountColorGetValue = 0;
        java.lang.String viewModelCashReturnedValueGetValue = null;
        java.lang.Boolean viewModelCashReturnVisibilityGetValue = null;
        java.lang.String viewModelButtonTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAmountInputVisibility = null;
        java.lang.Boolean viewModelAmountInputVisibilityGetValue = null;
        java.lang.String viewModelActionTextGetValue = null;
        int viewModelAmountExceededVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInputEditText = null;
        int viewModelIconRotationGetValue = 0;
        java.lang.String viewModelAmountInputEditTextGetValue = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        java.lang.String parentViewModelBusinessNameGetValue = null;
        com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCashReturnedValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAmountColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIconRotation = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonText = null;
        androidx.lifecycle.LiveData<java.lang.String> parentViewModelBusinessName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCashAmount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCashReturnVisibility = null;
        boolean viewModelButtonEnabledGetValue = false;
        java.lang.String viewModelCashAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelActionText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAmountExceededVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = null;

        // 0x5010 combines bit 4 (businessName value), bit 12 (parent model replaced) and bit 14
        // (full invalidation).
        if ((dirtyFlags & 0x5010L) != 0) {

                if (parentViewModel != null) {
                    // read ParentViewModel.businessName
                    parentViewModelBusinessName = parentViewModel.getBusinessName();
                }
                // Points observer slot 4 at the current LiveData, or at none when the parent model
                // or its LiveData is null, so later value changes reach onFieldChange with
                // localFieldId 4.
                updateLiveDataRegistration(4, parentViewModelBusinessName);


                if (parentViewModelBusinessName != null) {
                    // read ParentViewModel.businessName.getValue()
                    parentViewModelBusinessNameGetValue = parentViewModelBusinessName.getValue();
                }
        }
        // 0x6fef has bits 0 to 3, 5 to 11, 13 and 14 set, which are all the view model flags plus
        // full invalidation; it leaves out the parent bits 4 and 12.
        if ((dirtyFlags & 0x6fefL) != 0) {


            // Each inner mask joins one property bit with 0x6000, that is bits 13 and 14. For
            // example, 0x6001 rereads buttonText when its value changed, when the view model was
            // swapped, or on full invalidation.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read ViewModel.buttonText.getValue()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.amountColor
                        viewModelAmountColor = viewModel.getAmountColor();
                    }
                    updateLiveDataRegistration(1, viewModelAmountColor);


                    if (viewModelAmountColor != null) {
                        // read ViewModel.amountColor.getValue()
                        viewModelAmountColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAmountColor.getValue());
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read ViewModel.buttonEnabled.getValue()
                        viewModelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.amountInputVisibility
                        viewModelAmountInputVisibility = viewModel.getAmountInputVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelAmountInputVisibility);


                    if (viewModelAmountInputVisibility != null) {
                        // read ViewModel.amountInputVisibility.getValue()
                        viewModelAmountInputVisibilityGetValue = viewModelAmountInputVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.iconRotation
                        viewModelIconRotation = viewModel.getIconRotation();
                    }
                    updateLiveDataRegistration(5, viewModelIconRotation);


                    // An unset rotation unboxes to 0, which sets cashIcon to 0 degrees.
                    if (viewModelIconRotation != null) {
                        // read ViewModel.iconRotation.getValue()
                        viewModelIconRotationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconRotation.getValue());
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cashReturnedValue
                        viewModelCashReturnedValue = viewModel.getCashReturnedValue();
                    }
                    updateLiveDataRegistration(6, viewModelCashReturnedValue);


                    if (viewModelCashReturnedValue != null) {
                        // read ViewModel.cashReturnedValue.getValue()
                        viewModelCashReturnedValueGetValue = viewModelCashReturnedValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cashReturnVisibility
                        viewModelCashReturnVisibility = viewModel.getCashReturnVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelCashReturnVisibility);


                    if (viewModelCashReturnVisibility != null) {
                        // read ViewModel.cashReturnVisibility.getValue()
                        viewModelCashReturnVisibilityGetValue = viewModelCashReturnVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.actionText
                        viewModelActionText = viewModel.getActionText();
                    }
                    updateLiveDataRegistration(8, viewModelActionText);


                    if (viewModelActionText != null) {
                        // read ViewModel.actionText.getValue()
                        viewModelActionTextGetValue = viewModelActionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.amountInputEditText
                        viewModelAmountInputEditText = viewModel.getAmountInputEditText();
                    }
                    // Slot 9 registers the same MutableLiveData that the inverse listener writes
                    // to.
                    updateLiveDataRegistration(9, viewModelAmountInputEditText);


                    if (viewModelAmountInputEditText != null) {
                        // read ViewModel.amountInputEditText.getValue()
                        viewModelAmountInputEditTextGetValue = viewModelAmountInputEditText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cashAmount
                        viewModelCashAmount = viewModel.getCashAmount();
                    }
                    updateLiveDataRegistration(10, viewModelCashAmount);


                    if (viewModelCashAmount != null) {
                        // read ViewModel.cashAmount.getValue()
                        viewModelCashAmountGetValue = viewModelCashAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.amountExceededVisibility
                        viewModelAmountExceededVisibility = viewModel.getAmountExceededVisibility();
                    }
                    updateLiveDataRegistration(11, viewModelAmountExceededVisibility);


                    // The Integer is unboxed to a plain int, and the view update below applies it
                    // as a View visibility value.
                    if (viewModelAmountExceededVisibility != null) {
                        // read ViewModel.amountExceededVisibility.getValue()
                        viewModelAmountExceededVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAmountExceededVisibility.getValue());
                    }
            }
        }
        // Each view update repeats the mask of the read that feeds it, so a view is only touched
        // when its value was reread in this same pass.
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, viewModelActionTextGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.actionButton.setEnabled(viewModelButtonEnabledGetValue);
        }
        // Only invalidateAll sets bit 14, so the listeners and the text watcher are attached on a
        // full invalidation and not on each value change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.actionButton.setOnClickListener(mCallback31);
            // Only the after-change slot is set, and it is given the inverse listener that copies
            // typed text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
            this.cashClose.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // TextViewBindingAdapter.setText skips views whose text already matches, so echoing
            // just-typed text back from the LiveData does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountInputEditTextGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setTextColorFromInt(this.amountInput, viewModelAmountColorGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // One Boolean drives both the input and its label, so they always show and hide
            // together.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.amountInput, viewModelAmountInputVisibilityGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.amountInputLabel, viewModelAmountInputVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountReturned, viewModelCashReturnedValueGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.amountReturned, viewModelCashReturnVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashAmount, viewModelCashAmountGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // View rotation needs API level 11, so older builds skip the call and the icon keeps
            // its layout rotation.
            if (getBuildSdkInt() >= 11) {
                this.cashIcon.setRotation(viewModelIconRotationGetValue);
            }
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // The same int is used directly as a View visibility constant for both the icon and
            // the exceeded-amount message.
            this.informationIcon.setVisibility(viewModelAmountExceededVisibilityGetValue);
            this.maxAmountExceeded.setVisibility(viewModelAmountExceededVisibilityGetValue);
        }
        // The title depends only on the parent model's businessName.
        if ((dirtyFlags & 0x5010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, parentViewModelBusinessNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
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
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.process();
                }
                break;
            }
        }
    }

    // callbacks
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Both listeners are created in the constructor and attached in executeBindings when bit 14 is
     * set.
     */
    private final android.view.View.OnClickListener mCallback31;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener amountInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel
            com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel viewModel = mViewModel;
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amountInputEditText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInputEditText = null;
            // viewModel.amountInputEditText != null
            boolean viewModelAmountInputEditTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAmountInputEditText = viewModel.getAmountInputEditText();

                viewModelAmountInputEditTextJavaLangObjectNull = (viewModelAmountInputEditText) != (null);
                if (viewModelAmountInputEditTextJavaLangObjectNull) {


                    viewModelAmountInputEditText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel.amountColor
        flag 2 (0x4L): viewModel.buttonEnabled
        flag 3 (0x8L): viewModel.amountInputVisibility
        flag 4 (0x10L): parentViewModel.businessName
        flag 5 (0x20L): viewModel.iconRotation
        flag 6 (0x40L): viewModel.cashReturnedValue
        flag 7 (0x80L): viewModel.cashReturnVisibility
        flag 8 (0x100L): viewModel.actionText
        flag 9 (0x200L): viewModel.amountInputEditText
        flag 10 (0x400L): viewModel.cashAmount
        flag 11 (0x800L): viewModel.amountExceededVisibility
        flag 12 (0x1000L): parentViewModel
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
