// Stand-in for OPPO's (com.heytap.msp.mobad) SDK entry: init answers on the main thread, success when an
// app id is given.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.isEmpty()) {
                listener.onSuccess();
            } else {
                listener.onFailed("app id missing");
            }
        });
    }

    public String getSdkVerName() {
        return "5.4.0";
    }
}
