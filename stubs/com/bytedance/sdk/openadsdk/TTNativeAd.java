// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) native ad: an image ad has no video view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeAd {
    private final View adView;
    private final int appScore;
    private final TTImage icon;

    public TTNativeAd(View adView, int appScore, TTImage icon) {
        this.adView = adView;
        this.appScore = appScore;
        this.icon = icon;
    }

    public View getAdView() {
        return adView;
    }

    public int getAppScore() {
        return appScore;
    }

    public TTImage getIcon() {
        return icon;
    }
}
