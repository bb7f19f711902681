/*
 * Binds one catalog product row to four variables: a selection flag, a product, a click listener
 * and a quantity text. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then writes only the affected
 * values into the name, price and preview views. A click on the root layout reaches
 * _internalCallbackOnClick through callback id 1, which reads the product and listener current at
 * click time. The constructor ends with invalidateAll, so the first pass also attaches that click
 * listener.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;

public class ItemCatalogProductBindingImpl extends ItemCatalogProductBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    // dirty flags: 0x1 isProductSelected, 0x2 product, 0x4 listener, 0x8 displayQuantity, 0x10 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    // Main constructor that sets up the view and binds,
    // Callback Listeners and invalidates all.
    public ItemCatalogProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped, and the indices match the casts below: 0 is the root layout, 1
        // the preview, 2 the name and 3 the price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCatalogProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.landeto.phoenix.payments.ui.view.SelectableImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productName.setTag(null);
        this.productPreview.setTag(null);
        this.productPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        // This must follow the assignment of mCallback37, because the initial-bind pass (0x10)
        // attaches that listener to the root view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x11, 0x12, 0x18 and
                // 0x10), so a full invalidate refreshes every view.
                mDirtyFlags = 0x10L;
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
        // For an unknown id this returns false and stores nothing; for a known id, a value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.isProductSelected == variableId) {
            setIsProductSelected((java.lang.Boolean) variable);
        }
        else if (BR.product == variableId) {
            setProduct((com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemUI) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsAdapter.ProductSelectedListener) variable);
        }
        else if (BR.displayQuantity == variableId) {
            setDisplayQuantity((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsProductSelected(@Nullable java.lang.Boolean IsProductSelected) {
        // As in each setter, the view is not touched here: the value only takes effect on the next
        // executeBindings pass, after the dirty bit is set and a rebind is requested.
        this.mIsProductSelected = IsProductSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isProductSelected);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemUI Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsAdapter.ProductSelectedListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setDisplayQuantity(@Nullable java.lang.String DisplayQuantity) {
        this.mDisplayQuantity = DisplayQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.displayQuantity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside a product object do not update
        // the row; only a new call to setProduct does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isProductSelected = mIsProductSelected;
        com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemUI product = mProduct;
        com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsAdapter.ProductSelectedListener listener = mListener;
        java.lang.String displayQuantity = mDisplayQuantity;

        // safeUnbox turns a null Boolean into false, so an unset selection flag renders as not
        // selected.
        boolean androidDatabindingViewDataBindingSafeUnboxIsProductSelected = false;
        java.lang.String productName = null;
        java.lang.String productImageUrl = null;
        java.lang.String productPrice = null;

        if ((dirtyFlags & 0x11L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isProductSelected)
                    androidDatabindingViewDataBindingSafeUnboxIsProductSelected = androidx.databinding.ViewDataBinding.safeUnbox(isProductSelected);
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // With a null product, the name, image URL and price all stay null and are pushed
                // to the views as null.
                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.imageUrl
                    productImageUrl = product.getImageUrl();
                    // read product.price
                    productPrice = product.getPrice();
                }
        }
        // The click listener is attached only on the initial-bind pass; later passes leave it in
        // place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productName);
            com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageUrl(this.productPreview, productImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productPrice, productPrice);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setImageSelected(this.productPreview, androidDatabindingViewDataBindingSafeUnboxIsProductSelected);
        }
        // For example, setDisplayQuantity alone gives flags 0x8: 0x8 & 0x11 and 0x8 & 0x12 are
        // both 0, while 0x8 & 0x18 is 0x8, so only the quantity text on the preview is rewritten.
        if ((dirtyFlags & 0x18L) != 0) {

            this.productPreview.setImageText(displayQuantity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // product
        com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemUI product = mProduct;
        // listener
        com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsAdapter.ProductSelectedListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A click with no listener set does nothing; a null product is still passed on to a
        // listener that is set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onProductSelected(product);
        }
    }
}
