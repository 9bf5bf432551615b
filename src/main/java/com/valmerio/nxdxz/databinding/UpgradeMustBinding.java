/*
 * Gives typed access to the five views of the upgrade_must layout through the same
 * inflate-then-bind path. bind looks up each child by id, stops at the first one missing and
 * throws with its resource name, and otherwise builds the binding. Field names do not always match
 * ids: btnClose is filled from the view with id iv_close.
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

public final class UpgradeMustBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView btnExit;

  private UpgradeMustBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvDesc, @NonNull ProgressBar progressBar, @NonNull ImageView ivDownload, @NonNull TextView btnExit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDesc = tvDesc;
    this.progressBar = progressBar;
    this.ivDownload = ivDownload;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeMustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeMustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent but the new
    // root is returned; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.upgrade_must, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeMustBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Ids are tried in the order iv_close, tv_desc, progress_bar, iv_download, btn_exit, and a
    // break leaves id naming the first lookup that returned null.
    missingId: {
      id = R.id.iv_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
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

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UpgradeMustBinding((LinearLayout) rootView, btnClose, tvDesc, progressBar, ivDownload, btnExit);
    }
    // getResourceName turns the numeric id into a name such as one ending in id/btn_exit, and that
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
