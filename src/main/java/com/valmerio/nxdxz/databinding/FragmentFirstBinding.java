/*
 * Wraps the fragment_first layout, which has a LinearLayout root, a title, a subtitle and a
 * RecyclerView. Both inflate overloads funnel into bind, and bind resolves the three children by
 * id.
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

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is never attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // from the parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // None of these lookups is checked. A missing id leaves its field null, and the root cast
    // needs the layout's top view to be a LinearLayout, or it throws a ClassCastException.
    TextView titleText = rootView.findViewById(R.id.title_text);
    TextView subtitleText = rootView.findViewById(R.id.subtitle_text);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    return new FragmentFirstBinding((LinearLayout) rootView, titleText, subtitleText, recyclerView);
  }
}
