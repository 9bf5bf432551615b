// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) privacy controller shared by the SDKs.
package com.coohua.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.vivo.mobilead.model.VLocation;

public abstract class AdAuthCustomerController extends TTCustomController {
    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getImei() {
        return getDevImei();
    }

    public String getAndroidId() {
        return null;
    }

    public VLocation getLocation() {
        LocationProvider location = getTTLocation();
        return location == null ? null : new VLocation(location.getLatitude(), location.getLongitude());
    }
}
