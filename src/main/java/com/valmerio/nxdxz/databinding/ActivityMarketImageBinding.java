/*
 * Binds a layout whose root must be a ConstraintLayout to typed references for an ImageButton, a
 * Button and an ImageView. inflate turns the layout resource into a view tree and passes its root
 * to bind. bind looks up each child by id in order and returns the binding. If a child is missing,
 * it throws a NullPointerException ending with the resource name of the first id not found.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.heytap.msp.mobad.api.R;

public final class ActivityMarketImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  public ActivityMarketImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull ConstraintLayout downloadLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching leaves attachment to the caller's flag alone;
    // a true flag needs a non-null parent for addView.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketImageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = 2131362014;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362020;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a numeric literal, so the layout must
      // use the same id for the lookup to succeed.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is cast and passed as this ConstraintLayout rather than looked up, so a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout downloadLayout = (ConstraintLayout) rootView;

      return new ActivityMarketImageBinding((ConstraintLayout) rootView, backButton, button,
          imageView, downloadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
