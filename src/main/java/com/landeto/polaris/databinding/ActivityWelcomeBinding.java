/*
 * Declares the typed handle for the activity_welcome layout, exposing ten non-null views and no
 * bindable variables. The views include a splash video pager, three page indicator images inside
 * an indicator container, a caption, a bottom section with a start button, and the container
 * itself. Instances come from the static inflate or bind methods, all of which resolve
 * R.layout.activity_welcome through the framework's inflateInternal or bind. The concrete subclass
 * supplies the views.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.maui.Button;
import com.landeto.polaris.R;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as the imported Button class rather than android.widget.Button, so callers get that
   * class's API.
   */
  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final ImageView gradientBottom;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final ImageView indicator3;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ViewPager2 splashVideoViewPager;

  @NonNull
  public final TextView videoCaption;

  /**
   * Parameters follow the field declaration order, not the layout's slot order; the subclass is
   * responsible for passing each slot to the right parameter.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSection, ConstraintLayout container, Button getStartedButton,
      ImageView gradientBottom, ImageView indicator1, ImageView indicator2, ImageView indicator3,
      LinearLayout indicatorContainer, ViewPager2 splashVideoViewPager, TextView videoCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.container = container;
    this.getStartedButton = getStartedButton;
    this.gradientBottom = gradientBottom;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicatorContainer = indicatorContainer;
    this.splashVideoViewPager = splashVideoViewPager;
    this.videoCaption = videoCaption;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new tree is added to root
   * or only takes its layout parameters.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded unchanged, so a null component reaches inflateInternal as
   * null.
   */
  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false, so the returned root is detached and carries no
   * parent layout parameters.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  /**
   * For a view already inflated from activity_welcome; the cast only succeeds for that layout.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
