// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdVideoData.
package com.coohua.adsdkgroup.model.video;

import android.app.Activity;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdDataTTFullScreenVideoInteraction extends CAdVideoData<Object> {
    public CAdDataTTFullScreenVideoInteraction(Activity activity, BaseAdRequestConfig config, boolean reward, AdLoadListener callback) {
        super(config, reward, callback);
    }
}
