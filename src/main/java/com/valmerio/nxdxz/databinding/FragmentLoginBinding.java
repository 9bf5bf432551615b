/*
 * Wraps the fragment_login layout: a banner, logo, login view, real-name hint, agreement checkbox
 * and texts, several button texts, an agreement dialog, and two included layouts with their own
 * bindings. Both inflate overloads end in bind. bind looks up every view in a fixed order inside a
 * labeled block, and the first one it cannot find stops the walk. It then throws a
 * NullPointerException carrying that view's resource name, so a layout edit that drops an id fails
 * here by name rather than later as a null field.
 */
package com.valmerio.nxdxz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dreamlin.base.databinding.LoadingBinding;
import com.valmerio.nxdxz.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Typed as a plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView realNameHint;

  /**
   * Bound from R.id.tv_positive.
   */
  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final TextView protocolText;

  /**
   * Bound from R.id.tv_cancel, not from an id matching its field name.
   */
  @NonNull
  public final TextView extraButton;

  @NonNull
  public final LinearLayout agreementDialog;

  /**
   * A nested binding built from the view at R.id.dialog_layout, not the raw view itself.
   */
  @NonNull
  public final IncludePopModuleLoginBinding dialogLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView negativeButton;

  /**
   * A nested binding from the base module, built from the view at R.id.loading_layout.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage, @NonNull View loginButton, @NonNull ImageView logoImage, @NonNull TextView realNameHint, @NonNull TextView positiveButton, @NonNull CheckBox agreementCheck, @NonNull TextView protocolText, @NonNull TextView extraButton, @NonNull LinearLayout agreementDialog, @NonNull IncludePopModuleLoginBinding dialogLayout, @NonNull TextView agreementText, @NonNull TextView privacyText, @NonNull TextView negativeButton, @NonNull LoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.realNameHint = realNameHint;
    this.positiveButton = positiveButton;
    this.agreementCheck = agreementCheck;
    this.protocolText = protocolText;
    this.extraButton = extraButton;
    this.agreementDialog = agreementDialog;
    this.dialogLayout = dialogLayout;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
    this.negativeButton = negativeButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is done by
    // hand below, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Each step assigns id before calling findViewById, so when a null breaks out of this block,
    // id still names the view that was missing. Because the lookups run in this order, only the
    // first missing view is reported. For example, if both tv_privacy and tv_negative were absent,
    // the message would name tv_privacy.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      View loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.real_name_hint;
      TextView realNameHint = rootView.findViewById(id);
      if (realNameHint == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.agreement_check;
      CheckBox agreementCheck = rootView.findViewById(id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.protocol_text;
      TextView protocolText = rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView extraButton = rootView.findViewById(id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.agreement_dialog;
      LinearLayout agreementDialog = rootView.findViewById(id);
      if (agreementDialog == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      View dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found. Any exception from this nested
      // bind propagates right away, before the later views here are looked up.
      IncludePopModuleLoginBinding binding_dialogLayout = IncludePopModuleLoginBinding.bind(dialogLayout);

      id = R.id.tv_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Likewise, the loading layout is bound in place. A failure inside it surfaces from
      // LoadingBinding rather than through the missingId path.
      LoadingBinding binding_loadingLayout = LoadingBinding.bind(loadingLayout);

      // The root is cast to ConstraintLayout, so the layout's top view must be one.
      return new FragmentLoginBinding((ConstraintLayout) rootView, bannerImage, loginButton, logoImage, realNameHint, positiveButton, agreementCheck, protocolText, extraButton, agreementDialog, binding_dialogLayout, agreementText, privacyText, negativeButton, binding_loadingLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(missingId);
  }
}
