// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdSplashData.
package com.coohua.adsdkgroup.model.splash;

import android.app.Activity;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdDataGdtSplash extends CAdSplashData<Object> {
    public CAdDataGdtSplash(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, callback);
    }
}
