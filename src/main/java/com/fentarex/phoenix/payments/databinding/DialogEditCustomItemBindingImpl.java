/*
 * Connects a dialog for editing a custom order item to its view model, keeping one bitmask of
 * pending changes. The bits are set in three ways: a LiveData change through onFieldChange,
 * setViewModel (0x20) and invalidateAll (0x40). executeBindings snapshots and clears the mask. It
 * then re-reads and re-observes only the LiveData whose bits are set, and pushes their values into
 * the views. Typing in the name and price fields goes the other way: the inverse listeners write
 * the text back into the view model's MutableLiveData. Clicks on close and done reach the view
 * model through two callbacks with source ids 1 and 2.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

/**
 * Implementing the generated OnClickListener.Listener lets both click callbacks share the single
 * _internalCallbackOnClick dispatcher.
 */
public class DialogEditCustomItemBindingImpl extends DialogEditCustomItemBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions are looked up by id and stored at slots 8 to 12
        // of the array mapBindings fills, after the tagged views in slots 0 to 7. The constructor
        // reads them from those slots, e.g. maxAmountBarrier from slot 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.name_label, 9);
        sViewsWithIds.put(R.id.nameContainer, 10);
        sViewsWithIds.put(R.id.price_label, 11);
        sViewsWithIds.put(R.id.maxAmountBarrier, 12);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 is created with source id 1 and set on closeButton; mCallback2 uses id 2 and is
     * set on done.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed name back to viewModel.orderItemNameInput
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderItemNameInput = null;

            // If the view model or its LiveData is null, the typed text is not stored anywhere and
            // stays only in the view.
            if (viewModel != null) {
                viewModelOrderItemNameInput = viewModel.getOrderItemNameInput();
                if (viewModelOrderItemNameInput != null) {
                    viewModelOrderItemNameInput.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Does the same write-back as the name listener, but for priceInput; the price is stored as
     * the raw String from the field, with no parsing.
     */
    private androidx.databinding.InverseBindingListener priceInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed price back to viewModel.amountInputEditText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(priceInput);
            com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInputEditText = null;

            if (viewModel != null) {
                viewModelAmountInputEditText = viewModel.getAmountInputEditText();
                if (viewModelAmountInputEditText != null) {
                    viewModelAmountInputEditText.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * 13 is the size of the bindings array (slots 0 to 12), which must cover every index cast in
     * the private constructor.
     */
    public DialogEditCustomItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogEditCustomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, ids 0 to 4, which onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.landeto.maui.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.landeto.phoenix.payments.ui.view.QuantityView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        // Clears the layout tags that were used to locate these views while mapping the bindings.
        this.closeButton.setTag(null);
        this.dialogEditRoot.setTag(null);
        this.done.setTag(null);
        this.informationIcon.setTag(null);
        this.maxAmountExceeded.setTag(null);
        this.nameInput.setTag(null);
        this.priceInput.setTag(null);
        this.quantity.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40 so the first executeBindings pass installs the click listeners and text
        // watchers and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, which is enough because every mask in
                // executeBindings includes 0x40. For example, 0x40 & 0x61 = 0x40, so all sections
                // run.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every per-value mask, so a new view model causes all five LiveData
            // to be re-read and re-registered. For example, 0x20 & 0x62 is nonzero for quantity.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // doneAvailable and 4 is amountExceededVisibility. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoneAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelQuantity((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAmountInputEditText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderItemNameInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAmountExceededVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDoneAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDoneAvailable, int fieldId) {
        // Only BR._all counts as a change. Slot 0 maps to bit 0x1, and returning true tells the
        // caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which feeds the 0x62 mask used for the quantity view.
     */
    private boolean onChangeViewModelQuantity(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4 and triggers a refresh of priceInput's text.
     */
    private boolean onChangeViewModelAmountInputEditText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountInputEditText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8 and triggers a refresh of nameInput's text.
     */
    private boolean onChangeViewModelOrderItemNameInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderItemNameInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which drives the visibility of both the icon and the message.
     */
    private boolean onChangeViewModelAmountExceededVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAmountExceededVisibility, int fieldId) {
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
        // Copies and clears the mask under the lock, so a change that arrives during binding sets
        // fresh bits and causes a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelQuantity = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelQuantity1 = null;
        int viewModelQuantityUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDoneAvailable = null;
        java.lang.Boolean viewModelDoneAvailableGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInputEditText = null;
        com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel viewModel = mViewModel;
        int viewModelAmountExceededVisibilityUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderItemNameInput = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAmountExceededVisibility1 = null;
        java.lang.Integer viewModelAmountExceededVisibility = null;
        boolean viewModelDoneAvailableGetValueJavaLangObjectNull = false;
        java.lang.String viewModelOrderItemNameInputGetValue = null;
        java.lang.String viewModelAmountInputEditTextGetValue = null;



        // 0x7f covers flags 0 to 6. Each block below runs when its own LiveData bit, the
        // view-model bit 0x20 or the init bit 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the doneAvailable bit 0x1 combined with 0x20 and 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneAvailable
                        viewModelDoneAvailable = viewModel.getDoneAvailable();
                    }
                    // Runs even when the LiveData is null, so slot 0 always follows what the
                    // current view model exposes, including nothing.
                    updateLiveDataRegistration(0, viewModelDoneAvailable);


                    if (viewModelDoneAvailable != null) {
                        // read viewModel.doneAvailable.getValue()
                        viewModelDoneAvailableGetValue = viewModelDoneAvailable.getValue();
                    }


                    // read safeUnbox(viewModel.doneAvailable.getValue())
                    viewModelDoneAvailableGetValueJavaLangObjectNull = safeUnbox(viewModelDoneAvailableGetValue);
            }
            // When the view model or its value is null, safeUnbox yields 0, and that becomes the
            // quantity shown.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantity
                        viewModelQuantity1 = viewModel.getQuantity();
                    }
                    updateLiveDataRegistration(1, viewModelQuantity1);


                    if (viewModelQuantity1 != null) {
                        // read viewModel.quantity.getValue()
                        viewModelQuantity = viewModelQuantity1.getValue();
                    }


                    // read safeUnbox(viewModel.quantity.getValue())
                    viewModelQuantityUnbox = safeUnbox(viewModelQuantity);
            }
            // The price text is not unboxed, so a null value reaches setText unchanged.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountInputEditText
                        viewModelAmountInputEditText = viewModel.getAmountInputEditText();
                    }
                    updateLiveDataRegistration(2, viewModelAmountInputEditText);


                    if (viewModelAmountInputEditText != null) {
                        // read viewModel.amountInputEditText.getValue()
                        viewModelAmountInputEditTextGetValue = viewModelAmountInputEditText.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderItemNameInput
                        viewModelOrderItemNameInput = viewModel.getOrderItemNameInput();
                    }
                    updateLiveDataRegistration(3, viewModelOrderItemNameInput);


                    if (viewModelOrderItemNameInput != null) {
                        // read viewModel.orderItemNameInput.getValue()
                        viewModelOrderItemNameInputGetValue = viewModelOrderItemNameInput.getValue();
                    }
            }
            // A null visibility unboxes to 0, which is View.VISIBLE. A missing value therefore
            // shows the warning instead of hiding it.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountExceededVisibility
                        viewModelAmountExceededVisibility1 = viewModel.getAmountExceededVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelAmountExceededVisibility1);


                    if (viewModelAmountExceededVisibility1 != null) {
                        // read viewModel.amountExceededVisibility.getValue()
                        viewModelAmountExceededVisibility = viewModelAmountExceededVisibility1.getValue();
                    }


                    // read safeUnbox(viewModel.amountExceededVisibility.getValue())
                    viewModelAmountExceededVisibilityUnbox = safeUnbox(viewModelAmountExceededVisibility);
            }
        }
        // Listeners and watchers are installed only on the 0x40 pass, not again on each view-model
        // or value change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.done.setOnClickListener(mCallback2);
            // Only the inverse listener is passed, so each edit to nameInput runs
            // nameInputandroidTextAttrChanged and writes the text back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, priceInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null or unset doneAvailable unboxes to false, which leaves done disabled.
            this.done.setEnabled(viewModelDoneAvailableGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The icon and the message always get the same visibility value.
            this.informationIcon.setVisibility(viewModelAmountExceededVisibilityUnbox);
            this.maxAmountExceeded.setVisibility(viewModelAmountExceededVisibilityUnbox);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The adapter leaves the field alone when the text already matches. This keeps the
            // watcher's write-back from turning into an update loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelOrderItemNameInputGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInput, viewModelAmountInputEditTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The null inverse listener makes quantity one-way: the view model sets it, but
            // nothing here writes changes back.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setQuantity(this.quantity, viewModelQuantityUnbox, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 runs close and 2 runs
        // done.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read into a local first, and a click that arrives while it is
                // null does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // As with close, a null view model means the click on done is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.done();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.doneAvailable
        flag 1 (0x2L): viewModel.quantity
        flag 2 (0x4L): viewModel.amountInputEditText
        flag 3 (0x8L): viewModel.orderItemNameInput
        flag 4 (0x10L): viewModel.amountExceededVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
