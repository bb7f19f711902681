/*
 * Concrete media manager binding that only locates views: every view except the root is found by
 * id through sViewsWithIds, and the layout has no binding expressions. So no fields are observed,
 * setViewModel just stores the value, and executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;

public class FragmentMediaManagerBindingImpl extends FragmentMediaManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBarLayout, 1);
        // closeButton and backButton ids come from com.landeto.gx.go.R; the rest come from
        // com.landeto.polaris.R.
        sViewsWithIds.put(com.landeto.gx.go.R.id.closeButton, 2);
        sViewsWithIds.put(R.id.page_number, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.mediaPreview, 5);
        sViewsWithIds.put(R.id.noImagePreview, 6);
        sViewsWithIds.put(R.id.image_progress_bar, 7);
        sViewsWithIds.put(R.id.mediaImagePreview, 8);
        sViewsWithIds.put(R.id.mediaVideoPreview, 9);
        sViewsWithIds.put(R.id.addedItems, 10);
        sViewsWithIds.put(R.id.addedItemFlow, 11);
        sViewsWithIds.put(R.id.addVideoMediaButton, 12);
        sViewsWithIds.put(R.id.addMediaButton, 13);
        sViewsWithIds.put(com.landeto.gx.go.R.id.backButton, 14);
        sViewsWithIds.put(R.id.nextButton, 15);
    }
    /**
     * Starts as -1L, but the constructor's invalidateAll replaces it with 0x2, the only bit this
     * class ever sets.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMediaManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 is the root, and 1 to 15 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMediaManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing here is observed; views are cast from their slots in the
        // parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.webkit.WebView) bindings[9]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root is reached through its binding tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        // Lets the binding be found from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // 33 is the id of the viewModel variable
        if (33 == variableId) {
            setViewModel((com.landeto.polaris.ui.screens.addProduct.MediaManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.polaris.ui.screens.addProduct.MediaManagerViewModel ViewModel) {
        // No dirty bit or rebind follows, since executeBindings reads nothing from the view model;
        // getViewModel returns this value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, and it leaves hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
