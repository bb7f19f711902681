/*
 * Typed handle for the fragment_media_manager layout: one final field for each view with an id,
 * from the top bar and preview card to the added-items flow and navigation buttons, plus the
 * MediaManagerViewModel. The inflate and bind factories pass the layout id to ViewDataBinding,
 * which builds the concrete binding. That subclass fills the fields through the protected
 * constructor. The view model is only stored and returned, since the layout binds no expressions
 * to it.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.addProduct.MediaManagerViewModel;

public abstract class FragmentMediaManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addMediaButton;

  @NonNull
  public final ImageButton addVideoMediaButton;

  @NonNull
  public final Flow addedItemFlow;

  @NonNull
  public final ConstraintLayout addedItems;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ImageView mediaImagePreview;

  @NonNull
  public final CardView mediaPreview;

  @NonNull
  public final WebView mediaVideoPreview;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final LinearLayout noImagePreview;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBarLayout;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel; null until set.
   */
  @Bindable
  protected MediaManagerViewModel mViewModel;

  /**
   * Views arrive by position from the subclass, so keep this order matched to its argument list;
   * swapping two ImageButtons still compiles.
   */
  protected FragmentMediaManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addMediaButton, ImageButton addVideoMediaButton, Flow addedItemFlow,
      ConstraintLayout addedItems, ImageButton backButton, ImageButton closeButton,
      ProgressBar imageProgressBar, ImageView mediaImagePreview, CardView mediaPreview,
      WebView mediaVideoPreview, ImageButton nextButton, LinearLayout noImagePreview,
      TextView pageNumber, TextView title, LinearLayout topBarLayout) {
    // The media manager binding passes 0 here, because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMediaButton = addMediaButton;
    this.addVideoMediaButton = addVideoMediaButton;
    this.addedItemFlow = addedItemFlow;
    this.addedItems = addedItems;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.imageProgressBar = imageProgressBar;
    this.mediaImagePreview = mediaImagePreview;
    this.mediaPreview = mediaPreview;
    this.mediaVideoPreview = mediaVideoPreview;
    this.nextButton = nextButton;
    this.noImagePreview = noImagePreview;
    this.pageNumber = pageNumber;
    this.title = title;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Only stores the value; the layout has no expressions that would need a rebind.
   */
  public abstract void setViewModel(@Nullable MediaManagerViewModel viewModel);

  @Nullable
  public MediaManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMediaManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_media_manager; with attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentMediaManagerBinding>inflateInternal(inflater, R.layout.fragment_media_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root gets its layout params only when the caller adds it.
    return ViewDataBinding.<FragmentMediaManagerBinding>inflateInternal(inflater, R.layout.fragment_media_manager, null, false, component);
  }

  @NonNull
  public static FragmentMediaManagerBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; it must be the root of fragment_media_manager.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result for this layout id comes back as a ViewDataBinding and is cast down.
    return (FragmentMediaManagerBinding)bind(component, view, R.layout.fragment_media_manager);
  }
}
