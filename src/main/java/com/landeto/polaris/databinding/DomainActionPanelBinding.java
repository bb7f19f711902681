/*
 * Holds typed references to the domain_action_panel layout's views and the bindable
 * PurchasedDomainsModel that fills them, plus static factories to inflate or bind that layout. The
 * subclass supplies the views in its constructor, stores the model through setDomainModel and
 * writes the model's values into the views when bindings run. Inflate and bind overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.models.PurchasedDomainsModel;

public abstract class DomainActionPanelBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionPanelContent;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final Button connectExistingSiteButton;

  @NonNull
  public final Button renewDomainButton;

  @NonNull
  public final Button startWebsiteButton;

  @NonNull
  public final Button viewDomainButton;

  @NonNull
  public final TextView websiteTitle;

  /**
   * Model whose name and connection state the panel shows; null until setDomainModel is called.
   */
  @Bindable
  protected PurchasedDomainsModel mDomainModel;

  /**
   * The subclass passes 0 for _localFieldCount, because it observes no fields, and each view is
   * stored in the order given.
   */
  protected DomainActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionPanelContent, LinearLayout buttonLayout, ImageButton cancelButton,
      Button connectExistingSiteButton, Button renewDomainButton, Button startWebsiteButton,
      Button viewDomainButton, TextView websiteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionPanelContent = actionPanelContent;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.connectExistingSiteButton = connectExistingSiteButton;
    this.renewDomainButton = renewDomainButton;
    this.startWebsiteButton = startWebsiteButton;
    this.viewDomainButton = viewDomainButton;
    this.websiteTitle = websiteTitle;
  }

  /**
   * The subclass also marks the model bit dirty and schedules a rebind, so the views refresh after
   * each call.
   */
  public abstract void setDomainModel(@Nullable PurchasedDomainsModel domainModel);

  @Nullable
  public PurchasedDomainsModel getDomainModel() {
    return mDomainModel;
  }

  @NonNull
  public static DomainActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DomainActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with this layout id; the component, typed as Object, is passed
    // through unchanged.
    return ViewDataBinding.<DomainActionPanelBinding>inflateInternal(inflater, R.layout.domain_action_panel, root, attachToRoot, component);
  }

  @NonNull
  public static DomainActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DomainActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the returned binding's root is detached.
    return ViewDataBinding.<DomainActionPanelBinding>inflateInternal(inflater, R.layout.domain_action_panel, null, false, component);
  }

  public static DomainActionPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DomainActionPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Used when the layout was inflated elsewhere; binds the existing view tree instead of
    // inflating a new one.
    return (DomainActionPanelBinding)bind(component, view, R.layout.domain_action_panel);
  }
}
