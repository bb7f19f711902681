/*
 * Typed access to one found-reader row: a preview image and two text views, with a CardReaderUi
 * model behind them. inflate and bind create the concrete subclass for
 * item_pairing_search_card_reader. Callers set the model, and on the next rebind the subclass
 * reads its title, sub-title and preview resource into these views.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

/**
 * One found card reader row: preview image, name and serial (model).
 */
public abstract class ItemPairingSearchCardReaderBinding extends ViewDataBinding {

  /**
   * Receives the model's preview resource through bindSrcCompat.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cardReaderPreview;


  /**
   * Shows the model's sub-title text.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView cardReaderSubTitle;


  /**
   * Receives the model's title through setStringRes.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView cardReaderTitle;


  /**
   * May be null; the subclass then passes null to each view setter.
   */
  @Bindable
  protected com.landeto.poskit.device.presentation.pairing.search.CardReaderUi mModel;


  protected ItemPairingSearchCardReaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView cardReaderPreview, com.google.android.material.textview.MaterialTextView cardReaderSubTitle, com.google.android.material.textview.MaterialTextView cardReaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);

    this.cardReaderPreview = cardReaderPreview;

    this.cardReaderSubTitle = cardReaderSubTitle;

    this.cardReaderTitle = cardReaderTitle;

  }


  /**
   * The subclass stores the model and requests a rebind; the views change only when that pass
   * runs.
   */
  public abstract void setModel(@Nullable com.landeto.poskit.device.presentation.pairing.search.CardReaderUi model);

  @Nullable
  public com.landeto.poskit.device.presentation.pairing.search.CardReaderUi getModel() {
    return mModel;
  }


  @NonNull
  public static ItemPairingSearchCardReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list as root with false, so the row takes the list's layout parameters without
    // being attached.
    return ViewDataBinding.<ItemPairingSearchCardReaderBinding>inflateInternal(inflater, R.layout.item_pairing_search_card_reader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPairingSearchCardReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPairingSearchCardReaderBinding>inflateInternal(inflater, R.layout.item_pairing_search_card_reader, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPairingSearchCardReaderBinding bind(@NonNull View view) {
    return (ItemPairingSearchCardReaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pairing_search_card_reader);
  }
}
