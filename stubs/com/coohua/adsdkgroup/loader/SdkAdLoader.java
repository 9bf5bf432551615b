// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) entry loader: resolves the ad type configured
// for the requested position and hands the request to the SDK bridge, which builds the ad.
package com.coohua.adsdkgroup.loader;

import android.app.Activity;

import com.coohua.adsdkgroup.config.AdConfigData;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdData;
import com.coohua.adsdkgroup.model.splash.CAdSplashData;
import com.coohua.adsdkgroup.model.video.CAdVideoData;

import java.util.UUID;

import adlistener.AdLoadListener;
import adsdk.bridge.AdSdkManager;

public class SdkAdLoader {

    /** False (and the listener told) when the SDK was not initialised. */
    private static boolean resolve(BaseAdRequestConfig config, int defaultType, AdLoadListener<?> listener) {
        if (AdSdkManager.getInstance().getContext() == null) {
            if (listener != null) listener.onAdFail("ad sdk not initialized");
            return false;
        }
        config.setAdType(AdConfigData.getInstance().getAdType(config.getPosId(), defaultType));
        config.setAdid(config.getPosId());
        config.setHid(UUID.randomUUID().toString());
        return true;
    }

    public static void loadInsertAd(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        if (resolve(config, AdConfigData.TYPE_INSERT, listener)) AdSdkManager.getInstance().loadAd(activity, config, listener);
    }

    public static void loadSplash(Activity activity, int position, boolean goldPosition, String slotId, int timeout,
                                  AdLoadListener<CAdSplashData> listener) {
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setRequestPosId(position)
                .setGoldPostion(goldPosition)
                .setAdPage(slotId)
                .build();
        if (resolve(config, AdConfigData.TYPE_SPLASH, listener)) AdSdkManager.getInstance().loadSplash(activity, config, listener);
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        if (resolve(config, AdConfigData.TYPE_VIDEO, listener)) AdSdkManager.getInstance().loadRewardVideo(activity, config, listener);
    }
}
