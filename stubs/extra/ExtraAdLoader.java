// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) GDT native loader.
package extra;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.model.CAdDataGdtNative;

import adlistener.AdLoadListener;

public class ExtraAdLoader {
    private static final ExtraAdLoader INSTANCE = new ExtraAdLoader();

    public static ExtraAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadData(BaseAdRequestConfig config, AdLoadListener callback) {
        new CAdDataGdtNative(config, callback);
    }
}
