/*
 * Keeps a catalog screen's views in step with a CatalogViewModel and a RecyclerView adapter.
 * Setters and LiveData change callbacks OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose inputs are
 * covered by the set bits. Two LiveData values are observed: the list-visibility flag switches
 * between the list container and the empty-state container, and the search key is pushed into the
 * search field. Text typed in the search field flows back two ways: an inverse listener writes it
 * into the search key LiveData, and a text watcher forwards each change to the view model's
 * searchKeyChanged.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel;

public class FragmentCatalogBindingImpl extends FragmentCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 5 to 12 in the array
        // mapBindings fills; slots 0 to 4 are the bound views cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_group, 5);
        sViewsWithIds.put(R.id.search_form, 6);
        sViewsWithIds.put(R.id.search_icon, 7);
        sViewsWithIds.put(R.id.search_settings, 8);
        sViewsWithIds.put(R.id.no_products_added_yet, 9);
        sViewsWithIds.put(R.id.start_adding_products, 10);
        sViewsWithIds.put(R.id.add_product, 11);
        sViewsWithIds.put(R.id.import_products, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnTextChangedImpl viewModelSearchKeyListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchFieldTextChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the search field's text changes and copies that text into the view model's
        // search key; nothing is written when the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSearchKey()
            java.lang.String searchFieldTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchField);
            // Inverse of viewModel
            com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel viewModel = mViewModel;
            // Inverse of viewModel.getSearchKey()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKey = null;



            if (viewModel != null) {
                // Inverse of viewModel.getSearchKey()
                viewModelSearchKey = viewModel.getSearchKey();
                if (viewModelSearchKey != null) {
                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because text change callbacks arrive on the UI thread; the write then fires
                    // onChangeViewModelSearchKey and schedules another pass.
                    viewModelSearchKey.setValue(((java.lang.String) (searchFieldTextString)));
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;
    public FragmentCatalogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: 0 for isListVisible and 1 for searchKey,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.landeto.maui.Button) bindings[11]
            , (com.landeto.maui.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to locate the bound views.
        this.listWithGreaterThanZeroElements.setTag(null);
        this.listWithZeroElements.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productsList.setTag(null);
        this.searchField.setTag(null);
        setRootTag(root);
        // Bit 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x18, 0x14), so the first
        // pass refreshes every view and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x10 alone already selects every
                // block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whichever input it came from.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel) variable);
        }
        else {
            // An unknown variable id is reported as not set so the caller can tell this layout
            // does not declare it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 only reaches the adapter block (mask 0x14), so a new adapter does not
            // re-read the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x18, so a new view model re-reads both LiveData,
            // moves both observers and retargets the text watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index earlier passed to updateLiveDataRegistration for that
        // LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsListVisible, int fieldId) {
        // Returning true tells the base class the change matters and a rebind should follow.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchKey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsListVisibleGetValueViewVISIBLEViewViewGONE = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.String viewModelSearchKeyGetValue = null;
        int viewModelIsListVisibleGetValueViewGONEViewViewVISIBLE = 0;
        com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsListVisible = null;
        java.lang.Boolean viewModelIsListVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKey = null;
        OnTextChangedImpl searchFieldandroidTextTextWatcher = null;
        boolean viewModelIsListVisibleGetValueViewVISIBLEViewViewGONEViewModelIsListVisibleGetValueViewGONEViewViewVISIBLE = false;

        // 0x19 is isListVisible (0x1), viewModel (0x8) and full invalidation (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isListVisible()
                    viewModelIsListVisible = viewModel.isListVisible();
                }
                // Registering null when there is no view model drops the observer on the old
                // LiveData.
                updateLiveDataRegistration(0, viewModelIsListVisible);


                if (viewModelIsListVisible != null) {
                    // read viewModel.isListVisible().getValue()
                    viewModelIsListVisibleGetValue = viewModelIsListVisible.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListVisible().getValue())
                viewModelIsListVisibleGetValueViewVISIBLEViewViewGONEViewModelIsListVisibleGetValueViewGONEViewViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsListVisibleGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                // safeUnbox gives false for null, so a missing view model, LiveData or value takes
                // the else branch: for example a null value makes the list GONE and the
                // empty-state container VISIBLE.
                if(viewModelIsListVisibleGetValueViewVISIBLEViewViewGONEViewModelIsListVisibleGetValueViewGONEViewViewVISIBLE) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListVisible().getValue()) ? View.VISIBLE : View.GONE
            viewModelIsListVisibleGetValueViewVISIBLEViewViewGONE = ((viewModelIsListVisibleGetValueViewVISIBLEViewViewGONEViewModelIsListVisibleGetValueViewGONEViewViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListVisible().getValue()) ? View.GONE : View.VISIBLE
            viewModelIsListVisibleGetValueViewGONEViewViewVISIBLE = ((viewModelIsListVisibleGetValueViewVISIBLEViewViewGONEViewModelIsListVisibleGetValueViewGONEViewViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1a is searchKey (0x2), viewModel (0x8) and full invalidation (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSearchKey()
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                updateLiveDataRegistration(1, viewModelSearchKey);


                if (viewModelSearchKey != null) {
                    // read viewModel.getSearchKey().getValue()
                    viewModelSearchKeyGetValue = viewModelSearchKey.getValue();
                }
        }

        // 0x18 leaves out the search key bit, so typing never rebuilds the watcher; only a new
        // view model or full invalidation does.
        if ((dirtyFlags & 0x18L) != 0) {



                // One OnTextChangedImpl is created lazily and reused; setValue points it at the
                // current view model and returns it.
                if (viewModel != null) {
                    // read viewModel::searchKeyChanged
                    searchFieldandroidTextTextWatcher = (((OnTextChangedImpl) ((viewModelSearchKeyListener == null) ? (viewModelSearchKeyListener = new OnTextChangedImpl()) : viewModelSearchKeyListener)).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The two containers always receive opposite visibility values.
            this.listWithGreaterThanZeroElements.setVisibility(viewModelIsListVisibleGetValueViewVISIBLEViewViewGONE);
            this.listWithZeroElements.setVisibility(viewModelIsListVisibleGetValueViewGONEViewViewVISIBLE);
        }
        // 0x14 is adapter (0x4) and full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.RecyclerViewBindingAdaptersKt.setAdapterByBinding(this.productsList, adapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no view model the value stays null and is passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchField, viewModelSearchKeyGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Passing searchFieldTextChanged as the inverse listener is what makes typed text
            // reach the search key LiveData; the before and after callbacks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)searchFieldandroidTextTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchFieldTextChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private CatalogViewModel value;
        public OnTextChangedImpl setValue(CatalogViewModel value) {
            this.value = value;
            // Returning null for a null view model gives the caller no watcher instead of one
            // bound to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the new text with its start, before and count values to the view model last
            // given to setValue.
            this.value.searchKeyChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.isListVisible()
        flag 1 (0x2L): viewModel.searchKey
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.isListVisible().getValue()) is false
        flag 6 (0x40L): safeUnbox(viewModel.isListVisible().getValue()) is true
        flag 7 (0x80L): safeUnbox(viewModel.isListVisible().getValue()) is false
        flag 8 (0x100L): safeUnbox(viewModel.isListVisible().getValue()) is true
    flag mapping end*/
}
