/*
 * Wraps an already-inflated top-bar layout with a title text and back, close and capture image
 * views. It has no inflate methods, so callers pass in a view that is already in the tree.
 * PopupPrivacyAgreementBinding binds its title bar this way.
 */
package com.valmerio.nxdxz.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valmerio.nxdxz.R;

public final class LayoutTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView captureButton;

  private LayoutTopBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull ImageView captureButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.captureButton = captureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    // These lookups are unchecked. A missing id leaves its field null rather than throwing, and
    // the root view passed in must be a LinearLayout.
    TextView titleText = rootView.findViewById(R.id.title_text);
    ImageView backButton = rootView.findViewById(R.id.back_button);
    ImageView closeButton = rootView.findViewById(R.id.close_button);
    ImageView captureButton = rootView.findViewById(R.id.capture_button);
    return new LayoutTopBinding((LinearLayout) rootView, titleText, backButton, closeButton, captureButton);
  }
}
