/*
 * Declares the binding contract for one product item in the catalog: three views plus four
 * bindable variables, namely the product, whether it is selected, a quantity string and a
 * selection listener. Getters return the stored fields, while the setters are abstract, so a
 * concrete subclass decides how each value reaches the views. The static inflate and bind
 * overloads all resolve to the item_catalog_product layout, either creating the view tree or
 * attaching to an existing one.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.order.catalog.ProductItemUI;
import com.landeto.phoenix.payments.ui.screens.order.catalog.ProductsAdapter;
import com.landeto.phoenix.payments.ui.view.SelectableImageView;

public abstract class ItemCatalogProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView productName;

  @NonNull
  public final SelectableImageView productPreview;

  @NonNull
  public final TextView productPrice;

  @Bindable
  protected ProductItemUI mProduct;

  @Bindable
  protected Boolean mIsProductSelected;

  @Bindable
  protected String mDisplayQuantity;

  @Bindable
  protected ProductsAdapter.ProductSelectedListener mListener;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
   * subclass may register.
   */
  protected ItemCatalogProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productName, SelectableImageView productPreview, TextView productPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productName = productName;
    this.productPreview = productPreview;
    this.productPrice = productPrice;
  }

  public abstract void setProduct(@Nullable ProductItemUI product);

  @Nullable
  public ProductItemUI getProduct() {
    return mProduct;
  }

  public abstract void setIsProductSelected(@Nullable Boolean isProductSelected);

  @Nullable
  public Boolean getIsProductSelected() {
    return mIsProductSelected;
  }

  public abstract void setDisplayQuantity(@Nullable String displayQuantity);

  @Nullable
  public String getDisplayQuantity() {
    return mDisplayQuantity;
  }

  public abstract void setListener(@Nullable ProductsAdapter.ProductSelectedListener listener);

  @Nullable
  public ProductsAdapter.ProductSelectedListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemCatalogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The deprecated overload below does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on unchanged; when it is false, the parent is used only for layout
    // parameters.
    return ViewDataBinding.<ItemCatalogProductBinding>inflateInternal(inflater, R.layout.item_catalog_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCatalogProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemCatalogProductBinding>inflateInternal(inflater, R.layout.item_catalog_product, null, false, component);
  }

  @NonNull
  public static ItemCatalogProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view, checked against
    // item_catalog_product, and casts it to this type.
    return (ItemCatalogProductBinding)bind(component, view, R.layout.item_catalog_product);
  }
}
