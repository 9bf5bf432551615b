/*
 * getRoot returns the RelativeLayout currently held in rootView, a public field that callers may
 * assign at any time.
 */
package com.valmerio.nxdxz.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCookStepBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

@NonNull
@Override
public RelativeLayout getRoot() {
  return rootView;
}
}
