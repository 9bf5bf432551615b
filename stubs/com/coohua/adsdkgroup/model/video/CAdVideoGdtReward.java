// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdVideoData.
package com.coohua.adsdkgroup.model.video;

import android.app.Activity;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdVideoGdtReward extends CAdVideoData<Object> {
    public CAdVideoGdtReward(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, true, callback);
    }
}
