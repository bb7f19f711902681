/*
 * Finds the pairing screen's views, attaches four click listeners to them and sends each click to
 * a PairingViewModel method. The constructor maps the view tree into a ten-slot array and passes
 * the slots to the base class. It then builds one listener per clickable view, each with its own
 * source id, and calls invalidateAll so the first executeBindings pass installs those listeners. A
 * click returns through _internalCallbackOnClick with its source id, and the current view model is
 * read at that moment. A view model replaced through setViewModel therefore handles the next click
 * without any listener being reinstalled. mDirtyFlags records pending work and is guarded by
 * synchronizing on this.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.generated.callback.OnClickListener;

public class FragmentPairingBindingImpl extends FragmentPairingBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives array slots to views found by id rather than by a binding tag. Slots 5 to 9 come
        // from here; slot 0 is the root and slots 1 to 4 are the tagged clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSelectDevice, 5);
        sViewsWithIds.put(R.id.imgContainer, 6);
        sViewsWithIds.put(R.id.icDevice, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvSubtitle, 9);
    }
    /**
     * Root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener closeCardReaderListener;
    /**
     * Each listener forwards its clicks to _internalCallbackOnClick with the source id it was
     * built with.
     */
    @Nullable
    private final android.view.View.OnClickListener btnHelpListener;
    @Nullable
    private final android.view.View.OnClickListener btnContinueListener;
    @Nullable
    private final android.view.View.OnClickListener btnCancelListener;

    /**
     * mapBindings walks the tree under root and returns a 10-entry array, indexed as in
     * sViewsWithIds, which the private constructor unpacks.
     */
    public FragmentPairingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the layout: 4 is cancel, 3 continue, 2 help, 1 closeCardReader, 7
        // icDevice, 6 imgContainer, 5 tvSelectDevice, 9 tvSubtitle and 8 tvTitle. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.landeto.maui.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnCancel.setTag(null);
        this.btnContinue.setTag(null);
        this.btnHelp.setTag(null);
        this.closeCardReader.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later bind on that root returns this
        // instance.
        setRootTag(root);
        // listeners
        closeCardReaderListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        btnHelpListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        btnCancelListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        btnContinueListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        // Sets the 0x2 bit, which makes the first executeBindings attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings reads
                // only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. This includes the all-ones start value, which
            // lasts until the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting 0x1 and notifying, so observers see the new value. The
     * listeners are not reinstalled, because they read mViewModel on every click.
     */
    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change made during binding sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        // Flags 0x1 alone, from setViewModel, install nothing; 0x2 or 0x3 install all four
        // listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(this.btnCancelListener);
            this.btnContinue.setOnClickListener(this.btnContinueListener);
            this.btnHelp.setOnClickListener(this.btnHelpListener);
            this.closeCardReader.setOnClickListener(this.closeCardReaderListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local first, so the null check and the call use the
        // same reference. With no view model, the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 1, the closeCardReader view.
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


                    // Source 2, btnHelp.
                    viewModel.openHelp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 3, btnContinue.
                    viewModel.connectChipper();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 4, btnCancel.
                    viewModel.passkeyCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
