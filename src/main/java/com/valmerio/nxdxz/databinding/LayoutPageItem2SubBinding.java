/*
 * getRoot returns the CardView currently held in rootView, a public non-final field that callers
 * set directly.
 */
package com.valmerio.nxdxz.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutPageItem2SubBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

@NonNull
@Override
public CardView getRoot() {
  return rootView;
}
}
