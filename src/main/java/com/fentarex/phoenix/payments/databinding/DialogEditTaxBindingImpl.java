/*
 * Binds the tax-editing dialog's views to an EditTaxesViewModel. Four LiveData values (tax rate,
 * title, done-available, message) feed the tax field, the title, the message and the apply
 * button's enabled state. Edits typed into the tax field flow back into the tax-rate LiveData.
 * Changes are recorded as bits in mDirtyFlags under the object's lock: bits 0x1 to 0x8 for the
 * four LiveData, 0x10 for a new view model and 0x20 for a full refresh. executeBindings takes and
 * clears that mask, then re-reads and re-registers only the sources whose bits are set. The close
 * and apply buttons reach _internalCallbackOnClick through numbered callbacks.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class DialogEditTaxBindingImpl extends DialogEditTaxBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding tag to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 match the casts of bindings[6] and bindings[7] in the constructor.
        sViewsWithIds.put(R.id.taxTopDivider, 6);
        sViewsWithIds.put(R.id.percentSign, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnChangeListeners
    private OnTextChangedImpl mViewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Two-way half of the tax field: on each text change it reads the field's string and writes it
     * into taxRateLiveData. It does nothing if the view model or its LiveData is null. The write
     * marks bit 0x1 through slot 0 and rebinds the field, but TextViewBindingAdapter.setText
     * leaves the text alone when the contents are unchanged, so the round trip does not loop.
     */
    private androidx.databinding.InverseBindingListener taxPercentageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.taxRateLiveData.value
            //         is viewModel.taxRateLiveData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(taxPercentage);
            // localize variables for thread safety
            // viewModel
            com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.taxRateLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTaxRateLiveData = null;
            // viewModel.taxRateLiveData != null
            boolean viewModelTaxRateLiveDataJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTaxRateLiveData = viewModel.getTaxRateLiveData();

                viewModelTaxRateLiveDataJavaLangObjectNull = (viewModelTaxRateLiveData) != (null);
                if (viewModelTaxRateLiveDataJavaLangObjectNull) {




                    viewModelTaxRateLiveData.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x20.
     */
    private long mDirtyFlags = -1L;
    // Listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;

    /**
     * mapBindings fills an 8-slot array: slot 0 is the root ConstraintLayout, 1 to 5 are the
     * tagged views and 6 to 7 come from sViewsWithIds.
     */
    public DialogEditTaxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogEditTaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching slots 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.landeto.maui.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Tags served only to locate views during mapping and are cleared once the references are
        // held.
        this.applyTax.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.taxPercentage.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
        // Ensures the first executeBindings pass runs every block, including wiring the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x20 instead of OR-ing it in. Every block mask in executeBindings (0x31, 0x32,
        // 0x34, 0x38, 0x30, 0x20) includes 0x20, so this alone re-runs all of them.
        synchronized(this) {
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
     * Only BR.viewModel is accepted; any other id leaves the binding untouched and returns false.
     * A non-EditTaxesViewModel object passed with that id fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 lies in every data mask, so a new view model re-reads all four LiveData and rewires
     * the text watcher. The click listeners are left as they are, since they are tied to bit 0x20
     * only.
     */
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the base
     * class to schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTaxRateLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDoneAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMessageLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData update arrives as a whole-object change (BR._all), so any other field id is
     * ignored.
     */
    private boolean onChangeViewModelTaxRateLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTaxRateLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDoneAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessageLiveData, int fieldId) {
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
        // The mask is snapshotted and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTaxRateLiveDataGetTaxRate = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDoneAvailable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTaxRateLiveData = null;
        java.lang.String viewModelTitleLiveDataValue = null;
        com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel viewModel = mViewModel;
        OnTextChangedImpl viewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleLiveData = null;
        java.lang.String viewModelMessageLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessageLiveData = null;
        boolean viewModelDoneAvailableGetValueJavaLangBooleanTrue = false;
        java.lang.Boolean viewModelDoneAvailableGetValue = null;

        // 0x3f covers all six bits, so this block is skipped only when a pass is requested with
        // nothing dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: 0x31 = 0x1 (tax LiveData changed) | 0x10 (new view model) | 0x20 (full
                // refresh).
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.taxRateLiveData
                            viewModelTaxRateLiveData = viewModel.getTaxRateLiveData();
                        }
                        // Moves the slot-0 observation to the current LiveData, or drops it when
                        // null, so LiveData from a previous view model stops triggering rebinds.
                        updateLiveDataRegistration(0, viewModelTaxRateLiveData);

                        if (viewModelTaxRateLiveData != null) {
                            // read viewModel.taxRateLiveData.value
                            viewModelTaxRateLiveDataGetTaxRate = viewModelTaxRateLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleLiveData
                            viewModelTitleLiveData = viewModel.getTitleLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelTitleLiveData);

                        if (viewModelTitleLiveData != null) {
                            // read viewModel.titleLiveData.value
                            viewModelTitleLiveDataValue = viewModelTitleLiveData.getValue();
                        }
                }
                // When there is no view model or doneAvailable holds null, safeUnbox turns the
                // null into false and the apply button ends up disabled.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.doneAvailable
                            viewModelDoneAvailable = viewModel.getDoneAvailable();
                        }
                        updateLiveDataRegistration(2, viewModelDoneAvailable);

                        if (viewModelDoneAvailable != null) {
                            // read viewModel.doneAvailable.value
                            viewModelDoneAvailableGetValue = viewModelDoneAvailable.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.doneAvailable.value)
                        viewModelDoneAvailableGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoneAvailableGetValue);
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.messageLiveData
                            viewModelMessageLiveData = viewModel.getMessageLiveData();
                        }
                        updateLiveDataRegistration(3, viewModelMessageLiveData);

                        if (viewModelMessageLiveData != null) {
                            // read viewModel.messageLiveData.value
                            viewModelMessageLiveDataValue = viewModelMessageLiveData.getValue();
                        }
                }
                // The OnTextChangedImpl holder is created once and reused, and repointed at the
                // current view model on each pass. With no view model the local stays null, so
                // setTextWatcher installs no onTextChanged callback.
                if ((dirtyFlags & 0x30L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.taxRateTextChanged(viewModelTaxRate, start, before, count)
                            if (mViewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                                mViewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                            }
                            mViewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                            viewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                        }
                }
        }
        // Click listeners depend on no data and are set only on a full refresh. The callbacks look
        // up mViewModel at click time, so a later view model is still reached.
        if ((dirtyFlags & 0x20L) != 0) {

            this.applyTax.setOnClickListener(mCallback24);
            this.closeButton.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.applyTax.setEnabled(viewModelDoneAvailableGetValueJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessageLiveDataValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxPercentage, viewModelTaxRateLiveDataGetTaxRate);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The inverse listener is passed on every rewire, so typed text keeps flowing toward
            // taxRateLiveData whenever a view model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.taxPercentage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelTaxRateTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, taxPercentageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleLiveDataValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 (closeButton) calls close and source id 2 (applyTax) calls setTaxRate. The
        // view model is read at click time, so a click with none set does nothing, and other ids
        // are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setTaxRate();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel value;
        /**
         * Returns null when given a null view model, otherwise the holder itself.
         */
        public OnTextChangedImpl setValue(com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // Forwards text, start, before and count unchanged. executeBindings calls setValue
            // only with a non-null view model, so value is set before this runs.
            value.taxRateTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.taxRateLiveData
//   flag 1 (0x2L): viewModel.titleLiveData
//   flag 2 (0x4L): viewModel.doneAvailable
//   flag 3 (0x8L): viewModel.messageLiveData
//   flag 4 (0x10L): viewModel
//   flag 5 (0x20L): null
// flag mapping end
