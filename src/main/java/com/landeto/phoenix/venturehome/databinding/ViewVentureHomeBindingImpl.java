/*
 * Binds the view_venture_home layout, whose single root is a TextView, without any variables or
 * observed fields. Construction maps the roots, clears the root's tag and attaches the binding to
 * the roots, and invalidateAll then marks it dirty. executeBindings only resets the flag that
 * hasPendingBindings reads.
 */
package com.landeto.phoenix.venturehome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewVentureHomeBindingImpl extends ViewVentureHomeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      // Both are null because the layout has no includes and no child views with ids. The only
      // slot is the root itself.
      sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.TextView mboundView0;

  private long mDirtyFlags = -1L;
  public ViewVentureHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }
  private ViewVentureHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // The first root serves as the base root view. The zero means no observable fields are
      // tracked, which matches onFieldChange always returning false.
      super(bindingComponent, roots[0], 0
      );
      this.mboundView0 = (android.widget.TextView) bindings[0];
      this.mboundView0.setTag(null);
      setRootTag(roots);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
}
