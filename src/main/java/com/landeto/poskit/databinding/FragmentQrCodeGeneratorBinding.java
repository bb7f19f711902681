/*
 * Gives typed access to the views of the fragment_qr_code_generator layout and holds its two
 * bindable variables, a QRCodeGeneratorViewModel and a PaymentViewModel. Callers get an instance
 * from the static inflate or bind methods. These pass the layout id to ViewDataBinding, which
 * builds the concrete subclass and maps its views. The variable setters are abstract so the
 * subclass can record which data changed and schedule a rebind. The getters read the protected
 * fields that those setters write.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentQrCodeGeneratorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amountOfSale;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final Button btnTryAnotherMethod;

  @NonNull
  public final MaterialTextView companyName;

  @NonNull
  public final AppCompatImageView doneIndicator;

  @NonNull
  public final MaterialTextView expiration;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final MaterialTextView primaryMessage;

  @NonNull
  public final Barrier qrCodeBarrier;

  @NonNull
  public final FrameLayout qrCodeContainer;

  @NonNull
  public final AppCompatImageView qrCodePlaceholder;

  @NonNull
  public final Button qrDone;

  @NonNull
  public final FrameLayout qrProgress;

  @NonNull
  public final TextView qrSaleCancel;

  @NonNull
  public final AppCompatImageView qrcode;

  @NonNull
  public final ConstraintLayout refreshContainer;

  @NonNull
  public final MaterialTextView secondaryMessage;

  /**
   * Null until setViewModel is called; the subclass reads it at bind time and again on each click,
   * so it may be replaced at any point.
   */
  @Bindable
  protected QRCodeGeneratorViewModel mViewModel;

  /**
   * Set through setParentViewModel; in the subclass it serves the help and try-another-method
   * clicks rather than any displayed data.
   */
  @Bindable
  protected PaymentViewModel mParentViewModel;

  /**
   * The local field count tells the base class how many observable sources the subclass tracks;
   * the QR code subclass passes 4.
   */
  protected FragmentQrCodeGeneratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView amountOfSale, LinearLayout btnRefresh, Button btnTryAnotherMethod,
      MaterialTextView companyName, AppCompatImageView doneIndicator, MaterialTextView expiration,
      AppCompatImageView leftArrow, MaterialTextView primaryMessage, Barrier qrCodeBarrier,
      FrameLayout qrCodeContainer, AppCompatImageView qrCodePlaceholder, Button qrDone,
      FrameLayout qrProgress, TextView qrSaleCancel, AppCompatImageView qrcode,
      ConstraintLayout refreshContainer, MaterialTextView secondaryMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountOfSale = amountOfSale;
    this.btnRefresh = btnRefresh;
    this.btnTryAnotherMethod = btnTryAnotherMethod;
    this.companyName = companyName;
    this.doneIndicator = doneIndicator;
    this.expiration = expiration;
    this.leftArrow = leftArrow;
    this.primaryMessage = primaryMessage;
    this.qrCodeBarrier = qrCodeBarrier;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodePlaceholder = qrCodePlaceholder;
    this.qrDone = qrDone;
    this.qrProgress = qrProgress;
    this.qrSaleCancel = qrSaleCancel;
    this.qrcode = qrcode;
    this.refreshContainer = refreshContainer;
    this.secondaryMessage = secondaryMessage;
  }

  public abstract void setViewModel(@Nullable QRCodeGeneratorViewModel viewModel);

  @Nullable
  public QRCodeGeneratorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParentViewModel(@Nullable PaymentViewModel parentViewModel);

  @Nullable
  public PaymentViewModel getParentViewModel() {
    return mParentViewModel;
  }

  @NonNull
  public static FragmentQrCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated tree; with
   * true, the tree is also added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentQrCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeGeneratorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_generator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters on the layout's root element are not resolved
    // against a container.
    return ViewDataBinding.<FragmentQrCodeGeneratorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_generator, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_qr_code_generator, using the default binding
   * component.
   */
  @NonNull
  public static FragmentQrCodeGeneratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeGeneratorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrCodeGeneratorBinding) bind(component, view, R.layout.fragment_qr_code_generator);
  }
}
