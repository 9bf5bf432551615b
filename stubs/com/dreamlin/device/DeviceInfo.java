// Stand-in for the app's base library (com.dreamlin, not served): device identifiers and facts read from the platform.
package com.dreamlin.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceInfo {
    private static String channel = "";
    private static String deviceId;
    private static String imei = "";
    private static String androidId = "";
    private static String macAddress;
    private static String deviceType = "phone";
    private static long storageTotal;
    private static long storageFree;
    private static String phoneType = "";
    private static String simOperator = "";

    private DeviceInfo() {}

    /** Reads the channel from the manifest meta-data "CHANNEL" and the device type from the screen. */
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                channel = info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        deviceType = size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static void loadDeviceIds(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) androidId = id;
        if (deviceId == null || deviceId.isEmpty()) deviceId = androidId;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getConnectionInfo() != null) macAddress = wifi.getConnectionInfo().getMacAddress();
    }

    public static void readStorageInfo(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        storageTotal = stat.getTotalBytes();
        storageFree = stat.getAvailableBytes();
    }

    @SuppressLint("MissingPermission")
    public static void readPhoneInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) phoneType = String.valueOf(tm.getPhoneType());
    }

    public static void readSimInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimOperator() != null) simOperator = tm.getSimOperator();
    }

    public static String getChannel() { return channel; }

    public static String getDeviceId() { return deviceId; }

    public static void setDeviceId(String id) { deviceId = id; }

    public static String getImei() { return imei; }

    public static void setImei(String value) { imei = value; }

    public static String getAndroidId() { return androidId; }

    public static void setAndroidId(String value) { androidId = value; }

    public static String getMacAddress() { return macAddress; }

    public static String getModel() { return Build.MODEL; }

    public static String getBrand() { return Build.BRAND; }

    public static String getOsVersion() { return Build.VERSION.RELEASE; }

    public static String getDeviceName() { return Build.DEVICE; }

    public static String getDeviceType() { return deviceType; }

    @SuppressLint("HardwareIds")
    public static String getDeviceSerial() { return Build.SERIAL; }

    /** Storage, phone type and SIM operator as read by the read* calls. */
    public static String getDeviceAttribute() {
        return storageTotal + "/" + storageFree + "/" + phoneType + "/" + simOperator;
    }
}
