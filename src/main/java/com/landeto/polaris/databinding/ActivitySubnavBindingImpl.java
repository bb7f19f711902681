/*
 * Concrete subnav binding that finds its views once and afterwards holds only the view model
 * reference. The static table maps five view ids to array slots. mapBindings walks the inflated
 * tree to fill a six-slot array, five ids plus the root at slot 0, and the private constructor
 * hands those slots to the base fields. Dirty state is guarded by synchronizing on this:
 * invalidateAll raises a flag and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.gx.go.R;
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivityViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivitySubnavBindingImpl extends ActivitySubnavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar_light, 2);
        sViewsWithIds.put(R.id.toolbar_editor_dark, 3);
        sViewsWithIds.put(R.id.subNavTabs, 4);
        sViewsWithIds.put(R.id.subNavViewPager, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts as all ones so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ActivitySubnavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the five ids listed above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySubnavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TabLayout) bindings[4]
            , (ViewPager2) bindings[5]
            , (Toolbar) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag(root) leaves the root tagged with
        // this binding, so the library can map the view back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 33 is the binding variable id of viewModel
        if (33 == variableId) {
            setViewModel((SubNavActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It raises no dirty flag and requests no rebind, and
     * executeBindings reads no variable, so no view changes when a model is set.
     */
    @Override
    public void setViewModel(@Nullable SubNavActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Local field count is 0, so no observable is tracked and no field change can mark the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here; resetting the flags to 0 is the whole pass, and after it
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
