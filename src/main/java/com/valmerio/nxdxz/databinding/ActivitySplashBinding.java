/*
 * Abstract data binding base that keeps typed references to a root FrameLayout, a
 * ConstraintLayout, two ImageViews, a TextView and a nested LoadingBinding. A subclass supplies
 * these through the constructor, along with the binding component, root and observed-field count.
 */
package com.valmerio.nxdxz.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dreamlin.base.databinding.LoadingBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Binding of an included layout whose class lives in a separate package, exposed so callers can
   * reach that layout's views.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ImageView backgroundImage, View loadingBox, ConstraintLayout clRoot,
      LoadingBinding loadingLayout, ImageView logoImage, LottieAnimationView loadingView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.backgroundImage = backgroundImage;
    this.clRoot = clRoot;
    this.loadingLayout = loadingLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }
}
