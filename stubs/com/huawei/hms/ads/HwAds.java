// Stand-in for Huawei's ad SDK entry (com.huawei.hms.ads).
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
