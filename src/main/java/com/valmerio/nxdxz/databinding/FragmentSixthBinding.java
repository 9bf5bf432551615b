/*
 * Wraps the fragment_sixth layout, which has a LinearLayout root with a title text, a subtitle
 * text and a RecyclerView. Both inflate overloads hand the new view to bind, which resolves the
 * children by id.
 */
package com.valmerio.nxdxz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerio.nxdxz.R;

public final class FragmentSixthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSixthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSixthBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSixthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_sixth, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSixthBinding bind(@NonNull View rootView) {
    // No lookup is checked. A missing id yields a null field, and a root that is not a
    // LinearLayout throws a ClassCastException at the cast.
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    return new FragmentSixthBinding((LinearLayout) rootView, tvTitle, tvSubtitle, recyclerView);
  }
}
