/*
 * Declares the notification settings binding: two typed view handles, the NotificationsViewModel
 * it reads, and the inflate and bind entry points for fragment_notifications. setViewModel is
 * abstract so the concrete subclass can record the change and schedule a rebind; getViewModel
 * returns the last value set, or null before any call. As elsewhere, the overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent().
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landeto.maui.Button;
import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.account.notifications.NotificationsViewModel;

/**
 * Notification settings: back button and the push opt-in pill.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton notificationsBackButton;

  @NonNull
  public final Button pushNotificationsPill;

  @Bindable
  protected NotificationsViewModel mViewModel;

  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton notificationsBackButton, Button pushNotificationsPill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsBackButton = notificationsBackButton;
    this.pushNotificationsPill = pushNotificationsPill;
  }

  /**
   * Null is allowed; the subclass then reads no LiveData and the pill shows the off text.
   */
  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding for its root; attachToRoot decides whether the
    // new root is added to root.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
