// Stand-in for ByteDance AppLog (com.bytedance.applog), the device-registration and event SDK.
// The device and install ids are derived from the device build, as one registration would give
// them, and handed to each data observer as soon as it is added.
package com.bytedance.applog;

import android.os.Build;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class AppLog {
    private static final String DID = idOf("did");
    private static final String IID = idOf("iid");
    private static String userUniqueId;

    private AppLog() {
    }

    private static String idOf(String kind) {
        long bits = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL + kind)
                .getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
        return Long.toString(bits & Long.MAX_VALUE);
    }

    public static String getDid() {
        return DID;
    }

    public static String getIid() {
        return IID;
    }

    /** The signed-in user's id that later events carry; null after logout. */
    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        Log.i("AppLog", "user unique id: " + userUniqueId);
    }

    public static void addDataObserver(IDataObserver observer) {
        if (observer != null) {
            observer.onIdLoaded(DID, IID, "");
        }
    }
}
