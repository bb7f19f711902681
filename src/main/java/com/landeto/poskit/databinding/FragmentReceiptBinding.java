/*
 * Gives typed access to the views of the fragment_receipt layout and holds one bindable variable,
 * a ReceiptViewModel. Instances come from the static inflate or bind methods, which hand the
 * layout id to ViewDataBinding. setViewModel is abstract so an implementation can record the
 * change and schedule a rebind, and getViewModel reads the protected field it writes.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel;
import com.landeto.poskit.views.ReceiptCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ReceiptCardView receiptCardView;

  @NonNull
  public final Button receiptDone;

  @NonNull
  public final MaterialTextView receiptHeader;

  /**
   * Typed as plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View receiptMethodBackground;

  @NonNull
  public final MaterialTextView receiptMethodEmail;

  @NonNull
  public final TextInputEditText receiptMethodEmailInput;

  @NonNull
  public final AppCompatCheckedTextView receiptMethodEmailTitle;

  @NonNull
  public final MaterialTextView receiptMethodNone;

  @NonNull
  public final MaterialTextView receiptMethodPhone;

  @NonNull
  public final TextInputEditText receiptMethodPhoneInput;

  @NonNull
  public final MaterialTextView receiptMethodPhoneTitle;

  @NonNull
  public final MaterialTextView receiptMethodTitle;

  @NonNull
  public final MaterialTextView receiptTitle;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected ReceiptViewModel mViewModel;

  /**
   * The local field count is how many observable sources the implementation watches; the views
   * arrive already found in the inflated tree.
   */
  protected FragmentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ReceiptCardView receiptCardView, Button receiptDone,
      MaterialTextView receiptHeader, View receiptMethodBackground,
      MaterialTextView receiptMethodEmail, TextInputEditText receiptMethodEmailInput,
      AppCompatCheckedTextView receiptMethodEmailTitle, MaterialTextView receiptMethodNone,
      MaterialTextView receiptMethodPhone, TextInputEditText receiptMethodPhoneInput,
      MaterialTextView receiptMethodPhoneTitle, MaterialTextView receiptMethodTitle,
      MaterialTextView receiptTitle, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.receiptCardView = receiptCardView;
    this.receiptDone = receiptDone;
    this.receiptHeader = receiptHeader;
    this.receiptMethodBackground = receiptMethodBackground;
    this.receiptMethodEmail = receiptMethodEmail;
    this.receiptMethodEmailInput = receiptMethodEmailInput;
    this.receiptMethodEmailTitle = receiptMethodEmailTitle;
    this.receiptMethodNone = receiptMethodNone;
    this.receiptMethodPhone = receiptMethodPhone;
    this.receiptMethodPhoneInput = receiptMethodPhoneInput;
    this.receiptMethodPhoneTitle = receiptMethodPhoneTitle;
    this.receiptMethodTitle = receiptMethodTitle;
    this.receiptTitle = receiptTitle;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable ReceiptViewModel viewModel);

  @Nullable
  public ReceiptViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater, where
   * root with attachToRoot false only supplies layout parameters.
   */
  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fragment_receipt id so the binding type built matches this layout.
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, R.layout.fragment_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters on the layout's root element are not resolved
    // against a container.
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, R.layout.fragment_receipt, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_receipt, using the default component.
   */
  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree coming from fragment_receipt, since the binding built is
    // chosen by that layout id.
    return (FragmentReceiptBinding) bind(component, view, R.layout.fragment_receipt);
  }
}
