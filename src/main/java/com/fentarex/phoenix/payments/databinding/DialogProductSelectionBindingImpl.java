/*
 * Binds the product-selection dialog's views to an AddItemViewModel and keeps them in step with
 * seven of its LiveData fields. Each observed LiveData owns one bit in mDirtyFlags: onFieldChange
 * sets it when that LiveData emits, setViewModel sets 0x80 and invalidateAll sets 0x100.
 * executeBindings then refreshes only the views whose source bits are set. Two inverse listeners
 * write edits from the notes field and the quantity view back into the view model's
 * MutableLiveData. Clicks on the close button and the add button are routed through
 * _internalCallbackOnClick to cancel or addProductToCart, and variant picks reach the view model
 * through VariationSelectionListenerImpl.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class DialogProductSelectionBindingImpl extends DialogProductSelectionBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes is null because the layout includes no other layouts; sViewsWithIds gives views
     * that have an id but no binding expression the slots 10 to 12 of the 13-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.titleBarrier, 11);
        sViewsWithIds.put(R.id.previewBarrier, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Button in slot 9; a click on it runs viewModel.addProductToCart through mCallback6 (source
     * id 2).
     */
    @NonNull
    private final com.landeto.maui.Button mboundView9;
    // variables
    private com.fentarex.phoenix.payments.databinding.DialogProductSelectionBindingImpl.VariationSelectionListenerImpl mViewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener notesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the notes text changes and stores the current text in viewModel.itemNotes. The
        // edit is dropped if the view model or its itemNotes is null. Storing it makes slot 5
        // emit, which sets bit 0x20 and pushes the value back into the notes field on the next
        // pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.itemNotes.getValue()
            //         is viewModel.itemNotes.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notes);
            // localize variables for thread safety
            // viewModel
            com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel viewModel = mViewModel;
            // viewModel.itemNotes
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelItemNotes = null;

            if (viewModel != null) {
                // viewModel.itemNotes
                viewModelItemNotes = viewModel.getItemNotes();

                if (viewModelItemNotes != null) {
                    // viewModel.itemNotes.setValue(((java.lang.String) callbackArg_0))
                    viewModelItemNotes.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Reads the QuantityView's value through the getQuantity adapter and stores it, boxed, in
     * viewModel.quantity. This listener is handed to setQuantity in executeBindings, so it only
     * takes effect after the first binding pass.
     */
    private androidx.databinding.InverseBindingListener quantityquantityAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity.getValue()
            //         is viewModel.quantity.setValue((int) callbackArg_0)
            int callbackArg_0 = com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.getQuantity(quantity);
            // localize variables for thread safety
            // viewModel.quantity
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelQuantity = null;
            // viewModel
            com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel viewModel = mViewModel;
            // viewModel.quantity != null
            boolean viewModelQuantityJavaLangObjectNull = false;

            if (viewModel != null) {
                // viewModel.quantity
                viewModelQuantity = viewModel.getQuantity();
            }

            // A missing view model and a missing quantity LiveData both leave viewModelQuantity
            // null, so the value read from the view is discarded.
            viewModelQuantityJavaLangObjectNull = (viewModelQuantity) != (null);
            if (viewModelQuantityJavaLangObjectNull) {


                viewModelQuantity.setValue((callbackArg_0));
            }
        }
    };
    // End Inverse Binding Event Handlers

    // ---------------------------------------------------------------
    // pending data usage flags, one bit per observed field (see flag mapping below)
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root hierarchy and fills a 13-entry array. Slots 0 to 9 come from the
     * views' binding tags and slots 10 to 12 from sViewsWithIds.
     */
    public DialogProductSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of LiveData slots (0 to 6) that
     * updateLiveDataRegistration and onFieldChange use. The array index order assigns each view to
     * its superclass field, for example bindings[7] to notes and bindings[8] to quantity.
     */
    private DialogProductSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.landeto.phoenix.payments.ui.view.QuantityView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags that were used to locate these views while mapping.
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (com.landeto.maui.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.notes.setTag(null);
        this.productDescription.setTag(null);
        this.productName.setTag(null);
        this.productPreview.setTag(null);
        this.productPrice.setTag(null);
        this.quantity.setTag(null);
        this.variants.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with 0x100 alone, which is enough for the
        // first pass to refresh every view and install the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough because every mask tested in executeBindings
        // contains 0x100. For example, 0x100 & 0x182 is non-zero, so productName is refreshed.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is judged only from the flags, since this layout has no included child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout. An object that is not an AddItemViewModel
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel ViewModel) {
        // The reference is stored before bit 0x80 is set. Every per-field mask (0x181 to 0x1c0)
        // contains 0x80, so all seven LiveData are fetched again and re-registered. With a null
        // view model, each slot is registered with null and the views receive null or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Each handler sets
        // the bit 1 << slot, for example slot 3 (quantity) sets 0x8. An unknown slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductVariants((androidx.lifecycle.LiveData<java.util.List<com.landeto.phoenix.payments.ui.screens.order.item.ProductVariantUI>>) object, fieldId);
            case 1 :
                return onChangeViewModelProductName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProductPreview((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelQuantity((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelProductDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelItemNotes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelProductAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProductVariants(androidx.lifecycle.LiveData<java.util.List<com.landeto.phoenix.payments.ui.screens.order.item.ProductVariantUI>> ViewModelProductVariants, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Returning true asks the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductName(androidx.lifecycle.LiveData<java.lang.String> ViewModelProductName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductPreview(androidx.lifecycle.LiveData<java.lang.String> ViewModelProductPreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelProductDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemNotes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelItemNotes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelProductAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.landeto.phoenix.payments.ui.screens.order.item.ProductVariantUI>> ViewModelProductVariants = null;
        java.util.List<com.landeto.phoenix.payments.ui.screens.order.item.ProductVariantUI> ViewModelProductVariantsGetValue = null;
        java.lang.String ViewModelItemNotesGetValue = null;
        java.lang.String ViewModelProductDescriptionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelItemNotes = null;
        java.lang.String ViewModelProductAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProductPreview = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProductAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProductName = null;
        int viewModelQuantityJavaLangObjectNullViewModelQuantityGetValueJavaLangIntegerNull = 0;
        java.lang.Integer ViewModelQuantityGetValue = null;
        java.lang.String ViewModelProductPreviewGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProductDescription = null;
        java.lang.String ViewModelProductNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelQuantity = null;
        VariationSelectionListenerImpl viewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener = null;
        com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel viewModel = mViewModel;

        // 0x1ff is the union of all nine bits. Each block below tests its own field bit together
        // with 0x80 and 0x100; for example 0x181 = 0x100 | 0x80 | 0x1 for productVariants.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productVariants
                    ViewModelProductVariants = viewModel.getProductVariants();
                    // One listener instance is created lazily and reused. setValue points it at
                    // the current view model and returns null when there is none, so the adapter
                    // then receives a null listener.
                    if (mViewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener == null) {
                        mViewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener = new VariationSelectionListenerImpl();
                    }
                    viewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener = mViewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener.setValue(viewModel);
                }
                // Registering null clears slot 0's previous observer. Registering a different
                // LiveData moves the observer, so a replaced view model stops driving this view.
                updateLiveDataRegistration(0, ViewModelProductVariants);

                if (ViewModelProductVariants != null) {
                    // read viewModel.productVariants.getValue()
                    ViewModelProductVariantsGetValue = ViewModelProductVariants.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productName
                    ViewModelProductName = viewModel.getProductName();
                }
                updateLiveDataRegistration(1, ViewModelProductName);

                if (ViewModelProductName != null) {
                        // read viewModel.productName.getValue()
                        ViewModelProductNameGetValue = ViewModelProductName.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productPreview
                    ViewModelProductPreview = viewModel.getProductPreview();
                }
                updateLiveDataRegistration(2, ViewModelProductPreview);

                if (ViewModelProductPreview != null) {
                        // read viewModel.productPreview.getValue()
                        ViewModelProductPreviewGetValue = ViewModelProductPreview.getValue();
                }
            }
            // safeUnbox turns a null quantity value into 0, so the quantity view shows 0 while the
            // quantity is unset.
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quantity
                    ViewModelQuantity = viewModel.getQuantity();
                }
                updateLiveDataRegistration(3, ViewModelQuantity);

                if (ViewModelQuantity != null) {
                        // read viewModel.quantity.getValue()
                        ViewModelQuantityGetValue = ViewModelQuantity.getValue();
                }

                    // unbox viewModel.quantity.getValue(), null becomes 0
                    viewModelQuantityJavaLangObjectNullViewModelQuantityGetValueJavaLangIntegerNull = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelQuantityGetValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productDescription
                    ViewModelProductDescription = viewModel.getProductDescription();
                }
                updateLiveDataRegistration(4, ViewModelProductDescription);

                if (ViewModelProductDescription != null) {
                        // read viewModel.productDescription.getValue()
                        ViewModelProductDescriptionGetValue = ViewModelProductDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemNotes
                    ViewModelItemNotes = viewModel.getItemNotes();
                }
                updateLiveDataRegistration(5, ViewModelItemNotes);

                if (ViewModelItemNotes != null) {
                        // read viewModel.itemNotes.getValue()
                        ViewModelItemNotesGetValue = ViewModelItemNotes.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productAmount
                    ViewModelProductAmount = viewModel.getProductAmount();
                }
                updateLiveDataRegistration(6, ViewModelProductAmount);

                if (ViewModelProductAmount != null) {
                        // read viewModel.productAmount.getValue()
                        ViewModelProductAmountGetValue = ViewModelProductAmount.getValue();
                }
            }
        }
        // Only bit 0x100 (invalidateAll) attaches the click listeners and the notes text watcher,
        // so ordinary value changes do not reinstall them. The watcher forwards edits to
        // notesandroidTextAttrChanged.
        if ((dirtyFlags & 0x100L) != 0) {

            this.close.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notes, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, notesandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notes, ViewModelItemNotesGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productDescription, ViewModelProductDescriptionGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, ViewModelProductNameGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The corner radius is read from R.dimen.shape_radius_big as a pixel value on each
            // pass and passed with the URL to setImageUrl.
            com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageUrl(this.productPreview, ViewModelProductPreviewGetValue, this.productPreview.getResources().getDimension(R.dimen.shape_radius_big));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productPrice, ViewModelProductAmountGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Passes the unboxed quantity together with the inverse listener, which connects the
            // view's edits back to viewModel.quantity.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setQuantity(this.quantity, viewModelQuantityJavaLangObjectNullViewModelQuantityGetValueJavaLangIntegerNull, quantityquantityAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Both the list and the listener can be null here when no view model is set or the
            // variants LiveData holds no value.
            com.landeto.phoenix.payments.ui.screens.order.item.VariationAdapterKt.setVariants(this.variants, ViewModelProductVariantsGetValue, viewModelOnSingleVariantSelectedComGodaddyPhoenixPaymentsUiScreensOrderItemVariationSelectionListener);
        }
    }
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * mCallback5 (source 1) is attached to close and mCallback6 (source 2) to mboundView9.
     */
    private final View.OnClickListener mCallback5;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id fixed in the constructor selects the action: 1 calls cancel and 2 calls
        // addProductToCart. A click that arrives while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel viewModel = mViewModel;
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
                com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addProductToCart();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class VariationSelectionListenerImpl implements com.landeto.phoenix.payments.ui.screens.order.item.VariationSelectionListener {
        /**
         * The view model that selections are forwarded to; it is replaced on each binding pass
         * that touches productVariants.
         */
        private com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel value;
        /**
         * Returns this only when a view model is present, which lets executeBindings pass a null
         * listener in the other case.
         */
        public VariationSelectionListenerImpl setValue(com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onSelected(java.lang.String p0, java.lang.String p1) {
            // Forwards both strings unchanged to the view model's onSingleVariantSelected.
            this.value.onSingleVariantSelected(p0, p1); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.productVariants
        flag 1 (0x2L): viewModel.productName
        flag 2 (0x4L): viewModel.productPreview
        flag 3 (0x8L): viewModel.quantity
        flag 4 (0x10L): viewModel.productDescription
        flag 5 (0x20L): viewModel.itemNotes
        flag 6 (0x40L): viewModel.productAmount
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
