/*
 * Concrete binding for add_product_details_fragment that maps the views once at construction and
 * binds no data. The static table assigns each view id an array slot. mapBindings fills a
 * nineteen-slot array, and the private constructor casts each slot into the base class's
 * alphabetical parameter list, keeping slot 0, the root ConstraintLayout, in a private field.
 * Dirty flags, guarded by synchronizing on this, follow the usual raise-on-invalidateAll,
 * clear-on-executeBindings cycle.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.ButtonFormField;
import com.landeto.maui.SimpleFormEntry;
import com.landeto.maui.SwitchFormField;
import com.landeto.polaris.R;

public class AddProductDetailsFragmentBindingImpl extends AddProductDetailsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids come from two R classes: closeButton and backButton come from com.landeto.gx.go.R
        // and the rest from the local R. Slots run 1 to 18, with 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBarLayout, 1);
        sViewsWithIds.put(com.landeto.gx.go.R.id.closeButton, 2);
        sViewsWithIds.put(R.id.page_number, 3);
        sViewsWithIds.put(R.id.content_scroll_view, 4);
        sViewsWithIds.put(R.id.add_product_details_title, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.sku, 7);
        sViewsWithIds.put(R.id.show_on_site, 8);
        sViewsWithIds.put(R.id.tax_group_button_field, 9);
        sViewsWithIds.put(R.id.tax_group_progress_bar, 10);
        sViewsWithIds.put(R.id.categories_button_field, 11);
        sViewsWithIds.put(R.id.categories_progress_bar, 12);
        sViewsWithIds.put(R.id.add_product_inventory_title, 13);
        sViewsWithIds.put(R.id.track_inventory_switch_field, 14);
        sViewsWithIds.put(R.id.quantity, 15);
        sViewsWithIds.put(R.id.allow_backorder_switch, 16);
        sViewsWithIds.put(com.landeto.gx.go.R.id.backButton, 17);
        sViewsWithIds.put(R.id.nextButton, 18);
    }
    /**
     * The root stays private because the base class exposes no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All ones at first, so the binding reads as pending until the constructor's invalidateAll
     * sets the single flag.
     */
    private long mDirtyFlags = -1L;

    public AddProductDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 = eighteen mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AddProductDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's alphabetical order, so slot numbers jump around:
        // the first argument, addProductDetailsTitle, is slot 5, and backButton is slot 17.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (SwitchFormField) bindings[16]
            , (ImageButton) bindings[17]
            , (ButtonFormField) bindings[11]
            , (ProgressBar) bindings[12]
            , (ImageButton) bindings[2]
            , (ScrollView) bindings[4]
            , (Guideline) bindings[6]
            , (ImageButton) bindings[18]
            , (TextView) bindings[3]
            , (SimpleFormEntry) bindings[15]
            , (SwitchFormField) bindings[8]
            , (SimpleFormEntry) bindings[7]
            , (ButtonFormField) bindings[9]
            , (ProgressBar) bindings[10]
            , (LinearLayout) bindings[1]
            , (SwitchFormField) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the initial dirty flag gets cleared.
        invalidateAll();
    }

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
        // Returns true for every id without storing anything; this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire pass; no view property is set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
