// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) video ad: showAd opens a full-screen player
// placeholder that counts 15 s of progress, then completes (and rewards, on the reward path); closing it
// fires onAdClose.
package com.coohua.adsdkgroup.model.video;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdData;

import adlistener.AdLoadListener;
import adlistener.AdRewardListener;

public class CAdVideoData<T> extends CAdData<T> {
    public static final int DURATION_SECONDS = 15;

    private final boolean reward;
    private AdRewardListener rewardListener;
    private Dialog player;
    private TextView progress;
    private int elapsed;
    private final Runnable tick = this::tick;

    public CAdVideoData(BaseAdRequestConfig config, boolean reward, AdLoadListener callback) {
        super(config, 1, callback);
        this.reward = reward;
    }

    public void setRewardAdListener(AdRewardListener listener) {
        rewardListener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null) return;
        player = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = plainView(activity, false);
        root.getChildAt(0).setOnClickListener(v -> {
            if (rewardListener != null) rewardListener.onAdClick(v);
        });
        progress = new TextView(activity);
        progress.setText(DURATION_SECONDS + " s");
        root.addView(progress);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setOnClickListener(v -> player.cancel());
        root.addView(close);
        player.setContentView(root);
        player.setOnCancelListener(d -> {
            handler.removeCallbacks(tick);
            if (rewardListener != null) rewardListener.onAdClose();
        });
        player.show();
        handler.post(() -> {
            if (rewardListener != null) {
                rewardListener.onAdShow();
                rewardListener.onVideoStart();
            }
        });
        handler.postDelayed(tick, 1000);
    }

    private void tick() {
        elapsed++;
        if (rewardListener != null) rewardListener.onVideoProgress(elapsed * 1000L, DURATION_SECONDS * 1000L);
        if (elapsed < DURATION_SECONDS) {
            progress.setText((DURATION_SECONDS - elapsed) + " s");
            handler.postDelayed(tick, 1000);
            return;
        }
        progress.setText(reward ? "Reward granted" : "Finished");
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
            if (reward) rewardListener.onReward();
        }
    }

    @Override
    public void destroy() {
        if (player != null) player.dismiss();
        super.destroy();
    }
}
