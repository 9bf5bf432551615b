// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdSplashData.
package com.coohua.adsdkgroup.model.splash;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdDataKsSplash extends CAdSplashData<Object> {
    public CAdDataKsSplash(BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, callback);
    }
}
