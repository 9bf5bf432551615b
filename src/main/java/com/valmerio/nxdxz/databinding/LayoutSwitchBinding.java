/*
 * getRoot returns the ConstraintLayout currently held in rootView, a public non-final field that
 * callers assign directly.
 */
package com.valmerio.nxdxz.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}
}
