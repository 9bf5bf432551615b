// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) local ad config (switches and app id overrides).
package core;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfig {
    static SharedPreferences config;
    static SharedPreferences prefs;

    public static void init(Context context) {
        config = context.getSharedPreferences("adsdk_config", Context.MODE_PRIVATE);
        prefs = context.getSharedPreferences("adsdk_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return config == null ? def : config.getBoolean(key, def);
    }

    public static String getString(String key) {
        return config == null ? "" : config.getString(key, "");
    }
}
