// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) Pangle native ad; its entity is a plain TTNativeAd.
package com.coohua.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdDataTTAdNative extends CAdData<TTNativeAd> {
    public CAdDataTTAdNative(BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, 1, callback);
        adEntity = new TTNativeAd(null, 5, new TTImage(PLACEHOLDER_IMAGE));
    }
}
