/*
 * Declares typed view references and a bindable view model for the add_product_preview_fragment
 * layout, plus static factories that create or attach a binding for it. The fields are set once,
 * in the constructor, from views that a subclass looks up. The view model is held in mViewModel,
 * which only a subclass's setViewModel assigns. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both with this
 * layout's id; overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.maui.Button;
import com.landeto.maui.SimpleButtonFormField;
import com.landeto.maui.SimpleFormEntry;
import com.landeto.maui.SwitchFormField;
import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.addProduct.AddProductPreviewViewModel;

public abstract class AddProductPreviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText addProductDesc;

  @NonNull
  public final EditText addProductTitle;

  @NonNull
  public final SwitchFormField allowBackorderSwitch;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SimpleButtonFormField categoriesButtonField;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final SimpleFormEntry price;

  @NonNull
  public final ViewPager2 productViewPager;

  @NonNull
  public final TextView productViewPagerPageNumber;

  @NonNull
  public final SimpleFormEntry quantity;

  @NonNull
  public final SimpleFormEntry salePrice;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SwitchFormField showOnSite;

  @NonNull
  public final SimpleFormEntry sku;

  @NonNull
  public final SimpleButtonFormField taxGroupButtonField;

  @NonNull
  public final SwitchFormField trackInventorySwitchField;

  @Bindable
  protected AddProductPreviewViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's tracking of observed fields, and the subclass passes
   * 0. Each view is stored exactly as passed, so the subclass alone decides which inflated view
   * goes into which field.
   */
  protected AddProductPreviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText addProductDesc, EditText addProductTitle,
      SwitchFormField allowBackorderSwitch, ImageButton backButton,
      SimpleButtonFormField categoriesButtonField, ImageButton closeButton, Guideline guideline,
      ConstraintLayout imageLayout, SimpleFormEntry price, ViewPager2 productViewPager,
      TextView productViewPagerPageNumber, SimpleFormEntry quantity, SimpleFormEntry salePrice,
      Button saveButton, SwitchFormField showOnSite, SimpleFormEntry sku,
      SimpleButtonFormField taxGroupButtonField, SwitchFormField trackInventorySwitchField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProductDesc = addProductDesc;
    this.addProductTitle = addProductTitle;
    this.allowBackorderSwitch = allowBackorderSwitch;
    this.backButton = backButton;
    this.categoriesButtonField = categoriesButtonField;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.imageLayout = imageLayout;
    this.price = price;
    this.productViewPager = productViewPager;
    this.productViewPagerPageNumber = productViewPagerPageNumber;
    this.quantity = quantity;
    this.salePrice = salePrice;
    this.saveButton = saveButton;
    this.showOnSite = showOnSite;
    this.sku = sku;
    this.taxGroupButtonField = taxGroupButtonField;
    this.trackInventorySwitchField = trackInventorySwitchField;
  }

  /**
   * Implemented by the subclass, which stores the model; setVariable with the viewModel id also
   * ends up here.
   */
  public abstract void setViewModel(@Nullable AddProductPreviewViewModel viewModel);

  @Nullable
  public AddProductPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root; when
    // root is null, nothing can be attached.
    return ViewDataBinding.<AddProductPreviewFragmentBinding>inflateInternal(inflater, R.layout.add_product_preview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddProductPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself,
    // and no parent layout params are applied.
    return ViewDataBinding.<AddProductPreviewFragmentBinding>inflateInternal(inflater, R.layout.add_product_preview_fragment, null, false, component);
  }

  public static AddProductPreviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddProductPreviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree of this layout that is already inflated, instead of inflating a new one;
    // the result is cast to this type.
    return (AddProductPreviewFragmentBinding)bind(component, view, R.layout.add_product_preview_fragment);
  }
}
