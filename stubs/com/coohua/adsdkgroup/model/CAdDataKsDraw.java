// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdData.
package com.coohua.adsdkgroup.model;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import adlistener.AdLoadListener;

public class CAdDataKsDraw extends CAdData<Object> {
    public CAdDataKsDraw(BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, 2, callback);
    }
}
