// Stand-in for the app's base library (com.dreamlin, not served): the binding of its loading layout (res/layout/loading.xml).
package com.dreamlin.base.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerio.nxdxz.R;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LottieAnimationView loadingView;

    private LoadingBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
            @NonNull LottieAnimationView loadingView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // A generated view binding's bind throws when a required view is missing; this stub stores
        // findViewById's null unchecked.
        return new LoadingBinding(rootView, rootView.findViewById(R.id.progress_bar),
                rootView.findViewById(R.id.loading_animation));
    }
}
