/*
 * Binds one inflated layout to typed references for its views. inflate turns the layout resource
 * into a view tree and hands the root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one it cannot find. It then either builds the binding or throws an
 * exception naming that view. Only the root, the nested top bar binding, three SuperTextView rows
 * and one TextView are kept in fields.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTopBinding layoutTop;

  @NonNull
  public final SuperTextView layoutTopUpdate;

  @NonNull
  public final SuperTextView layoutTopWarranty;

  @NonNull
  public final SuperTextView layoutTopExtra;

  @NonNull
  public final TextView versionText;

  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull LayoutTopBinding layoutTop, @NonNull ConstraintLayout layoutTopLevel,
      @NonNull SuperTextView layoutTopSetup, @NonNull SuperTextView layoutTopUpdate,
      @NonNull SuperTextView layoutTopWarranty, @NonNull SuperTextView layoutTopExtra,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.layoutTopUpdate = layoutTopUpdate;
    this.layoutTopWarranty = layoutTopWarranty;
    this.layoutTopExtra = layoutTopExtra;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the explicit addView. If attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(2131558448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // A break from any failed lookup leaves this labelled block at once and skips the return, so
    // control reaches the throw below; only a run where every lookup succeeds returns a binding.
    missingId: {
      id = 2131362646;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362656;
      View layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }
      // The view found here is handed to LayoutTopBinding.bind, which builds the nested top bar
      // binding from it.
      LayoutTopBinding binding_layoutTop = LayoutTopBinding.bind(layoutTop);

      // This view is not looked up: the root itself is cast and passed as this ConstraintLayout,
      // so a root of any other type throws ClassCastException here.
      ConstraintLayout layoutTopLevel = (ConstraintLayout) rootView;

      id = 2131364285;
      SuperTextView layoutTopSetup = rootView.findViewById(id);
      if (layoutTopSetup == null) {
        break missingId;
      }

      id = 2131364286;
      SuperTextView layoutTopUpdate = rootView.findViewById(id);
      if (layoutTopUpdate == null) {
        break missingId;
      }

      id = 2131364287;
      SuperTextView layoutTopWarranty = rootView.findViewById(id);
      if (layoutTopWarranty == null) {
        break missingId;
      }

      id = 2131364288;
      SuperTextView layoutTopExtra = rootView.findViewById(id);
      if (layoutTopExtra == null) {
        break missingId;
      }

      id = 2131364335;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364337;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364568;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the same object fills both the rootView
      // and layoutTopLevel arguments.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, backImage, binding_layoutTop,
          layoutTopLevel, layoutTopSetup, layoutTopUpdate, layoutTopWarranty, layoutTopExtra,
          textView, textView2, versionText);
    }
    // getResourceName turns the failed id into its resource name, which ends the exception
    // message. For example, if every view but versionText is found, id still holds the versionText
    // lookup's id and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
