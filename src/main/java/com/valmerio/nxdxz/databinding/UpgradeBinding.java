/*
 * Gives typed access to the five views of the upgrade layout. inflate builds R.layout.upgrade and
 * passes its root to bind. bind looks each child up by id in a fixed order, then either returns a
 * binding holding all of them or throws with the name of the first id it could not find.
 */
package com.valmerio.nxdxz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valmerio.nxdxz.R;

public final class UpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final TextView btnCancel;

  private UpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion, @NonNull TextView tvDesc, @NonNull ProgressBar progressBar, @NonNull ImageView btnDownload, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.tvDesc = tvDesc;
    this.progressBar = progressBar;
    this.btnDownload = btnDownload;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies its layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Each failed lookup leaves the labelled block with id still set to that view's id, so the
    // lines after the block report it; reaching the return means all five were found.
    missingId: {
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UpgradeBinding((LinearLayout) rootView, tvVersion, tvDesc, progressBar, btnDownload, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
