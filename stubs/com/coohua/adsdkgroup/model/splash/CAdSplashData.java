// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) splash ad: a placeholder with a skip button
// counting down 5 s; click, skip and time-over fire the splash listener.
package com.coohua.adsdkgroup.model.splash;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdData;

import adlistener.AdLoadListener;
import adlistener.SplashAdCallback;

public class CAdSplashData<T> extends CAdData<T> {
    public static final int DURATION_SECONDS = 5;

    private SplashAdCallback splashListener;
    private FrameLayout splashView;
    private TextView skip;
    private int remaining = DURATION_SECONDS;
    private final Runnable tick = this::tick;

    public CAdSplashData(BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, 1, callback);
    }

    public void setSplashAdListener(SplashAdCallback listener) {
        splashListener = listener;
    }

    public void renderSplash(Activity activity, ViewGroup container) {
        if (activity == null || container == null) {
            if (splashListener != null) splashListener.onError("no container to render the splash");
            return;
        }
        boolean first = splashView == null;
        if (first) {
            splashView = new FrameLayout(activity);
            ImageView image = new ImageView(activity);
            image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            image.setOnClickListener(v -> {
                handler.removeCallbacks(tick);
                if (splashListener != null) splashListener.onAdClicked();
            });
            splashView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(activity);
            title.setText(getTitle());
            splashView.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            skip = new TextView(activity);
            skip.setText("Skip " + remaining);
            skip.setOnClickListener(v -> {
                handler.removeCallbacks(tick);
                if (splashListener != null) splashListener.onAdSkip();
            });
            splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        attach(container, splashView);
        if (first) {
            handler.post(() -> {
                if (splashListener != null) splashListener.onAdShow();
            });
            handler.postDelayed(tick, 1000);
        }
    }

    private void tick() {
        remaining--;
        skip.setText("Skip " + remaining);
        if (remaining > 0) {
            handler.postDelayed(tick, 1000);
        } else if (splashListener != null) {
            splashListener.onAdTimeOver();
        }
    }
}
