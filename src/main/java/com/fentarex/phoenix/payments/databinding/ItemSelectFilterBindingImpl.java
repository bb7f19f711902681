/*
 * Binds the filter row: it copies mFilterText into filterName and sends clicks on the
 * ConstraintLayout root to SelectFilterAdapter.Listener.select(). Changes are tracked in the
 * mDirtyFlags bitmask. Each setter ORs in its bit, notifies observers and calls requestRebind.
 * executeBindings later takes and clears the mask under the object's lock, then updates only the
 * views whose inputs changed. Clicks go through one OnClickListener built with source id 1, which
 * calls _internalCallbackOnClick, and that method reads the listener current at click time.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;
import com.fentarex.phoenix.payments.generated.callback.OnClickListener;

public class ItemSelectFilterBindingImpl extends ItemSelectFilterBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // check_mark has an id but no binding expression, so it is mapped by id to slot 2. The
        // root and filterName are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_mark, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemSelectFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are root at 0, filterName at 1 and the check mark at 2, matching the casts
        // in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag used to locate the view, so it no longer carries that marker.
        this.filterName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built once here and installed only on the invalidate-all pass. The root's click listener
        // is therefore never re-set when the listener variable changes.
        mCallback34 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. Nothing is lost,
                // because 0x4 satisfies every mask that executeBindings tests.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so a generic caller can tell the variable is not
        // part of this layout.
        if (BR.filterText == variableId) {
            setFilterText((String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.landeto.phoenix.payments.ui.dialogs.SelectFilterAdapter.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterText(@Nullable String FilterText) {
        this.mFilterText = FilterText;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings pass rewrite filterName's text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterText);
        super.requestRebind();
    }
    public void setListener(@Nullable com.landeto.phoenix.payments.ui.dialogs.SelectFilterAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 appears in no executeBindings mask, so a new listener updates no view. It
            // takes effect because the click callback reads mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setter that runs during
            // the pass keeps its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterTextGet = mFilterText;
        com.landeto.phoenix.payments.ui.dialogs.SelectFilterAdapter.Listener listenerGet = mListener;
        // 0x5 is the text bit 0x1 plus the invalidate bit 0x4. After only setFilterText, 0x1 & 0x5
        // = 0x1 and the text is set. After only setListener, 0x2 & 0x5 = 0 and this step is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterName, filterTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback34);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener.select()
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.landeto.phoenix.payments.ui.dialogs.SelectFilterAdapter.Listener listener = mListener;

        // With no listener set, a click does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.select();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterText
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
