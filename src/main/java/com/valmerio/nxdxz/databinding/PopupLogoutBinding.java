/*
 * Wraps the popup_logout layout: a LinearLayout root with an included title layout and logout and
 * cancel texts. Both inflate overloads end in bind. bind looks up each view in order and throws a
 * NullPointerException naming the first missing one.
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

public final class PopupLogoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built over the included view at R.id.title_layout.
   */
  @NonNull
  public final IncludePopModuleBinding titleLayout;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView cancelButton;

  private PopupLogoutBinding(@NonNull LinearLayout rootView, @NonNull IncludePopModuleBinding titleLayout, @NonNull TextView logoutButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.logoutButton = logoutButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done explicitly below and needs
    // a non-null parent when requested.
    View root = inflater.inflate(R.layout.popup_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLogoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. The
    // title layout is checked first, then btn_logout, then btn_cancel.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binds the included title layout immediately. An exception from this call escapes before
      // the two buttons are looked up.
      IncludePopModuleBinding binding_titleLayout = IncludePopModuleBinding.bind(titleLayout);

      id = R.id.btn_logout;
      TextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      return new PopupLogoutBinding((LinearLayout) rootView, binding_titleLayout, logoutButton, cancelButton);
    }
    // getResourceName converts the id into its package:id/entry name, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
