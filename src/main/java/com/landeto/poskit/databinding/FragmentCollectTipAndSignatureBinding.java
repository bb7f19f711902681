/*
 * Holds typed references for the tip-and-signature collection layout: a continue button, title
 * texts, an agreement text, the signature layout, and three nested bindings for tip options,
 * payment details and the signature view. The bindable field keeps the collect-tip-and-signature
 * view model. The static factories inflate the layout or attach to an existing view, and overloads
 * without a component delegate with DataBindingUtil's default component. The abstract setter lets
 * the concrete subclass mark the view-model bit and propagate the model to the nested bindings on
 * the next pass.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentCollectTipAndSignatureBinding extends ViewDataBinding {

  @NonNull
  public final Button continueButton;

  /**
   * Nested binding for an included layout. The subclass registers it as contained, so it also
   * receives invalidation, the lifecycle owner and execution passes.
   */
  @NonNull
  public final IncludePaymentDetailsBinding paymentDetails;

  @NonNull
  public final MaterialTextView primaryTitle;

  @NonNull
  public final MaterialTextView screenModeName;

  @NonNull
  public final MaterialTextView secondaryTitle;

  /**
   * Plain layout whose visibility follows the signature flag. The signature view binding below
   * sits inside it, so hiding this layout hides the signature view too.
   */
  @NonNull
  public final LinearLayout signature;

  /**
   * Binding for the signature view included within the signature layout; it receives the same view
   * model as a secondary model.
   */
  @NonNull
  public final ViewSignatureBinding signatureContainer;

  @NonNull
  public final MaterialTextView termOfAgreement;

  /**
   * Binding for the included tip options. Its root's visibility is toggled by the tip-option flag,
   * together with secondaryTitle.
   */
  @NonNull
  public final IncludeTipOptionsBinding tipOptions;

  /**
   * Current view model, null until set. The subclass reads it on each binding pass and on continue
   * clicks.
   */
  @Bindable
  protected CollectTipAndSignatureViewModel mViewModel;

  /**
   * The subclass passes 7 as _localFieldCount, one slot for each observed LiveData or nested
   * binding, and supplies views in its mapped order.
   */
  protected FragmentCollectTipAndSignatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, IncludePaymentDetailsBinding paymentDetails,
      MaterialTextView primaryTitle, MaterialTextView screenModeName,
      MaterialTextView secondaryTitle, LinearLayout signature,
      ViewSignatureBinding signatureContainer, MaterialTextView termOfAgreement,
      IncludeTipOptionsBinding tipOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.paymentDetails = paymentDetails;
    this.primaryTitle = primaryTitle;
    this.screenModeName = screenModeName;
    this.secondaryTitle = secondaryTitle;
    this.signature = signature;
    this.signatureContainer = signatureContainer;
    this.termOfAgreement = termOfAgreement;
    this.tipOptions = tipOptions;
  }

  public abstract void setViewModel(@Nullable CollectTipAndSignatureViewModel viewModel);

  @Nullable
  public CollectTipAndSignatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCollectTipAndSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentCollectTipAndSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentCollectTipAndSignatureBinding>inflateInternal(inflater, R.layout.fragment_collect_tip_and_signature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectTipAndSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentCollectTipAndSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must place getRoot() in a container.
    return ViewDataBinding.<FragmentCollectTipAndSignatureBinding>inflateInternal(inflater, R.layout.fragment_collect_tip_and_signature, null, false, component);
  }

  @NonNull
  public static FragmentCollectTipAndSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentCollectTipAndSignatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base bind result to this layout's binding type.
    return (FragmentCollectTipAndSignatureBinding)bind(component, view, R.layout.fragment_collect_tip_and_signature);
  }
}
