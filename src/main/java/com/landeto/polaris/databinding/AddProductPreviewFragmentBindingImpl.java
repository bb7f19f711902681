/*
 * Connects the add-product preview layout to the typed fields of its abstract binding. A static
 * id-to-slot table guides mapBindings to fill a nineteen-slot array, and the constructor passes
 * those slots into the matching fields. The view model can be set directly or through setVariable,
 * but no expression reads it, so executeBindings only clears the dirty flag. A long dirty flag,
 * guarded by synchronized(this), tracks whether a rebind is still pending.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.maui.Button;
import com.landeto.maui.SimpleButtonFormField;
import com.landeto.maui.SimpleFormEntry;
import com.landeto.maui.SwitchFormField;
import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.addProduct.AddProductPreviewViewModel;

public class AddProductPreviewFragmentBindingImpl extends AddProductPreviewFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 follow the layout ids. close_button and backButton are taken from
        // com.landeto.gx.go.R, not from this package's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.productViewPager, 2);
        sViewsWithIds.put(R.id.productViewPager_PageNumber, 3);
        sViewsWithIds.put(R.id.add_product_title, 4);
        sViewsWithIds.put(R.id.add_product_desc, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.sale_price, 8);
        sViewsWithIds.put(R.id.sku, 9);
        sViewsWithIds.put(R.id.show_on_site, 10);
        sViewsWithIds.put(R.id.tax_group_button_field, 11);
        sViewsWithIds.put(R.id.categories_button_field, 12);
        sViewsWithIds.put(R.id.track_inventory_switch_field, 13);
        sViewsWithIds.put(R.id.quantity, 14);
        sViewsWithIds.put(R.id.allow_backorder_switch, 15);
        sViewsWithIds.put(com.landeto.gx.go.R.id.close_button, 16);
        sViewsWithIds.put(com.landeto.gx.go.R.id.backButton, 17);
        sViewsWithIds.put(R.id.saveButton, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AddProductPreviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: slot 0 is the root ConstraintLayout and slots 1 to 18 come from the table, so
        // this count must grow if a slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AddProductPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot in the base class's field order; for example,
        // addProductDesc takes slot 5 (add_product_desc) and backButton takes slot 17. A slot that
        // points at a view of another type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (SwitchFormField) bindings[15]
            , (ImageButton) bindings[17]
            , (SimpleButtonFormField) bindings[12]
            , (ImageButton) bindings[16]
            , (Guideline) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (SimpleFormEntry) bindings[7]
            , (ViewPager2) bindings[2]
            , (TextView) bindings[3]
            , (SimpleFormEntry) bindings[14]
            , (SimpleFormEntry) bindings[8]
            , (Button) bindings[18]
            , (SwitchFormField) bindings[10]
            , (SimpleFormEntry) bindings[9]
            , (SimpleButtonFormField) bindings[11]
            , (SwitchFormField) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag after lookup; setRootTag below then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; any non-zero value makes hasPendingBindings
                // return true until executeBindings runs.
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
        // 33 is the generated binding id of the viewModel variable
        if (33 == variableId) {
            setViewModel((AddProductPreviewViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows this binding does not hold that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddProductPreviewViewModel ViewModel) {
        // Only stores the model: no dirty bit or rebind request follows, and executeBindings reads
        // nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with invalidateAll and hasPendingBindings, which write
            // and read the flag under the same monitor.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
