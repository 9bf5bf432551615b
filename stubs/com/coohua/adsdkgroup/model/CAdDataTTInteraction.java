// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdData.
package com.coohua.adsdkgroup.model;

import android.app.Activity;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdDataTTInteraction extends CAdData<Object> {
    public CAdDataTTInteraction(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, 4, callback);
    }
}
