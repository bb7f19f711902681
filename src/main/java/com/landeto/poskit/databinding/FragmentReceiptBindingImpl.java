/*
 * Binds the receipt screen's views to a ReceiptViewModel and keeps them in step with it. Each
 * LiveData the view model exposes is observed under a local field id from 0 to 10. When one of
 * them changes, the matching bit in mDirtyFlags is set and a rebind is requested. executeBindings
 * then takes and clears the flags under the object's lock, re-reads only the properties whose bits
 * are set, and pushes the values into the receipt card, title, header, method rows and inputs.
 * Text typed into the email and phone inputs flows back through two inverse listeners, and four
 * click listeners reach view model actions through _internalCallbackOnClick by id.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Implements OnClickListener.Listener so that the four click callbacks built in the constructor
 * can call back into _internalCallbackOnClick, each carrying its own id.
 */
public class FragmentReceiptBindingImpl extends FragmentReceiptBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Stays null: this layout includes no other bound layouts, so mapBindings has nothing to nest.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that have an id but no binding expression to fixed slots in the bindings
     * array. mapBindings uses it to place them after the tagged views, which take slots 0 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 to 15 here must match the casts in the private constructor: 12 is the
        // ScrollView, 13 the content ConstraintLayout, 14 the method title and 15 the method
        // background view.
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.content_layout, 13);
        sViewsWithIds.put(R.id.receipt_method_title, 14);
        sViewsWithIds.put(R.id.receipt_method_background, 15);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener receiptMethodEmailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the email input. It copies the field's current text into
        // viewModel.emailInput. If either the view model or its emailInput LiveData is null, the
        // edit is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.getValue()
            //         is viewModel.emailInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receiptMethodEmailInput);
            // localize variables for thread safety
            // viewModel.emailInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailInput = null;
            // viewModel
            com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;


            // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
            // between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.emailInput
                viewModelEmailInput = viewModel.getEmailInput();

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {
                    // viewModel.emailInput.setValue(((java.lang.String) callbackArg_0))
                    viewModelEmailInput.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Phone counterpart of the email listener. It writes the phone input's text into
     * viewModel.phoneInput and silently skips when the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener receiptMethodPhoneInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneInput.getValue()
            //         is viewModel.phoneInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receiptMethodPhoneInput);
            // localize variables for thread safety
            // viewModel.phoneInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneInput = null;
            // viewModel
            com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneInput != null
            boolean viewModelPhoneInputJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.phoneInput
                viewModelPhoneInput = viewModel.getPhoneInput();

                viewModelPhoneInputJavaLangObjectNull = (viewModelPhoneInput) != (null);
                if (viewModelPhoneInputJavaLangObjectNull) {
                    // viewModel.phoneInput.setValue(((java.lang.String) callbackArg_0))
                    viewModelPhoneInput.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // callback impls
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Together with mCallback50, these four listeners are created once in the constructor and
     * attached only on a full refresh. Because the callbacks read mViewModel when tapped, a later
     * setViewModel needs no re-attachment.
     */
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback53;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree and fills a 16-slot array: tagged views land at 0 to
     * 11, and the ids in sViewsWithIds land at 12 to 15.
     */
    public FragmentReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local fields, matching the LiveData ids 0 to 10 used by
        // onFieldChange and updateLiveDataRegistration. The casts must follow the superclass
        // constructor's parameter order, or a view lands in the wrong field or the cast throws.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.landeto.poskit.views.ReceiptCardView) bindings[3]
            , (com.landeto.maui.Button) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.view.View) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ScrollView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, leaving the tags free again
        // once the views are captured.
        this.mboundView0.setTag(null);
        this.receiptCardView.setTag(null);
        this.receiptDone.setTag(null);
        this.receiptHeader.setTag(null);
        this.receiptMethodEmail.setTag(null);
        this.receiptMethodEmailInput.setTag(null);
        this.receiptMethodEmailTitle.setTag(null);
        this.receiptMethodNone.setTag(null);
        this.receiptMethodPhone.setTag(null);
        this.receiptMethodPhoneInput.setTag(null);
        this.receiptMethodPhoneTitle.setTag(null);
        this.receiptTitle.setTag(null);
        // Associates this binding with the root view, so a later bind on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback50 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // The ids passed here are the sourceId values _internalCallbackOnClick switches on: 1
        // (mCallback50) is none, 2 is email, 3 is phone and 4 is done. The order in which they are
        // set on views is decided in executeBindings.
        mCallback51 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback52 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback53 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty so the first executeBindings reads every property and attaches
        // the listeners. This replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs flag 12 (0x1000). Every mask in executeBindings includes 0x1000, so
     * this single bit forces all reads, registrations and the one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any of the 13 flag bits is set. No included bindings exist
     * that would also need checking.
     */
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
     * Accepts only BR.viewModel. Any other id returns false so the caller can tell this layout has
     * no such variable. A value that is not a ReceiptViewModel makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 11 (0x800). Every per-property mask in executeBindings contains 0x800, so a new
     * view model makes all eleven LiveData be fetched again and their observers moved onto the new
     * instances. The assignment to mViewModel itself happens outside the lock.
     */
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData registered under localFieldId changes. It dispatches to the
     * handler that sets that property's bit. An unknown id returns false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoneButtonAvailability((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneMethodSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowCustomerFacingLabel((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCardDetailsFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAmountFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNoneMethodSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelEmailInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelDateFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelEmailMethodSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId equal to BR._all sets the bit and returns true to
     * request a rebind. Any other fieldId is ignored. Bit 0x1 drives only the done button's
     * enabled state.
     */
    private boolean onChangeViewModelDoneButtonAvailability(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDoneButtonAvailability, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the phone row's selected state and the visibility of the phone input and its
     * title.
     */
    private boolean onChangeViewModelPhoneMethodSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPhoneMethodSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the text of receiptTitle.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of receiptHeader.
     */
    private boolean onChangeViewModelShowCustomerFacingLabel(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowCustomerFacingLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the details shown on receiptCardView.
     */
    private boolean onChangeViewModelCardDetailsFormatted(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardDetailsFormatted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the amount shown on receiptCardView.
     */
    private boolean onChangeViewModelAmountFormatted(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmountFormatted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 pushes viewModel.phoneInput into the phone field, including values the inverse
     * listener just wrote.
     */
    private boolean onChangeViewModelPhoneInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the selected state of the none-method row.
     */
    private boolean onChangeViewModelNoneMethodSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoneMethodSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 pushes viewModel.emailInput into the email field.
     */
    private boolean onChangeViewModelEmailInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the date shown on receiptCardView.
     */
    private boolean onChangeViewModelDateFormatted(androidx.lifecycle.LiveData<java.lang.String> ViewModelDateFormatted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the email row's selected state and the visibility of the email input and
     * its title.
     */
    private boolean onChangeViewModelEmailMethodSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmailMethodSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and zeroes them under the lock. A change that arrives while
     * views are being updated therefore sets a fresh bit and causes another pass instead of being
     * lost. The method has two phases: first read values for every set bit, then write to the
     * views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.cardDetailsFormatted.getValue()
        java.lang.String viewModelCardDetailsFormattedGetValue = null;
        // viewModel.doneButtonAvailability.getValue()
        boolean viewModelDoneButtonAvailabilityGetValue = false;
        // viewModel.doneButtonAvailability
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDoneButtonAvailability = null;
        // viewModel.emailInput
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailInput = null;
        // viewModel.noneMethodSelected
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoneMethodSelected = null;
        // viewModel.amountFormatted
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmountFormatted = null;
        // viewModel.phoneMethodSelected
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhoneMethodSelected = null;
        // viewModel.emailMethodSelected
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailMethodSelected = null;
        // viewModel.phoneInput
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneInput = null;
        // viewModel.noneMethodSelected.getValue()
        boolean viewModelNoneMethodSelectedGetValue = false;
        // viewModel.cardDetailsFormatted
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardDetailsFormatted = null;
        // viewModel.dateFormatted.getValue()
        java.lang.String viewModelDateFormattedGetValue = null;
        // viewModel.emailInput.getValue()
        java.lang.String viewModelEmailInputGetValue = null;
        // viewModel
        com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel viewModel = mViewModel;
        // viewModel.phoneMethodSelected.getValue()
        boolean viewModelPhoneMethodSelectedGetValue = false;
        // viewModel.phoneInput.getValue()
        java.lang.String viewModelPhoneInputGetValue = null;
        // viewModel.showCustomerFacingLabel
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCustomerFacingLabel = null;
        // viewModel.emailMethodSelected.getValue()
        boolean viewModelEmailMethodSelectedGetValue = false;
        // viewModel.title
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        // viewModel.dateFormatted
        androidx.lifecycle.LiveData<java.lang.String> viewModelDateFormatted = null;
        // viewModel.emailMethodSelected.getValue()
        java.lang.Boolean viewModelEmailMethodSelectedJavaLangBooleanViewdatabindingSafeUnboxViewModelEmailMethodSelected = null;
        // viewModel.title.getValue()
        java.lang.String viewModelTitleGetValue = null;
        // viewModel.showCustomerFacingLabel.getValue()
        java.lang.Boolean viewModelShowCustomerFacingLabelGetValue = null;
        // viewModel.amountFormatted.getValue()
        java.lang.String viewModelAmountFormattedGetValue = null;
        // viewModel.phoneMethodSelected.getValue()
        java.lang.Boolean viewModelPhoneMethodSelectedJavaLangBooleanViewModelPhoneMethodSelectedGetValue = null;

        // 0x1fff covers all 13 bits. If none is set, every read is skipped and each local keeps
        // its null or false default.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the property's own bit plus 0x800 (view model) and 0x1000 (full
            // refresh). For example, after setViewModel, dirtyFlags is 0x800, and 0x800 & 0x1801
            // is non-zero, so doneButtonAvailability is fetched again. After only 0x2 is set, the
            // result is zero and this block is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneButtonAvailability
                        viewModelDoneButtonAvailability = viewModel.getDoneButtonAvailability();
                    }
                    // Moves field 0's observer to the current LiveData. When the view model is
                    // null, this passes null and stops observing the old one. safeUnbox then turns
                    // a missing LiveData or null value into false.
                    updateLiveDataRegistration(0, viewModelDoneButtonAvailability);


                    // read viewModel.doneButtonAvailability.getValue()
                    viewModelDoneButtonAvailabilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoneButtonAvailability != null ? viewModelDoneButtonAvailability.getValue() : null);
            }
            // Keeps both forms of the value: the unboxed boolean (null becomes false) feeds
            // setSelected, while the boxed Boolean, which may stay null, is handed to
            // setVisibility.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneMethodSelected
                        viewModelPhoneMethodSelected = viewModel.getPhoneMethodSelected();
                    }
                    updateLiveDataRegistration(1, viewModelPhoneMethodSelected);


                    if (viewModelPhoneMethodSelected != null) {
                        // read viewModel.phoneMethodSelected.getValue()
                        viewModelPhoneMethodSelectedJavaLangBooleanViewModelPhoneMethodSelectedGetValue = viewModelPhoneMethodSelected.getValue();
                    }

                    // read viewModel.phoneMethodSelected.getValue()
                    viewModelPhoneMethodSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneMethodSelectedJavaLangBooleanViewModelPhoneMethodSelectedGetValue);
            }
            // A null view model or null title leaves viewModelTitleGetValue null, and that null is
            // what setText later receives.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // Only the boxed value is kept. It may be null and is passed as-is to setVisibility
            // for the header.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCustomerFacingLabel
                        viewModelShowCustomerFacingLabel = viewModel.getShowCustomerFacingLabel();
                    }
                    updateLiveDataRegistration(3, viewModelShowCustomerFacingLabel);


                    if (viewModelShowCustomerFacingLabel != null) {
                        // read viewModel.showCustomerFacingLabel.getValue()
                        viewModelShowCustomerFacingLabelGetValue = viewModelShowCustomerFacingLabel.getValue();
                    }
            }
            // The card details string stays null when the view model or its LiveData is absent,
            // and that null is passed to setDetails.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardDetailsFormatted
                        viewModelCardDetailsFormatted = viewModel.getCardDetailsFormatted();
                    }
                    updateLiveDataRegistration(4, viewModelCardDetailsFormatted);


                    if (viewModelCardDetailsFormatted != null) {
                        // read viewModel.cardDetailsFormatted.getValue()
                        viewModelCardDetailsFormattedGetValue = viewModelCardDetailsFormatted.getValue();
                    }
            }
            // The amount string is read under the same mask, 0x1820, that later guards setAmount.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountFormatted
                        viewModelAmountFormatted = viewModel.getAmountFormatted();
                    }
                    updateLiveDataRegistration(5, viewModelAmountFormatted);


                    if (viewModelAmountFormatted != null) {
                        // read viewModel.amountFormatted.getValue()
                        viewModelAmountFormattedGetValue = viewModelAmountFormatted.getValue();
                    }
            }
            // Registers field 6 so that writes from the phone inverse listener come back here
            // through flag 0x40.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneInput
                        viewModelPhoneInput = viewModel.getPhoneInput();
                    }
                    updateLiveDataRegistration(6, viewModelPhoneInput);


                    if (viewModelPhoneInput != null) {
                        // read viewModel.phoneInput.getValue()
                        viewModelPhoneInputGetValue = viewModelPhoneInput.getValue();
                    }
            }
            // Unboxed with safeUnbox, so a missing LiveData or null value shows the none row as
            // not selected.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noneMethodSelected
                        viewModelNoneMethodSelected = viewModel.getNoneMethodSelected();
                    }
                    updateLiveDataRegistration(7, viewModelNoneMethodSelected);


                    // read viewModel.noneMethodSelected.getValue()
                    viewModelNoneMethodSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoneMethodSelected != null ? viewModelNoneMethodSelected.getValue() : null);
            }
            // Registers field 8, so email edits written by the inverse listener return through
            // flag 0x100.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailInput
                        viewModelEmailInput = viewModel.getEmailInput();
                    }
                    updateLiveDataRegistration(8, viewModelEmailInput);


                    if (viewModelEmailInput != null) {
                        // read viewModel.emailInput.getValue()
                        viewModelEmailInputGetValue = viewModelEmailInput.getValue();
                    }
            }
            // The date string feeds only receiptCardView.setDate.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateFormatted
                        viewModelDateFormatted = viewModel.getDateFormatted();
                    }
                    updateLiveDataRegistration(9, viewModelDateFormatted);


                    if (viewModelDateFormatted != null) {
                        // read viewModel.dateFormatted.getValue()
                        viewModelDateFormattedGetValue = viewModelDateFormatted.getValue();
                    }
            }
            // As with the phone property, the boxed value is kept for visibility and the unboxed
            // value for selection.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailMethodSelected
                        viewModelEmailMethodSelected = viewModel.getEmailMethodSelected();
                    }
                    updateLiveDataRegistration(10, viewModelEmailMethodSelected);


                    if (viewModelEmailMethodSelected != null) {
                        // read viewModel.emailMethodSelected.getValue()
                        viewModelEmailMethodSelectedJavaLangBooleanViewdatabindingSafeUnboxViewModelEmailMethodSelected = viewModelEmailMethodSelected.getValue();
                    }

                    // read viewModel.emailMethodSelected.getValue()
                    viewModelEmailMethodSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailMethodSelectedJavaLangBooleanViewdatabindingSafeUnboxViewModelEmailMethodSelected);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1820L) != 0) {

            // Apply phase: each view update repeats the mask of the read that produced its value,
            // so a view is touched only when its source may have changed.
            this.receiptCardView.setAmount(viewModelAmountFormattedGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.receiptCardView.setDate(viewModelDateFormattedGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.receiptCardView.setDetails(viewModelCardDetailsFormattedGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The button is disabled when doneButtonAvailability is missing or holds null, because
            // safeUnbox yields false.
            this.receiptDone.setEnabled(viewModelDoneButtonAvailabilityGetValue);
        }
        // Runs only when bit 0x1000 is set, which happens through invalidateAll. It attaches the
        // click listeners and inverse text watchers and marks the header selected. setViewModel
        // alone (0x800) does not repeat this.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.receiptDone.setOnClickListener(mCallback53);
            this.receiptHeader.setSelected(true);
            this.receiptMethodEmail.setOnClickListener(mCallback51);
            // Installs a watcher whose only active part is the inverse listener, so each change to
            // the email text calls receiptMethodEmailInputandroidTextAttrChanged.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiptMethodEmailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.receiptMethodEmailInputandroidTextAttrChanged);
            this.receiptMethodNone.setOnClickListener(mCallback50);
            this.receiptMethodPhone.setOnClickListener(mCallback52);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiptMethodPhoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.receiptMethodPhoneInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // setVisibility receives the boxed Boolean, which is null when there is no view model
            // or no value.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.receiptHeader, viewModelShowCustomerFacingLabelGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.receiptMethodEmail.setSelected(viewModelEmailMethodSelectedGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.receiptMethodEmailInput, viewModelEmailMethodSelectedJavaLangBooleanViewdatabindingSafeUnboxViewModelEmailMethodSelected);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.receiptMethodEmailTitle, viewModelEmailMethodSelectedJavaLangBooleanViewdatabindingSafeUnboxViewModelEmailMethodSelected);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the new text matches what
            // it already shows. This keeps the round trip through the inverse listener from
            // resetting the cursor or looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptMethodEmailInput, viewModelEmailInputGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.receiptMethodNone.setSelected(viewModelNoneMethodSelectedGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Selection uses the unboxed value (null shows as not selected). The two visibility
            // calls below receive the boxed value.
            this.receiptMethodPhone.setSelected(viewModelPhoneMethodSelectedGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.receiptMethodPhoneInput, viewModelPhoneMethodSelectedJavaLangBooleanViewModelPhoneMethodSelectedGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.receiptMethodPhoneTitle, viewModelPhoneMethodSelectedJavaLangBooleanViewModelPhoneMethodSelectedGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Same early return as the email field applies, so echoing the user's own typing back
            // is harmless.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptMethodPhoneInput, viewModelPhoneInputGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Sets the title text from viewModel.title, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptTitle, viewModelTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to each callback in the constructor. Every case re-reads
        // mViewModel and does nothing when it is null, so taps before a view model is set are
        // ignored.
        switch(sourceId) {
            // Id 4, the done button.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.done()
                    viewModel.done();
                }
                break;
            }
            // Id 3, the phone method row.
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.selectPhoneSendMethod()
                    viewModel.selectPhoneSendMethod();
                }
                break;
            }
            // Id 2, the email method row.
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.selectEmailSendMethod()
                    viewModel.selectEmailSendMethod();
                }
                break;
            }
            // Id 1, the none method row.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.selectNoneSendMethod()
                    viewModel.selectNoneSendMethod();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.doneButtonAvailability
        flag 1 (0x2L): viewModel.phoneMethodSelected
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.showCustomerFacingLabel
        flag 4 (0x10L): viewModel.cardDetailsFormatted
        flag 5 (0x20L): viewModel.amountFormatted
        flag 6 (0x40L): viewModel.phoneInput
        flag 7 (0x80L): viewModel.noneMethodSelected
        flag 8 (0x100L): viewModel.emailInput
        flag 9 (0x200L): viewModel.dateFormatted
        flag 10 (0x400L): viewModel.emailMethodSelected
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
