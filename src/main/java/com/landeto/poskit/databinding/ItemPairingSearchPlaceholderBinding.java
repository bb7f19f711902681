/*
 * Typed access to a placeholder row of the reader search list: four image views standing in for
 * the arrow, image, title and sub-title of a reader row. The layout declares no variable here, so
 * there is no setter or getter. Callers reach the views through the public fields.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

/**
 * Placeholder row shown while readers are searched for: four image blocks found by id.
 */
public abstract class ItemPairingSearchPlaceholderBinding extends ViewDataBinding {

  /**
   * Image view in the arrow's position.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchPlaceholderArrow;


  /**
   * Image view in the preview's position.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchPlaceholderImage;


  /**
   * Image view in the sub-title's position.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchPlaceholderSubTitle;


  /**
   * Image view in the title's position.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchPlaceholderTitle;


  /**
   * Each view is stored once, here, and the final fields never change afterwards.
   */
  protected ItemPairingSearchPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView searchPlaceholderArrow, androidx.appcompat.widget.AppCompatImageView searchPlaceholderImage, androidx.appcompat.widget.AppCompatImageView searchPlaceholderSubTitle, androidx.appcompat.widget.AppCompatImageView searchPlaceholderTitle) {
    super(_bindingComponent, _root, _localFieldCount);

    this.searchPlaceholderArrow = searchPlaceholderArrow;

    this.searchPlaceholderImage = searchPlaceholderImage;

    this.searchPlaceholderSubTitle = searchPlaceholderSubTitle;

    this.searchPlaceholderTitle = searchPlaceholderTitle;

  }


  @NonNull
  public static ItemPairingSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the list attaches the row
    // itself.
    return ViewDataBinding.<ItemPairingSearchPlaceholderBinding>inflateInternal(inflater, R.layout.item_pairing_search_placeholder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPairingSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPairingSearchPlaceholderBinding>inflateInternal(inflater, R.layout.item_pairing_search_placeholder, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPairingSearchPlaceholderBinding bind(@NonNull View view) {
    // The view must be the root of an item_pairing_search_placeholder layout; the result is cast
    // to this type.
    return (ItemPairingSearchPlaceholderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pairing_search_placeholder);
  }
}
