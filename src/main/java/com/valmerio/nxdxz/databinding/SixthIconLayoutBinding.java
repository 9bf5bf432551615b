/*
 * Binds a layout whose only bound view is its MotionLayout root. bind does no id lookups, so
 * rootView and motionLayout hold the same instance that getRoot returns.
 */
package com.valmerio.nxdxz.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class SixthIconLayoutBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  private SixthIconLayoutBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixthIconLayoutBinding bind(@NonNull View rootView) {
    // A root of any other view type fails here with ClassCastException.
    return new SixthIconLayoutBinding((MotionLayout) rootView, (MotionLayout) rootView);
  }
}
