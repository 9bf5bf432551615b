// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdVideoData.
package com.coohua.adsdkgroup.model.video;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdVideoAqiyiReward extends CAdVideoData<Object> {
    public CAdVideoAqiyiReward(BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, true, callback);
    }
}
