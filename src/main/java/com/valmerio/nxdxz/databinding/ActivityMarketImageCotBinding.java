/*
 * Binds a layout with an included top bar, a LinearLayout, a ScrollView and a TextView, keeping
 * the root, the top bar binding, the scroll view and the text view. inflate builds the view tree
 * from the layout resource and passes the root to bind. bind looks each view up by id in a fixed
 * order and either returns the binding or throws with the resource name of the id that failed.
 */
package com.valmerio.nxdxz.databinding;

import decoder.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.heytap.msp.mobad.api.R;

public final class ActivityMarketImageCotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTopBinding layoutTop;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ScrollView scrollView;

  public ActivityMarketImageCotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopBinding layoutTop, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout recommendLayout, @NonNull ScrollView scrollView,
      @NonNull TextView downloadText2) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    // The TextView found by the downloadText2 lookup is exposed as contentText.
    this.contentText = downloadText2;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketImageCotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketImageCotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(2131558452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketImageCotBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Any failed lookup breaks out here, skipping the return and reaching the throw after the
    // block.
    missingId: {
      id = 2131362656;
      View layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }
      // The found view is turned into the nested top bar binding by LayoutTopBinding.bind.
      LayoutTopBinding binding_layoutTop = LayoutTopBinding.bind(layoutTop);

      id = 2131363359;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout rather than searched for, so a root of another type
      // fails here with ClassCastException.
      ConstraintLayout recommendLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364477;
      TextView downloadText2 = rootView.findViewById(id);
      if (downloadText2 == null) {
        break missingId;
      }

      return new ActivityMarketImageCotBinding((ConstraintLayout) rootView, binding_layoutTop,
          linearLayout, recommendLayout, scrollView, downloadText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
