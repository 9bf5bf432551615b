// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) GDT native ad; its entity is a plain NativeUnifiedADData.
package com.coohua.adsdkgroup.model;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import adlistener.AdLoadListener;

public class CAdDataGdtNative extends CAdData<NativeUnifiedADData> {
    public CAdDataGdtNative(BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, 1, callback);
        adEntity = new NativeUnifiedADData(5, PLACEHOLDER_IMAGE);
    }
}
