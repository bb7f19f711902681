/*
 * Connects the QR-code exit-confirmation layout to a QRCodeConfirmDialog. Clicks on the image
 * view, the positive button and the negative button each go through a listener carrying source id
 * 1, 2 or 3, and _internalCallbackOnClick turns that id into dismiss, confirmExit or
 * confirmCancel. Binding state is the mDirtyFlags word, guarded by this object's monitor:
 * invalidateAll sets bit 0x2, setFragment sets bit 0x1, and executeBindings consumes both. The
 * dialog is read only when a click happens, so clicks before setFragment, or after it is set to
 * null, do nothing.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class DialogQrCodeConfirmExitBindingImpl extends DialogQrCodeConfirmExitBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title and message view ids to slots 4 and 5 of the bindings array; mapBindings
        // is asked for 6 slots, so slots 0 to 5 exist.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qr_confirm_title, 4);
        sViewsWithIds.put(R.id.qr_confirm_message, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public DialogQrCodeConfirmExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogQrCodeConfirmExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.landeto.maui.Button) bindings[3]
            , (com.landeto.maui.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each tag once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.qrConfirmNegative.setTag(null);
        this.qrConfirmPositive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback47 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2, so the first executeBindings attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which loses nothing because
                // executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this is true before the first binding pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is accepted, and its value must be a QRCodeConfirmDialog or the cast
        // throws; any other id returns false and the value is ignored.
        if (BR.fragment == variableId) {
            setFragment((com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog Fragment) {
        // The field is written outside the lock; click handlers read it at click time, so a later
        // value takes effect without rebinding.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so there
        // is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set while bindings run start a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog fragment = mFragment;

        // Listeners are attached only on full invalidation; a setFragment alone sets 0x1 and
        // changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback47);
            this.qrConfirmNegative.setOnClickListener(mCallback49);
            this.qrConfirmPositive.setOnClickListener(mCallback48);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // The fragment is read once into a local, so the null check and the call use the
                // same reference even if setFragment runs meanwhile.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.confirmExit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeConfirmDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.confirmCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
