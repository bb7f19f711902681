/*
 * Builds the search-categories binding over an existing view tree: mapBindings fills a nine-slot
 * array with the root at slot 0 and the eight id-listed views at slots 1 to 8, and the private
 * constructor passes them, cast to their view types, to the superclass. With no variables or
 * observed fields, invalidateAll and executeBindings only set and clear one dirty bit, and
 * hasPendingBindings reports whether that bit is still set.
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
 * Finds the views of fragment_new_site_search_categories by id; the layout has no expressions.
 */
public class FragmentNewSiteSearchCategoriesBindingImpl extends FragmentNewSiteSearchCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here index the array that mapBindings returns; slot 0 is left for the root
        // layout.
        sViewsWithIds.put(R.id.backArrow, 1);
        sViewsWithIds.put(R.id.searchCategory, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.errorView, 4);
        sViewsWithIds.put(R.id.errorTitle, 5);
        sViewsWithIds.put(R.id.errorDescription, 6);
        sViewsWithIds.put(R.id.tryAgain, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    public FragmentNewSiteSearchCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNewSiteSearchCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slot indices appear shuffled:
        // backArrow is slot 1 but tryAgain, last in parameter order, is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.landeto.maui.FormEntry) bindings[2]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag bit before asking for a rebind; since executeBindings has
                // nothing to set, that pass only clears the flag.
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
