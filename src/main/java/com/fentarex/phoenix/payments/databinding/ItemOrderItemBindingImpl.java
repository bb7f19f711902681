/*
 * Fills an order row from an OrderItemModel. The title, subtitle and formatted price go to their
 * TextViews, two model flags control the subtitle's and the preview's visibility, and the preview
 * image is loaded from the model's URL through a project adapter. setItem stores the model, marks
 * all dirty bits and requests a rebind. executeBindings later clears the flags and writes every
 * bound view in one pass. The quantity and remove views are captured and untagged but receive no
 * data here.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class ItemOrderItemBindingImpl extends ItemOrderItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemOrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six child views at indexes 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemOrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 1 is the preview, 2 the title, 3 the subtitle, 4 the price, 5 the quantity and 6 the
    // remove icon. They are reordered here to match the alphabetical constructor parameters.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.landeto.phoenix.payments.ui.view.QuantityView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.orderItemPreview.setTag(null);
    this.orderItemTitle.setTag(null);
    this.orderItemSubtitle.setTag(null);
    this.orderItemPrice.setTag(null);
    this.orderItemQuantity.setTag(null);
    this.removeItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.item == variableId) {
      setItem((com.landeto.phoenix.payments.ui.screens.order.details.OrderItemModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable com.landeto.phoenix.payments.ui.screens.order.details.OrderItemModel item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every observed LiveData and included binding reports BR._all; any of them rebinds all.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = -1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A null model leaves every view as the last model set it, including its visibility and image.
    if (mItem != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemTitle, mItem.getTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemSubtitle, mItem.getSubTitle());
      // The subtitle text is written even when this flag hides the view.
      com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.orderItemSubtitle, mItem.getHasSubTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemPrice, mItem.getPriceFormatted());
      com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.orderItemPreview, mItem.getShowPreview());
      // The preview URL is loaded even when getShowPreview has hidden the image.
      com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageUrl(this.orderItemPreview, mItem.getPreview(), null);
    }
  }

}
