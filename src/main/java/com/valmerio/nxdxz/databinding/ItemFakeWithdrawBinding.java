/*
 * Exposes a RadiusRelativeLayout root through getRoot, returning whatever view was last stored in
 * the public, non-final rootView.
 */
package com.valmerio.nxdxz.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dreamlin.widget.radius.RadiusRelativeLayout;

public final class ItemFakeWithdrawBinding implements ViewBinding {
  @NonNull
  public RadiusRelativeLayout rootView;

@NonNull
@Override
public RadiusRelativeLayout getRoot() {
  return rootView;
}
}
