// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) SDK entry: init keeps the config; start answers on
// the main thread, success once init was given an app id, else fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static class TTAdManager {
        public String getSDKVersion() {
            return "5.0.0.0";
        }
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config != null && config.appId != null && !config.appId.isEmpty()) {
                callback.success();
            } else {
                callback.fail(4000, "app id missing");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
