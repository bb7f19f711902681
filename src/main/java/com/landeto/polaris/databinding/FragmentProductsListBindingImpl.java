/*
 * Binds the views of the products list screen for its base binding class. A static table gives
 * each view id a slot, the constructor looks the views up once and hands them to the base
 * constructor, and the dirty-flag methods only track whether a first pass is pending. With no
 * variables and no observed fields, setVariable and onFieldChange refuse everything, and
 * executeBindings only clears the flag.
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
 * Finds the views of fragment_products_list by id; the layout has no expressions.
 */
public class FragmentProductsListBindingImpl extends FragmentProductsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: bindings[9] is addButton,
        // bindings[1] is the search field, and so on. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productsListSearch, 1);
        sViewsWithIds.put(R.id.productsFilter, 2);
        sViewsWithIds.put(R.id.filterProgressBar, 3);
        sViewsWithIds.put(R.id.productsListProgressBar, 4);
        sViewsWithIds.put(R.id.productsListErrorText, 5);
        sViewsWithIds.put(R.id.retryButton, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.productsListRecyclerview, 8);
        sViewsWithIds.put(R.id.addButton, 9);
    }

    public FragmentProductsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is nine id slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentProductsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.landeto.maui.EditTextSearch) bindings[1]
            , (android.widget.Button) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit so that the first pass is scheduled; until it runs,
        // hasPendingBindings returns true.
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
        // The layout has no variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind here; clearing the flags is what makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
