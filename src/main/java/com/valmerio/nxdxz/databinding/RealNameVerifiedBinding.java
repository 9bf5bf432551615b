/*
 * Wraps the real_name_verified layout, which has a LinearLayout root with two edit texts and a
 * submit text. Both inflate overloads end in bind. bind checks the three views in order and throws
 * a NullPointerException naming the first one missing.
 */
package com.valmerio.nxdxz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valmerio.nxdxz.R;

public final class RealNameVerifiedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText realNameEdit;

  @NonNull
  public final EditText etIdNumber;

  // The submit button, R.id.realNameNext; it also shows the retry countdown.
  @NonNull
  public final TextView tvTest;

  private RealNameVerifiedBinding(@NonNull LinearLayout rootView, @NonNull EditText realNameEdit, @NonNull EditText etIdNumber, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.realNameEdit = realNameEdit;
    this.etIdNumber = etIdNumber;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params. Attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.real_name_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameVerifiedBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in the order real_name_edit, et_id_number, realNameNext, and only the first
      // missing id is reported.
      id = R.id.real_name_edit;
      EditText realNameEdit = rootView.findViewById(id);
      if (realNameEdit == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      // The third field is filled from R.id.realNameNext, even though it is named tvTest.
      id = R.id.realNameNext;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different top view throws a ClassCastException
      // here.
      return new RealNameVerifiedBinding((LinearLayout) rootView, realNameEdit, etIdNumber, tvTest);
    }
    // Resolves the id that was missing into its package:id/entry name, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
