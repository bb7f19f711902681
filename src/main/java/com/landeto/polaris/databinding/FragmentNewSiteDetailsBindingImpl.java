/*
 * Attaches a binding to a view tree already inflated from fragment_new_site_details: the public
 * constructor has mapBindings gather the root and the four id-listed views into a five-slot array,
 * and the private constructor casts them for the superclass. With no variables or observed fields,
 * the only state is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;

/**
 * Finds the views of fragment_new_site_details by id; the layout has no expressions.
 */
public class FragmentNewSiteDetailsBindingImpl extends FragmentNewSiteDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array mapBindings returns; slot 0 is kept for the root, so
        // backButton through continueButton take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.siteDetailName, 2);
        sViewsWithIds.put(R.id.siteDetailIndustry, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
    }

    public FragmentNewSiteDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNewSiteDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. A view whose class differs from its cast fails here with
        // ClassCastException, at construction rather than later.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.landeto.maui.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.landeto.maui.FormEntry) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
