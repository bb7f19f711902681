/*
 * Binds the card reader pairing list screen to a PairingViewModel. Two LiveData<Boolean> values
 * from the model set the visibility of the reader list, and of the not-found title together with
 * the try-again button. Three click listeners forward taps on the close, help and try-again views
 * to the model. Each change sets a bit in mDirtyFlags under synchronized(this) and then asks for a
 * rebind; the change can come from setViewModel, from a LiveData observer through onFieldChange,
 * or from invalidateAll. executeBindings later takes and clears those bits and refreshes only the
 * views that depend on them.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentPairingCardReaderListBindingImpl extends FragmentPairingCardReaderListBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only search_title is located by id, at index 6; the other views are found through their
        // layout tags, which is why searchTitle is not among the views whose tags are cleared
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_title, 6);
    }
    /**
     * Source id 3, set on searchTryAgainButton; a click calls tryAgain.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Source id 1, set on closeCardReader; a click calls dismissByUser.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Source id 2, set on helpIcon; a click calls openHelp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public FragmentPairingCardReaderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each view index from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPairingCardReaderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots, 0 for tryAgainVisibility and 1 for listVisibility;
        // bindings[0] is the root ConstraintLayout, exposed as searchContainer.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        // The tags used to find the views are cleared once the views are mapped.
        this.closeCardReader.setTag(null);
        this.helpIcon.setTag(null);
        this.searchContainer.setTag(null);
        this.searchList.setTag(null);
        this.searchNotFoundTitle.setTag(null);
        this.searchTryAgainButton.setTag(null);
        // Registers root so the library can later find this binding from the root view.
        setRootTag(root);
        // listeners
        mCallback74 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        // The listener objects are built once here and are attached only on the initial pass of
        // executeBindings; they read mViewModel at click time, so swapping the model needs no
        // rewiring.
        mCallback72 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. 0x8 falls inside both masks 0xd and 0xe
                // and also passes the listener test, so the next pass rereads both LiveData values
                // and installs the listeners.
                mDirtyFlags = 0x8L;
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
     * Returns false for any id other than BR.viewModel, so callers can tell the variable is not
     * used by this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both 0xd and 0xe but is not 0x8, so a new model makes both LiveData be
            // reread and re-registered without reinstalling listeners.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that viewModel changed, then schedules a rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTryAgainVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelListVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTryAgainVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTryAgainVisibility, int fieldId) {
        // A LiveData change arrives as BR._all; setting 0x1 makes only the 0xd branches run, and
        // returning true reports the binding as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelListVisibility, int fieldId) {
        // 0x2 falls only inside mask 0xe, so only the list visibility is reread.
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
        // Snapshot and clear under the lock; a change that arrives during the pass sets fresh bits
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs meanwhile.
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelListVisibility = null;
        java.lang.Boolean viewModelTryAgainVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together: the try-again LiveData changed, the model changed,
            // or this is the initial pass.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.tryAgainVisibility
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTryAgainVisibility1 = null;
                    if (viewModel != null) {
                        // read viewModel.getTryAgainVisibility()
                        viewModelTryAgainVisibility1 = viewModel.getTryAgainVisibility();
                    }
                    // Moves the observer in slot 0 to the current LiveData; with no model, null is
                    // registered and any earlier observation is dropped.
                    updateLiveDataRegistration(0, viewModelTryAgainVisibility1);


                    // The Boolean stays null when there is no model or no value yet, and that null
                    // is passed to setVisibility.
                    if (viewModelTryAgainVisibility1 != null) {
                        // read viewModel.tryAgainVisibility.getValue()
                        viewModelTryAgainVisibility = viewModelTryAgainVisibility1.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8. Example: after a listVisibility change only 0x2 is set; 0x2
            // & 0xd is 0 and 0x2 & 0xe is 2, so only this branch and the list update run.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.listVisibility
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelListVisibility1 = null;
                    if (viewModel != null) {
                        // read viewModel.getListVisibility()
                        viewModelListVisibility1 = viewModel.getListVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelListVisibility1);


                    if (viewModelListVisibility1 != null) {
                        // read viewModel.listVisibility.getValue()
                        viewModelListVisibility = viewModelListVisibility1.getValue();
                    }
            }
        }
        // Runs only on the initial pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeCardReader.setOnClickListener(mCallback72);
            this.helpIcon.setOnClickListener(mCallback73);
            this.searchTryAgainButton.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.searchList, viewModelListVisibility);
        }
        // The not-found title and the try-again button take the same value, so they always change
        // visibility together.
        if ((dirtyFlags & 0xdL) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.searchNotFoundTitle, viewModelTryAgainVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.searchTryAgainButton, viewModelTryAgainVisibility);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor.
        switch(sourceId) {
            // mViewModel is copied into a local so the null test and the call use one reference;
            // with no model a tap does nothing.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.tryAgain();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismissByUser();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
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
        0x1L: viewModel.tryAgainVisibility
        0x2L: viewModel.listVisibility
        0x4L: viewModel
        0x8L: initial binding
    flag mapping end*/
}
