/*
 * Binds the add-product information screen's layout to its typed view fields. A static table
 * assigns each view id a slot, the constructor fills a nine-slot array from the inflated root and
 * hands the slots to the base class, and the dirty flag only records whether a rebind is pending.
 * No variables or expressions are bound, so executeBindings just clears the flag.
 */
package com.landeto.polaris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.gx.go.R;

public class AddProductInformationFragmentBindingImpl extends AddProductInformationFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // close_button is looked up in com.landeto.gx.go.R and the other ids in
        // com.landeto.polaris.R; each number is the view's slot index in the bindings array.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(com.landeto.polaris.R.id.add_product_info_title, 2);
        sViewsWithIds.put(com.landeto.polaris.R.id.add_product_info_desc, 3);
        sViewsWithIds.put(com.landeto.polaris.R.id.divider, 4);
        sViewsWithIds.put(com.landeto.polaris.R.id.price_layout, 5);
        sViewsWithIds.put(com.landeto.polaris.R.id.price, 6);
        sViewsWithIds.put(com.landeto.polaris.R.id.sale_price, 7);
        sViewsWithIds.put(com.landeto.polaris.R.id.nextButton, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddProductInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root ConstraintLayout and slots 1 to 8 are the ids in the
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddProductInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order: the first EditText is
        // slot 3 (add_product_info_desc) and the second is slot 2 (add_product_info_title).
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (com.landeto.maui.SimpleFormEntry) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.landeto.maui.SimpleFormEntry) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer ran before this body, so this replaces the all-ones initial flag
        // with 0x1 and schedules a rebind.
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
        boolean variableSet = true;
            // Reports every variable id as accepted, although nothing is stored.
            return variableSet;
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
