// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) location supplied by the app.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
