// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdVideoData.
package com.coohua.adsdkgroup.model.video;

import android.app.Activity;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdVideoHuaweiReward extends CAdVideoData<Object> {
    public CAdVideoHuaweiReward(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, true, callback);
    }
}
