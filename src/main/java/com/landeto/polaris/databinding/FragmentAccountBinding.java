/*
 * Exposes the views of the fragment_account layout as public final fields, along with two bindable
 * variables: an AccountViewModel and an AccountViewClicks handler. A subclass looks up the views,
 * passes them to the constructor and implements both setters; the getters return whatever was last
 * stored, or null. Static inflate and bind overloads create the binding from the layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.account.AccountViewClicks;
import com.landeto.polaris.ui.screens.account.AccountViewModel;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button announcementResourcesButton;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView copyrightInfo;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerNumber;

  @NonNull
  public final TextView customerNumberTitle;

  @NonNull
  public final TextView email;

  /**
   * feedbackButton, legalButton and rateButton are typed as TextView rather than Button, so only
   * TextView members are available on them.
   */
  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final TextView legalButton;

  @NonNull
  public final Button loginPinButton;

  @NonNull
  public final Button myProductsButton;

  @NonNull
  public final Button notificationsButton;

  @NonNull
  public final Button paymentMethodsButton;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final Button renewalsButton;

  @NonNull
  public final Button signoutButton;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView usernameTitle;

  /**
   * Holds the view model for the layout's expressions; null until setViewModel runs.
   */
  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * Kept apart from the view model, so the click handler can be set or replaced on its own.
   */
  @Bindable
  protected AccountViewClicks mAccountViewClicks;

  /**
   * The twenty view arguments are assigned in the same order as the field list; swapping two
   * arguments of the same type would wire the wrong view without any error.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button announcementResourcesButton, TextView appVersion, ImageButton closeButton,
      TextView copyrightInfo, TextView customerName, TextView customerNumber,
      TextView customerNumberTitle, TextView email, TextView feedbackButton, Button helpButton,
      TextView legalButton, Button loginPinButton, Button myProductsButton,
      Button notificationsButton, Button paymentMethodsButton, TextView rateButton,
      Button renewalsButton, Button signoutButton, TextView username, TextView usernameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementResourcesButton = announcementResourcesButton;
    this.appVersion = appVersion;
    this.closeButton = closeButton;
    this.copyrightInfo = copyrightInfo;
    this.customerName = customerName;
    this.customerNumber = customerNumber;
    this.customerNumberTitle = customerNumberTitle;
    this.email = email;
    this.feedbackButton = feedbackButton;
    this.helpButton = helpButton;
    this.legalButton = legalButton;
    this.loginPinButton = loginPinButton;
    this.myProductsButton = myProductsButton;
    this.notificationsButton = notificationsButton;
    this.paymentMethodsButton = paymentMethodsButton;
    this.rateButton = rateButton;
    this.renewalsButton = renewalsButton;
    this.signoutButton = signoutButton;
    this.username = username;
    this.usernameTitle = usernameTitle;
  }

  /**
   * Both setters are abstract, so the implementation decides whether a new value triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAccountViewClicks(@Nullable AccountViewClicks accountViewClicks);

  @Nullable
  public AccountViewClicks getAccountViewClicks() {
    return mAccountViewClicks;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with root null, nothing is
    // attached.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: there is no parent, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a fragment_account view tree that is already inflated and casts the result to this
    // class.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
