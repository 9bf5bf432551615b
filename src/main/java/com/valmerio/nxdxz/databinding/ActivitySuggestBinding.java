package com.valmerio.nxdxz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valmerio.nxdxz.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTopBinding titleBar;

  @NonNull
  public final MultiLineEditText contentInput;

  @NonNull
  public final Button submitButton;

  private ActivitySuggestBinding(@NonNull LinearLayout rootView, @NonNull LayoutTopBinding titleBar, @NonNull MultiLineEditText contentInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentInput = contentInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    LayoutTopBinding titleBar = LayoutTopBinding.bind(rootView.findViewById(R.id.title_bar));
    MultiLineEditText contentInput = rootView.findViewById(R.id.content_input);
    Button submitButton = rootView.findViewById(R.id.submit_button);
    return new ActivitySuggestBinding((LinearLayout) rootView, titleBar, contentInput, submitButton);
  }
}
