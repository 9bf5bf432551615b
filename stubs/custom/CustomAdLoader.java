// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) own (direct) native ad loader.
package custom;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdData;

import adlistener.AdLoadListener;

public class CustomAdLoader {
    private static final CustomAdLoader INSTANCE = new CustomAdLoader();

    public static CustomAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadData(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdData<>(config, 1, callback);
    }
}
