/*
 * Declares the typed binding for the signature layout. Its public final fields hold the root
 * LinearLayout, the SignatureView and three title text views; the constructor sets them once. A
 * bindable CollectTipAndSignatureViewModel slot is filled by subclasses through the abstract
 * setSecondaryViewModel. The static inflate and bind methods resolve R.layout.view_signature
 * through ViewDataBinding. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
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

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel;
import com.landeto.poskit.views.SignatureView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ViewSignatureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout signatureRoot;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final MaterialTextView titleLeft;

  @NonNull
  public final MaterialTextView titleMiddle;

  @NonNull
  public final MaterialTextView titleRight;

  /**
   * Holds the view model that the layout expressions read. It may be null. Only the subclass
   * setter writes it, and that setter also schedules the rebind.
   */
  @Bindable
  protected CollectTipAndSignatureViewModel mSecondaryViewModel;

  protected ViewSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout signatureRoot, SignatureView signatureView, MaterialTextView titleLeft,
      MaterialTextView titleMiddle, MaterialTextView titleRight) {
    // _localFieldCount tells the base class how many observed values this binding may register.
    // The implementation passes 5, one for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.signatureRoot = signatureRoot;
    this.signatureView = signatureView;
    this.titleLeft = titleLeft;
    this.titleMiddle = titleMiddle;
    this.titleRight = titleRight;
  }

  /**
   * Abstract so the implementation can mark its dirty flags and request a rebind along with
   * storing the value.
   */
  public abstract void setSecondaryViewModel(@Nullable CollectTipAndSignatureViewModel secondaryViewModel);

  @Nullable
  public CollectTipAndSignatureViewModel getSecondaryViewModel() {
    return mSecondaryViewModel;
  }

  @NonNull
  public static ViewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ViewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. With a null root the view has
    // no parent layout params.
    return ViewDataBinding.<ViewSignatureBinding>inflateInternal(inflater, R.layout.view_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ViewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ViewSignatureBinding>inflateInternal(inflater, R.layout.view_signature, null, false, component);
  }

  @NonNull
  public static ViewSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static ViewSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_signature layout, because the result is cast
    // to this binding type.
    return (ViewSignatureBinding)bind(component, view, R.layout.view_signature);
  }
}
