// Stand-in for vivo's (com.vivo.mobilead) SDK entry: init answers on the main thread, success when a
// media id is given.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.getMediaId() != null && !config.getMediaId().isEmpty()) {
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(402, "media id missing"));
            }
        });
    }
}
