// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) Pangle loaders: each builds a plain ad of its kind.
package loader;

import android.app.Activity;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdData;
import com.coohua.adsdkgroup.model.CAdDataTTAdNative;
import com.coohua.adsdkgroup.model.splash.CAdSplashData;
import com.coohua.adsdkgroup.model.video.CAdVideoData;

import adlistener.AdLoadListener;

public class AdLoaderHub {
    private static final AdLoaderHub INSTANCE = new AdLoaderHub();

    public static AdLoaderHub getInstance() {
        return INSTANCE;
    }

    public void loadNativeData(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdDataTTAdNative(config, callback);
    }

    public void loadData(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdDataTTAdNative(config, callback);
    }

    /** Express (template) ad. */
    public void loadActivityData(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdData<>(config, 3, callback);
    }

    /** Full-screen express ad. */
    public void loadFullActivityData(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdData<>(config, 4, callback);
    }

    public void loadFullSizeVideo(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdVideoData<>(config, true, callback);
    }

    public void loadVideoWithActivity(Activity activity, BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdVideoData<>(config, true, callback);
    }

    public void loadVideo(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdVideoData<>(config, true, callback);
    }

    public void loadSplash(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdSplashData<>(config, callback);
    }
}
