/*
 * Declares the typed handle for the add_product_information_fragment layout, exposing eight
 * non-null views and no bindable variables. They cover title and description text inputs, a price
 * layout with regular and sale price entries, close and next buttons and a divider. The static
 * inflate and bind overloads all resolve R.layout.add_product_information_fragment through the
 * framework's inflateInternal or bind. A concrete subclass supplies the views from the inflated
 * tree.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.SimpleFormEntry;
import com.landeto.polaris.R;

public abstract class AddProductInformationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText addProductInfoDesc;

  @NonNull
  public final EditText addProductInfoTitle;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Form-entry widgets rather than EditText, unlike the title and description fields above.
   */
  @NonNull
  public final SimpleFormEntry price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final SimpleFormEntry salePrice;

  /**
   * Parameters follow alphabetical field order. The two EditText and the two SimpleFormEntry
   * parameters share a type, so swapping either pair compiles and casts without error.
   */
  protected AddProductInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText addProductInfoDesc, EditText addProductInfoTitle,
      ImageButton closeButton, View divider, ImageButton nextButton, SimpleFormEntry price,
      LinearLayout priceLayout, SimpleFormEntry salePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProductInfoDesc = addProductInfoDesc;
    this.addProductInfoTitle = addProductInfoTitle;
    this.closeButton = closeButton;
    this.divider = divider;
    this.nextButton = nextButton;
    this.price = price;
    this.priceLayout = priceLayout;
    this.salePrice = salePrice;
  }

  /**
   * Uses the default component; root supplies layout parameters, and attachToRoot decides whether
   * the tree is also added to root.
   */
  @NonNull
  public static AddProductInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddProductInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddProductInformationFragmentBinding>inflateInternal(inflater, R.layout.add_product_information_fragment, root, attachToRoot, component);
  }

  /**
   * Null parent and no attachment give a detached root view.
   */
  @NonNull
  public static AddProductInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddProductInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddProductInformationFragmentBinding>inflateInternal(inflater, R.layout.add_product_information_fragment, null, false, component);
  }

  /**
   * For a view already inflated from add_product_information_fragment; the cast fails for any
   * other layout.
   */
  @NonNull
  public static AddProductInformationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddProductInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddProductInformationFragmentBinding)bind(component, view, R.layout.add_product_information_fragment);
  }
}
