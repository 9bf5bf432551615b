// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) debug log.
package core;

import android.util.Log;

public class AdLog {
    public static boolean enabled = false;

    public static void log(String msg) {
        if (enabled) {
            Log.d("AdSdk", String.valueOf(msg));
        }
    }
}
