// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) SDK preferences; opened by AdConfig.init.
package core;

public class AdPrefs {
    private static final AdPrefs INSTANCE = new AdPrefs();

    public static AdPrefs getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return AdConfig.prefs.getBoolean(key, false);
    }

    public void putValue(String key, Object value) {
        if (value instanceof Boolean) {
            AdConfig.prefs.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            AdConfig.prefs.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
