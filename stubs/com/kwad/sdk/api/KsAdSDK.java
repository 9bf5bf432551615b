// Stand-in for Kuaishou's (com.kwad.sdk) SDK entry: init answers through the config's callback on the
// main thread (success when an app id is given), start marks the SDK started.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static boolean started;

    public static String getSDKVersion() {
        return "3.3.0";
    }

    public static void init(Context context, SdkConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.initCallback == null) return;
            if (config.appId != null && !config.appId.isEmpty()) {
                config.initCallback.onSuccess();
            } else {
                config.initCallback.onFail(-1, "app id missing");
            }
        });
    }

    public static void start() {
        started = true;
    }
}
