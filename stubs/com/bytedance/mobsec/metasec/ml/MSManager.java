// Stand-in for ByteDance MetaSec's manager: keeps the ids it is given and logs each report with them.
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public final class MSManager {
    private static final String TAG = "MetaSec";
    private final MSConfig config;

    MSManager(MSConfig config) {
        this.config = config;
    }

    public void setBDDeviceID(String deviceId) {
        config.deviceId = deviceId;
    }

    public void setInstallID(String installId) {
        config.installId = installId;
    }

    public void report(String event) {
        Log.i(TAG, "report event=" + event + " did=" + config.deviceId + " iid=" + config.installId
                + " channel=" + config.channel + " clientType=" + config.clientType);
    }
}
