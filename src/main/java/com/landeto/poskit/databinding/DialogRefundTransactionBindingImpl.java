/*
 * Connects the refund dialog's views to a RefundTransactionViewModel through nine LiveData values
 * and one two-way text field. Each LiveData is registered under a local field id from 0 to 8 and
 * owns one dirty bit, so a change it reports only sets that bit and schedules a rebind.
 * executeBindings then takes the bits under the lock, re-reads only the LiveData whose bits are
 * set, re-registers their observers and writes the values into the views. Cancel and confirm
 * clicks come back through _internalCallbackOnClick, and text typed into refundAmount is pushed
 * into amountInputEditText by the inverse listener. mDirtyFlags and mViewModel are the state
 * shared by all of these paths.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;

/**
 * Implements the generated click Listener so that the two OnClickListener objects built in the
 * constructor can call _internalCallbackOnClick with their source ids.
 */
public class DialogRefundTransactionBindingImpl extends DialogRefundTransactionBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id and placed in slots 9
        // to 16 of the bindings array. Slots 0 to 8 hold the views that have expressions, with
        // slot 0 as the root, so the array size of 17 passed to mapBindings covers every slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landeto.poskit.R.id.refund_container, 9);
        sViewsWithIds.put(com.landeto.poskit.R.id.refundTitle, 10);
        sViewsWithIds.put(com.landeto.poskit.R.id.refundMessage, 11);
        sViewsWithIds.put(com.landeto.poskit.R.id.refundTypeViewsContainer, 12);
        sViewsWithIds.put(com.landeto.poskit.R.id.refundTypeContainerAmount, 13);
        sViewsWithIds.put(com.landeto.poskit.R.id.refund_amount_title, 14);
        sViewsWithIds.put(com.landeto.poskit.R.id.maxAmountBarrier, 15);
        sViewsWithIds.put(com.landeto.poskit.R.id.refundTypeContainerItems, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView in slot 5 is kept here because the base class has no field for it, and
     * executeBindings writes the total refundable amount into it; mboundView0 above is the root
     * LinearLayout in slot 0.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Handles refundConfirm clicks with source id 1, while mCallback33 above uses id 2 for
     * refundCancel. Those ids pick the branch in _internalCallbackOnClick, so the numbers and the
     * views they are attached to must stay paired.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    /**
     * mapBindings walks the inflated tree once and fills the 17-slot array that the private
     * constructor reads from.
     */
    public DialogRefundTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to super is the number of local observable fields, which matches the LiveData
     * ids 0 to 8 used by updateLiveDataRegistration and onFieldChange. The casts below must stay
     * in the order of the base constructor's parameters.
     */
    private DialogRefundTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (com.landeto.maui.Button) bindings[8]
            , (com.landeto.maui.Button) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ViewSwitcher) bindings[12]
            );
        // Clears the layout tags that mapBindings used to find these views, leaving the tags free
        // for other uses.
        this.informationIcon.setTag(null);
        this.maxAmountExceeded.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.refundAmount.setTag(null);
        this.refundCancel.setTag(null);
        this.refundConfirm.setTag(null);
        this.refundError.setTag(null);
        this.refundTopDivider.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback33 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback32 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Field initializers run before this body, so mDirtyFlags starts as all ones and
        // invalidateAll then narrows it to 0x400. Because every update mask includes 0x400, the
        // first executeBindings reads every value and attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them, because bit 0x400 alone already selects every
     * block in executeBindings, so any bits that were pending are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses when it clears them.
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
     * Only BR.viewModel is accepted, and any other id returns false so the caller can tell the
     * variable was not applied. An object that is not a RefundTransactionViewModel fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x200, which appears in masks 0x601 to 0x700 but not in the 0x400-only block. A new
     * view model therefore makes every LiveData be re-read and re-registered, while the text
     * watcher and click listeners are not reattached.
     */
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that was given to updateLiveDataRegistration. For example, a change
     * in isLoading arrives as id 6 and sets bit 0x40, and returning true tells the base class to
     * schedule a rebind. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCancelable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefundError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAmountColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRefundEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalRefundableAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAmountInputEditText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelAmountExceededVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelShowRefundError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern: only the BR._all field id marks the field
     * dirty, and any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelIsCancelable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCancelable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundError(androidx.lifecycle.LiveData<java.lang.String> ViewModelRefundError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAmountColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRefundEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalRefundableAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelTotalRefundableAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountInputEditText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountInputEditText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of both informationIcon and maxAmountExceeded.
     */
    private boolean onChangeViewModelAmountExceededVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAmountExceededVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRefundError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowRefundError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and reset under the lock, so a LiveData change that arrives while views
     * are being written sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a LiveData is null:
        // null text, false for enabled, and 0 for visibility, where 0 is View.VISIBLE.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCancelable = null;
        java.lang.String viewModelRefundErrorGetValue = null;
        java.lang.Integer viewModelAmountColorGetValue = null;
        java.lang.Boolean viewModelIsCancelableGetValue = null;
        java.lang.Boolean viewModelRefundEnabledGetValue = null;
        com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel viewModel = mViewModel;
        boolean viewModelIsCancelableGetValueViewModelSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalRefundableAmount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefundEnabled = null;
        int viewModelAmountColorViewModelSafeUnbox = 0;
        java.lang.String viewModelTotalRefundableAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRefundError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInputEditText = null;
        java.lang.Integer viewModelAmountExceededVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAmountColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAmountExceededVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowRefundError = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        java.lang.String viewModelAmountInputEditTextGetValue = null;
        int viewModelAmountExceededVisibilityGetValueViewModelSafeUnbox = 0;
        java.lang.Boolean viewModelShowRefundErrorGetValue = null;
        boolean viewModelRefundEnabledGetValueViewModelSafeUnbox = false;

        // 0x7ff is all eleven flag bits, from 0x1 through 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines the isCancelable bit, the view model bit and the full-invalidate bit.
            // If only isCancelable changed, dirtyFlags is 0x1, only this block reads, and only the
            // refundCancel and divider updates further down run.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCancelable
                        viewModelIsCancelable = viewModel.isCancelable();
                    }
                    // Moves observer id 0 to the current LiveData, or drops it when the value is
                    // null, so that later changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelIsCancelable);


                    if (viewModelIsCancelable != null) {
                        // read viewModel.isCancelable.getValue()
                        viewModelIsCancelableGetValue = viewModelIsCancelable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCancelable.getValue())
                    viewModelIsCancelableGetValueViewModelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCancelableGetValue);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundError
                        viewModelRefundError = viewModel.getRefundError();
                    }
                    updateLiveDataRegistration(1, viewModelRefundError);


                    if (viewModelRefundError != null) {
                        // read viewModel.refundError.getValue()
                        viewModelRefundErrorGetValue = viewModelRefundError.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountColor
                        viewModelAmountColor = viewModel.getAmountColor();
                    }
                    updateLiveDataRegistration(2, viewModelAmountColor);


                    if (viewModelAmountColor != null) {
                        // read viewModel.amountColor.getValue()
                        viewModelAmountColorGetValue = viewModelAmountColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.amountColor.getValue())
                    viewModelAmountColorViewModelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAmountColorGetValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundEnabled
                        viewModelRefundEnabled = viewModel.getRefundEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelRefundEnabled);


                    if (viewModelRefundEnabled != null) {
                        // read viewModel.refundEnabled.getValue()
                        viewModelRefundEnabledGetValue = viewModelRefundEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refundEnabled.getValue())
                    viewModelRefundEnabledGetValueViewModelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefundEnabledGetValue);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalRefundableAmount
                        viewModelTotalRefundableAmount = viewModel.getTotalRefundableAmount();
                    }
                    updateLiveDataRegistration(4, viewModelTotalRefundableAmount);


                    if (viewModelTotalRefundableAmount != null) {
                        // read viewModel.totalRefundableAmount.getValue()
                        viewModelTotalRefundableAmountGetValue = viewModelTotalRefundableAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountInputEditText
                        viewModelAmountInputEditText = viewModel.getAmountInputEditText();
                    }
                    // This is a MutableLiveData because the inverse listener writes the typed text
                    // back into it.
                    updateLiveDataRegistration(5, viewModelAmountInputEditText);


                    if (viewModelAmountInputEditText != null) {
                        // read viewModel.amountInputEditText.getValue()
                        viewModelAmountInputEditTextGetValue = viewModelAmountInputEditText.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(6, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountExceededVisibility
                        viewModelAmountExceededVisibility = viewModel.getAmountExceededVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelAmountExceededVisibility);


                    if (viewModelAmountExceededVisibility != null) {
                        // read viewModel.amountExceededVisibility.getValue()
                        viewModelAmountExceededVisibilityGetValue = viewModelAmountExceededVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.amountExceededVisibility.getValue())
                    viewModelAmountExceededVisibilityGetValueViewModelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAmountExceededVisibilityGetValue);
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRefundError
                        viewModelShowRefundError = viewModel.getShowRefundError();
                    }
                    updateLiveDataRegistration(8, viewModelShowRefundError);


                    if (viewModelShowRefundError != null) {
                        // read viewModel.showRefundError.getValue()
                        viewModelShowRefundErrorGetValue = viewModelShowRefundError.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x680L) != 0) {

            // The same int drives both views, and a null value unboxes to 0, which is
            // View.VISIBLE, so both views show.
            this.informationIcon.setVisibility(viewModelAmountExceededVisibilityGetValueViewModelSafeUnbox);
            this.maxAmountExceeded.setVisibility(viewModelAmountExceededVisibilityGetValueViewModelSafeUnbox);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // mboundView5 only shows the total refundable amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTotalRefundableAmountGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // TextViewBindingAdapter.setText does nothing when the text is already the same. This
            // stops the inverse listener's write from coming back and resetting the field while
            // the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundAmount, viewModelAmountInputEditTextGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // This runs independently of the text update because colour and text use separate
            // bits, 0x4 and 0x20.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setTextColorFromInt(this.refundAmount, viewModelAmountColorViewModelSafeUnbox);
        }
        // Only invalidateAll sets 0x400, so the text watcher and both click listeners are attached
        // once per full invalidation and not on each change.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.refundAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, refundAmountandroidTextAttrChanged);
            this.refundCancel.setOnClickListener(mCallback33);
            this.refundConfirm.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Enabled uses the unboxed value, where null becomes false, but the divider adapter
            // receives the raw Boolean, which may be null.
            this.refundCancel.setEnabled(viewModelIsCancelableGetValueViewModelSafeUnbox);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.refundTopDivider, viewModelIsCancelableGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // setLoading receives the raw Boolean, so a null isLoading value is passed through as
            // null.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setLoading(this.refundConfirm, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.refundConfirm.setEnabled(viewModelRefundEnabledGetValueViewModelSafeUnbox);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The error text (bit 0x2) and its visibility (bit 0x100) update independently, so the
            // text can change while the view stays hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundError, viewModelRefundErrorGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.refundError, viewModelShowRefundErrorGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so both the null check and the call use the same
        // object. A click while no view model is set does nothing.
        switch(sourceId) {
            // Source id 2 belongs to mCallback33, which is attached to refundCancel.
            case 2: {
                if (viewModel != null  ) {
                        viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.cancel();
                }
                break;
            }
            // Source id 1 belongs to mCallback32, which is attached to refundConfirm.
            case 1: {
                if (viewModel != null  ) {
                        viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.refund();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener refundAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever refundAmount's text changes. It does nothing if the view model or its
        // amountInputEditText is null; otherwise setValue triggers bit 0x20, and the resulting
        // setText sees identical text and leaves the field alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountInputEditText.getValue()
            //         is viewModel.amountInputEditText.setValue(text of refundAmount)
            // viewModel.amountInputEditText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInputEditText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amountInputEditText != null
            boolean viewModelAmountInputEditTextJavaLangObjectNull = false;
            // viewModel
            com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel viewModel = mViewModel;
            // (viewModel) != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAmountInputEditText = viewModel.getAmountInputEditText();
                // viewModel.amountInputEditText != null
                viewModelAmountInputEditTextJavaLangObjectNull = (viewModelAmountInputEditText) != (null);
                if (viewModelAmountInputEditTextJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because the text watcher fires there.
                    viewModelAmountInputEditText.setValue(((java.lang.String) (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(refundAmount))));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCancelable
        flag 1 (0x2L): viewModel.refundError
        flag 2 (0x4L): viewModel.amountColor
        flag 3 (0x8L): viewModel.refundEnabled
        flag 4 (0x10L): viewModel.totalRefundableAmount
        flag 5 (0x20L): viewModel.amountInputEditText
        flag 6 (0x40L): viewModel.isLoading
        flag 7 (0x80L): viewModel.amountExceededVisibility
        flag 8 (0x100L): viewModel.showRefundError
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
