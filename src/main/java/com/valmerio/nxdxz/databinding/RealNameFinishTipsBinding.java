/*
 * Wraps the real_name_finish_tips layout, which has a LinearLayout root and a single confirm text.
 * Both inflate overloads end in bind. bind throws a NullPointerException naming
 * R.id.confirm_button when that view is missing.
 */
package com.valmerio.nxdxz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valmerio.nxdxz.R;

public final class RealNameFinishTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  private RealNameFinishTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameFinishTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameFinishTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.real_name_finish_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameFinishTipsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    missingId: {
      // With only one lookup, a break here always means confirm_button was missing.
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new RealNameFinishTipsBinding((LinearLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
