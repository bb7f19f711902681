/*
 * Declares the typed handle for the add_product_details_fragment layout, exposing eighteen
 * non-null views and no bindable variables. They include navigation buttons, a page number, a
 * scroll view and titles, text entries for SKU and quantity, switch fields, and button fields for
 * categories and tax group, each with a progress bar. The static inflate and bind overloads all
 * resolve R.layout.add_product_details_fragment through the framework's inflateInternal or bind.
 * The concrete subclass decides which inflated view fills each field.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.ButtonFormField;
import com.landeto.maui.SimpleFormEntry;
import com.landeto.maui.SwitchFormField;
import com.landeto.polaris.R;

public abstract class AddProductDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addProductDetailsTitle;

  @NonNull
  public final TextView addProductInventoryTitle;

  @NonNull
  public final SwitchFormField allowBackorderSwitch;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ButtonFormField categoriesButtonField;

  /**
   * Held alongside categoriesButtonField as a separate field, so the picker and its progress bar
   * can be addressed independently.
   */
  @NonNull
  public final ProgressBar categoriesProgressBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ScrollView contentScrollView;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView pageNumber;

  /**
   * Typed as the form-entry widget, not an EditText; reading its value goes through that widget's
   * API.
   */
  @NonNull
  public final SimpleFormEntry quantity;

  @NonNull
  public final SwitchFormField showOnSite;

  @NonNull
  public final SimpleFormEntry sku;

  @NonNull
  public final ButtonFormField taxGroupButtonField;

  /**
   * Separate from taxGroupButtonField in the same way that categoriesProgressBar is separate from
   * its picker.
   */
  @NonNull
  public final ProgressBar taxGroupProgressBar;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final SwitchFormField trackInventorySwitchField;

  /**
   * Parameters follow alphabetical field order, which differs from the slot order the subclass
   * reads. Each argument must match its field by type and position or the wrong view is exposed;
   * two pairs share a type, SwitchFormField and SimpleFormEntry, so such a swap would not fail a
   * cast.
   */
  protected AddProductDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addProductDetailsTitle, TextView addProductInventoryTitle,
      SwitchFormField allowBackorderSwitch, ImageButton backButton,
      ButtonFormField categoriesButtonField, ProgressBar categoriesProgressBar,
      ImageButton closeButton, ScrollView contentScrollView, Guideline guideline,
      ImageButton nextButton, TextView pageNumber, SimpleFormEntry quantity,
      SwitchFormField showOnSite, SimpleFormEntry sku, ButtonFormField taxGroupButtonField,
      ProgressBar taxGroupProgressBar, LinearLayout topBarLayout,
      SwitchFormField trackInventorySwitchField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProductDetailsTitle = addProductDetailsTitle;
    this.addProductInventoryTitle = addProductInventoryTitle;
    this.allowBackorderSwitch = allowBackorderSwitch;
    this.backButton = backButton;
    this.categoriesButtonField = categoriesButtonField;
    this.categoriesProgressBar = categoriesProgressBar;
    this.closeButton = closeButton;
    this.contentScrollView = contentScrollView;
    this.guideline = guideline;
    this.nextButton = nextButton;
    this.pageNumber = pageNumber;
    this.quantity = quantity;
    this.showOnSite = showOnSite;
    this.sku = sku;
    this.taxGroupButtonField = taxGroupButtonField;
    this.taxGroupProgressBar = taxGroupProgressBar;
    this.topBarLayout = topBarLayout;
    this.trackInventorySwitchField = trackInventorySwitchField;
  }

  /**
   * Default-component inflate; with attachToRoot false and a non-null root, root only supplies
   * layout parameters.
   */
  @NonNull
  public static AddProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the given component unchanged to inflateInternal together with this layout's id.
   */
  @Deprecated
  @NonNull
  public static AddProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddProductDetailsFragmentBinding>inflateInternal(inflater, R.layout.add_product_details_fragment, root, attachToRoot, component);
  }

  /**
   * Detached inflate: the parent is null and attachToRoot is false, as suits creating a fragment
   * view before a container is known.
   */
  @NonNull
  public static AddProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same layout id as the other overloads, so every inflate path yields the same binding type.
   */
  @Deprecated
  @NonNull
  public static AddProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddProductDetailsFragmentBinding>inflateInternal(inflater, R.layout.add_product_details_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from add_product_details_fragment; passing a view from another
   * layout breaks the cast.
   */
  @NonNull
  public static AddProductDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is unchecked at compile time and holds only for this layout's binding.
   */
  @Deprecated
  @NonNull
  public static AddProductDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddProductDetailsFragmentBinding)bind(component, view, R.layout.add_product_details_fragment);
  }
}
