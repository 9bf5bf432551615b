// Stand-in for GDT's (com.qq.e) SDK entry: keeps the app id it was initialised with.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }
}
