// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad of this network, as a plain CAdData.
package com.coohua.adsdkgroup.model.banner;

import android.app.Activity;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdData;

import adlistener.AdLoadListener;

public class CAdDataGdtBanner extends CAdData<Object> {
    public CAdDataGdtBanner(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        super(config, 3, callback);
    }
}
