/*
 * Holds direct references to the seven views of the card reader pairing list layout and a bindable
 * PairingViewModel. Static factories build a binding either by inflating
 * R.layout.fragment_pairing_card_reader_list or by wrapping a view that is already inflated. The
 * non-deprecated factories pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which hand the layout id to ViewDataBinding. Storing the model and pushing its values into the
 * views is left to the subclass through setViewModel, and FragmentPairingCardReaderListBindingImpl
 * supplies it.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPairingCardReaderListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeCardReader;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final MaterialTextView searchNotFoundTitle;

  @NonNull
  public final MaterialTextView searchTitle;

  @NonNull
  public final MaterialTextView searchTryAgainButton;

  /**
   * Written only by the subclass's setViewModel, which also marks the binding dirty; assigning
   * this field directly would leave the views unrefreshed.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * The views arrive already found in the inflated hierarchy and are only stored here;
   * _localFieldCount is the number of observable slots the subclass tracks, 2 in
   * FragmentPairingCardReaderListBindingImpl.
   */
  protected FragmentPairingCardReaderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeCardReader, AppCompatImageView helpIcon,
      ConstraintLayout searchContainer, RecyclerView searchList, MaterialTextView searchNotFoundTitle,
      MaterialTextView searchTitle, MaterialTextView searchTryAgainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCardReader = closeCardReader;
    this.helpIcon = helpIcon;
    this.searchContainer = searchContainer;
    this.searchList = searchList;
    this.searchNotFoundTitle = searchNotFoundTitle;
    this.searchTitle = searchTitle;
    this.searchTryAgainButton = searchTryAgainButton;
  }

  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPairingCardReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPairingCardReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPairingCardReaderListBinding>inflateInternal(inflater, R.layout.fragment_pairing_card_reader_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPairingCardReaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPairingCardReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the hierarchy comes back unattached and without layout parameters
    // from a container.
    return ViewDataBinding.<FragmentPairingCardReaderListBinding>inflateInternal(inflater, R.layout.fragment_pairing_card_reader_list, null, false, component);
  }

  public static FragmentPairingCardReaderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPairingCardReaderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result of ViewDataBinding.bind is cast to this
    // type.
    return (FragmentPairingCardReaderListBinding)bind(component, view, R.layout.fragment_pairing_card_reader_list);
  }
}
