/*
 * Binds a layout made of a FragmentContainerView, four included icon layouts and a LinearLayout.
 * bind finds each view by id in a fixed order and wraps every included layout in its own binding
 * class. It returns a binding that keeps the root and the four nested bindings, and inflate
 * supplies that root from the layout resource. A missing view ends the lookup chain at once and
 * raises a NullPointerException whose message ends with that view's resource name.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.djx.djxsdk_core.R;

public final class ActivityMarketNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FirstIconLayoutBinding firstIconLayout;

  @NonNull
  public final ThirdIconLayoutBinding thirdIconLayout;

  @NonNull
  public final SecondIconLayoutBinding secondIconLayout;

  @NonNull
  public final SixthIconLayoutBinding sixthIconLayout;

  public ActivityMarketNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView market0, @NonNull FirstIconLayoutBinding firstLinearLayout,
      @NonNull ThirdIconLayoutBinding fourLinearLayout,
      @NonNull SecondIconLayoutBinding linearLayout,
      @NonNull SixthIconLayoutBinding linearLayout2,
      @NonNull LinearLayout iconRow,
      @NonNull ConstraintLayout newFrameContainer) {
    this.rootView = rootView;
    // Parameter names differ from the fields they fill: fourLinearLayout feeds thirdIconLayout,
    // linearLayout feeds secondIconLayout and linearLayout2 feeds sixthIconLayout.
    this.firstIconLayout = firstLinearLayout;
    this.thirdIconLayout = fourLinearLayout;
    this.secondIconLayout = linearLayout;
    this.sixthIconLayout = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketNewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = 2131362501;
      FragmentContainerView market0 = rootView.findViewById(id);
      if (market0 == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views, which only proves they are present; the
      // nested bind then builds the typed binding.
      id = 2131362652;
      View firstLinearLayout = rootView.findViewById(id);
      if (firstLinearLayout == null) {
        break missingId;
      }
      FirstIconLayoutBinding binding_firstLinearLayout = FirstIconLayoutBinding.bind(firstLinearLayout);

      // If both this view and a later one are missing, only this one is named, because the chain
      // stops at the first failure.
      id = 2131362653;
      View fourLinearLayout = rootView.findViewById(id);
      if (fourLinearLayout == null) {
        break missingId;
      }
      ThirdIconLayoutBinding binding_fourLinearLayout = ThirdIconLayoutBinding.bind(fourLinearLayout);

      id = 2131362654;
      View linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }
      SecondIconLayoutBinding binding_linearLayout = SecondIconLayoutBinding.bind(linearLayout);

      id = 2131362655;
      View linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }
      SixthIconLayoutBinding binding_linearLayout2 = SixthIconLayoutBinding.bind(linearLayout2);

      // This id is taken from the imported R class instead of a literal, so the layout must
      // declare the same id.
      id = R.id.linearLayout;
      LinearLayout iconRow = rootView.findViewById(id);
      if (iconRow == null) {
        break missingId;
      }

      // Not looked up: the root is cast to ConstraintLayout and passed both as the first argument
      // and as this one.
      ConstraintLayout newFrameContainer = (ConstraintLayout) rootView;

      return new ActivityMarketNewBinding((ConstraintLayout) rootView, market0,
          binding_firstLinearLayout, binding_fourLinearLayout, binding_linearLayout,
          binding_linearLayout2, iconRow, newFrameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
