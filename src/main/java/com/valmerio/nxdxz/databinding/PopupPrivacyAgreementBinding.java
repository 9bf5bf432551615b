/*
 * Wraps the popup_privacy_agreement layout: a LinearLayout root with a reused top bar, content and
 * agreement texts, and agree and cancel texts. Both inflate overloads end in bind. bind checks
 * each view in order and throws a NullPointerException naming the first one it cannot find. The
 * title bar gets its own binding through LayoutTopBinding.bind.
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

public final class PopupPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The shared top-bar binding, built from the view at R.id.title_bar.
   */
  @NonNull
  public final LayoutTopBinding titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView cancel;

  private PopupPrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull LayoutTopBinding titleBar, @NonNull TextView tvContent, @NonNull TextView tvAgreement, @NonNull TextView btnAgree, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvAgreement = tvAgreement;
    this.btnAgree = btnAgree;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the popup view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrivacyAgreementBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Only the title bar's own root is checked here. LayoutTopBinding.bind does not check the
      // views inside it, so a missing back, close or capture button gives a null field there
      // instead of an exception here. Its root must be a LinearLayout.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTopBinding binding_titleBar = LayoutTopBinding.bind(titleBar);

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      // Bound from R.id.cancel. This is the last lookup, so it is reported only when every earlier
      // view was found.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      return new PopupPrivacyAgreementBinding((LinearLayout) rootView, binding_titleBar, tvContent, tvAgreement, btnAgree, cancel);
    }
    // Builds the exception message from the resource name of whichever id was being looked up when
    // the walk stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
