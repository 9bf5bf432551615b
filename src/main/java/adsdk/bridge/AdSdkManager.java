package adsdk.bridge;

import com.dreamlin.device.DeviceInfo;
import util.PermissionStates;
import util.StringUtils;

import core.AdLog;
import core.AdConfig;
import core.AdPrefs;

import callback.AdInitCallback;
import adlistener.AdLoadListener;

import loader.AdLoaderHub;

import extra.ExtraAdLoader;

import custom.CustomAdLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.coohua.adsdkgroup.config.BaseAdRequestConfig;
import com.coohua.adsdkgroup.hit.HitProperty;
import com.coohua.adsdkgroup.hit.SdkHit;
import com.coohua.adsdkgroup.hit.UserProperty;
import com.coohua.adsdkgroup.model.AdAuthCustomerController;
import com.coohua.adsdkgroup.model.CAdData;
import com.coohua.adsdkgroup.model.CAdDataGdtTemplate;
import com.coohua.adsdkgroup.model.CAdDataKSTemplate;
import com.coohua.adsdkgroup.model.CAdDataKsDraw;
import com.coohua.adsdkgroup.model.CAdDataTTInteraction;
import com.coohua.adsdkgroup.model.Insert.CAdDataBDInsert;
import com.coohua.adsdkgroup.model.Insert.CAdDataGDTInsert;
import com.coohua.adsdkgroup.model.Insert.CAdDataKSInterstitical;
import com.coohua.adsdkgroup.model.Insert.CAdDataTTInsert;
import com.coohua.adsdkgroup.model.banner.CAdDataGdtBanner;
import com.coohua.adsdkgroup.model.banner.CAdDataTTBanner;
import com.coohua.adsdkgroup.model.cache.AdCacheManager;
import com.coohua.adsdkgroup.model.cache.CacheEventType;
import com.coohua.adsdkgroup.model.splash.CAdDataGdtSplash;
import com.coohua.adsdkgroup.model.splash.CAdDataKsSplash;
import com.coohua.adsdkgroup.model.splash.CAdSplashData;
import com.coohua.adsdkgroup.model.video.CAdDataGDTFullScreenVideoInteraction;
import com.coohua.adsdkgroup.model.video.CAdDataTTFullScreenVideoInteraction;
import com.coohua.adsdkgroup.model.video.CAdFullBaiduReward;
import com.coohua.adsdkgroup.model.video.CAdVideoAliReward;
import com.coohua.adsdkgroup.model.video.CAdVideoAqiyiReward;
import com.coohua.adsdkgroup.model.video.CAdVideoBaiduReward;
import com.coohua.adsdkgroup.model.video.CAdVideoData;
import com.coohua.adsdkgroup.model.video.CAdVideoGdtReward;
import com.coohua.adsdkgroup.model.video.CAdVideoHuaweiReward;
import com.coohua.adsdkgroup.model.video.CAdVideoKsDraw;
import com.coohua.adsdkgroup.model.video.CAdVideoKsFull;
import com.coohua.adsdkgroup.model.video.CAdVideoKsReward;
import com.coohua.adsdkgroup.model.video.CAdVideoOppoReward;
import com.coohua.adsdkgroup.model.video.CAdVideoSigmobReward;
import com.coohua.adsdkgroup.model.video.CAdVideoTTReward;
import com.coohua.adsdkgroup.model.video.CAdVideoVivoReward;
import com.coohua.adsdkgroup.utils.Ui;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AdSdkManager {
    /**
     * Process-wide cold-boot flags. The shown code only ever sets them to true, in
     * applyColdBootFlags, and never resets them.
     */
    public static boolean ttColdBoot = false;
    public static boolean ksColdBoot = false;
    public static boolean coldBootSplash = false;
    public static boolean coldBootConfig = false;
    public static boolean vivoColdBoot = false;
    public static boolean coldBootBaidu = false;
    public static boolean huaweiColdBoot = false;
    public static boolean oppoColdBoot = false;
    public static boolean coldBootMain = false;
    public static boolean notifyChannelReady = false;
    public static boolean fullScreenColdBoot = false;

    public static boolean fullScreenVideoColdBoot = false;
    public static boolean rewardVideoEnabled = true;
    public String mediaId;
    public String deviceId;
    public int channelId;
    public AdAuthCustomerController authController;
    public Application application;

    public String appName;
    public Context context;
    public String gdtAppId;
    public String ttAppId;
    public String ksAppId;
    public String oppoAppId;
    public boolean ttDirectDownload;
    public boolean notificationsEnabled;
    public boolean debugEnabled;
    public UserProperty userProperty;
    public boolean fullScreenEnabled = false;
    public boolean preloadEnabled = true;

    // 单例持有者
    public static final class AdSdkManagerHolder {
        public static final AdSdkManager INSTANCE = new AdSdkManager();

        public static AdSdkManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Any exception, including one from a missing user property, is caught and logged, so
     * reporting never reaches the caller.
     */
    public static void reportCocosEvent(String extend1, String extend2) {
        try {
            HitProperty.hit("AdData")
                    .put("ad_action", "cosEr")
                    .put("product", AdSdkManager.getInstance().getUserProperty().getProduct())
                    .put("extend1", extend1)
                    .put("extend2", extend2)
                    .send();
        } catch (Exception e) {
            AdLog.log("cocos error 上报异常" + e.getMessage());
        }
    }

    public static AdSdkManager getInstance() {
        return AdSdkManagerHolder.getInstance();
    }

    public static void reportOaidLost(){
        try {
            HitProperty.hit("AdData")
                    .put("ad_action", "oaidlost")
                    .put("product", AdSdkManager.getInstance().getUserProperty().getProduct())
                    .send();
        } catch (Exception e) {
            AdLog.log("oaid 获取缺失 上报异常" + e.getMessage());
        }
    }

    /**
     * Static accessors used by the anonymous SDK controllers below. They read the field at each
     * call, so the controllers see the value current at that time, not at creation.
     */
    public static AdAuthCustomerController authControllerOf(AdSdkManager manager) {
        return manager.authController;
    }

    public static Context contextOf(AdSdkManager manager) {
        return manager.context;
    }

    public static UserProperty userPropertyOf(AdSdkManager manager) {
        return manager.userProperty;
    }

    /**
     * Must run before the SDK init methods: createRewardChannel and the TT, GDT and KS
     * initialisers read context, and initTt, initVivo and initKs read authController.
     */
    public void init(Context context,
                      Application application,
                      String mediaId,
                      int channelId,
                      String appName,
                      boolean ttDirectDownload,
                      boolean notificationsEnabled,
                      AdAuthCustomerController authController) {
        this.context = context;
        this.mediaId = mediaId;
        this.channelId = channelId;
        this.appName = appName;
        this.deviceId = DeviceInfo.getDeviceId();
        this.ttDirectDownload = ttDirectDownload;
        this.notificationsEnabled = notificationsEnabled;
        this.application = application;
        this.authController = authController;
        // Runs before the channel is created. this.context is already assigned above, and
        // createRewardChannel depends on it.
        AdConfig.init(context);
        createRewardChannel();
    }


    public void onSdkEvent(int event) {

    }

    public String getSdkVersion() {
        return "2.0.6.1.7.6";
    }

    public Context getContext() {
        return context;
    }

    public AdAuthCustomerController getAuthController() {
        return authController;
    }

    public Application getApplication() {
        return application;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean getTtDirectDownload() {
        return ttDirectDownload;
    }

    public boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * debugEnabled is read only when each SDK is initialised, so it must be set before the init
     * methods to affect them. It also switches the global AdLog output.
     */
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        AdLog.enabled = debugEnabled;
    }

    public boolean getFullScreenEnabled() {
        return fullScreenEnabled;
    }

    public boolean getPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public int getChannelId() {
        return channelId;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
        applyColdBootFlags(userProperty);
    }

    /**
     * The flags are set only when a non-null property reports a cold boot. The permission upload
     * starts in every case.
     */
    public final void applyColdBootFlags(UserProperty userProperty) {
        if (userProperty != null && userProperty.isColdBoot()) {
            notifyChannelReady = true;
            huaweiColdBoot = true;
            coldBootMain= true;
            oppoColdBoot= true;
            vivoColdBoot = true;
            ksColdBoot = true;
            coldBootBaidu = true;
            coldBootConfig = true;
            fullScreenColdBoot= true;
            ttColdBoot= true;
            coldBootSplash= true;
            fullScreenVideoColdBoot= true;
        }
        startPermissionUpload();
    }

    /**
     * Runs on a new background thread each time it is called, so every setUserProperty sends one
     * more upload.
     */
    public final void startPermissionUpload() {
        new Thread() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void run() {
                HitProperty.hit("AdData").put("ad_action", "upload_permission_config").put("product", userPropertyOf(AdSdkManager.this) == null ? "" : userPropertyOf(AdSdkManager.this).getProduct()).put("element_uri", PermissionStates.checkLocationPermission(AdSdkManager.this.context)).put("element_name", PermissionStates.checkPhoneStatePermission(AdSdkManager.this.context)).put("element_page", PermissionStates.checkStoragePermission(AdSdkManager.this.context)).put("ad_page", PermissionStates.checkNotificationPermission(AdSdkManager.this.context)).put("extend1", PermissionStates.getPermissionDetails(AdSdkManager.this.context).toString()).send();
            }
        }.start();
    }

    /**
     * 创建奖励通知渠道
     */
    public void createRewardChannel() {
        // Notification channels exist only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Skipped if a "reward" channel already exists, so calling init again does not
            // recreate it.
            if (mNotificationManager.getNotificationChannel("reward") == null) {
                // Create the channel for the notification
                NotificationChannel mChannel = new NotificationChannel(
                        "reward", "奖励发放", NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    public void resumeAdCache() {
        AdCacheManager.getInstance().startExpToLoad(CacheEventType.resume);
    }

    public void loadAd(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> callback) {
        // A null config throws NullPointerException before the activity check, so the callback
        // never hears about it.
        Objects.requireNonNull(config, "config can not be null");
        // A null activity fails through the callback, or silently if callback is null, and the
        // request is not counted.
        if(activity == null){
            if (callback!=null){
                callback.onAdFail("request activity is null"+activity);
            }
            return;
        }
        SdkHit.hit("request", config.getPosId(), config.getAdid(), config.getAdPage(),config.getHitAdPostion(),false,config.isDefaultAd(),config.isGoldPosition(), config.getAdType());
        // The switch below uses the reduced type, but the failure message in the default branch
        // reports the unreduced value from config.
        int adType = config.getAdType();
        // 将扩展的广告类型还原为四位基础类型
        if (adType > 100000) {
            // Extended ad types are reduced to their four-digit base by integer division, larger
            // reduction first: 1003125 becomes 10031 and then 1003, and 10031 becomes 1003.
            // Exactly 100000 or 10000 is not reduced, because both tests are strict.
            adType /= 100;
        }
        if (adType > 10000) {
            adType /= 10;
        }
        // 匹配对应type 直接加载广告
        switch (adType) {
            case 1002:
                AdLoaderHub.getInstance().loadNativeData(config, callback);
                break;
            case 1005:
                AdLoaderHub.getInstance().loadData(config, callback);
                break;
            case 1007:
                new CAdDataGdtTemplate(activity, config, callback);
                break;
            case 1011:
                ExtraAdLoader.getInstance().loadData(config, callback);
                break;
            case 1014:
                AdLoaderHub.getInstance().loadActivityData(activity, config, callback);
                break;
            case 1017:
                AdLoaderHub.getInstance().loadFullActivityData(activity, config, callback);
                break;
            case 1020:
                new CAdDataKsDraw(config, callback);
                break;
            case 1021:
                CustomAdLoader.getInstance().loadData(config, callback);
                break;
            case 1057:
                new CAdDataGdtTemplate(activity, config, callback);
                break;
            case 1061:
                new CAdDataTTInsert(activity, config, callback);
                break;
            case 1062:
                new CAdDataGDTInsert(activity, config, callback);
                break;
            case 1067:
                new CAdDataTTBanner(activity, config, callback);
                break;
            case 1068:
                new CAdDataGdtBanner(activity, config, callback);
                break;
            case 1073:
                new CAdDataGDTInsert(activity, config, callback);
                break;
            case 1081:
                new CAdDataTTInteraction(activity, config, callback);
                break;
            case 1087:
                new CAdDataKSInterstitical(activity,config, callback);
                break;
            case 1090:
                new CAdDataKSTemplate(activity,config, callback);
                break;
            case 1101:
                new CAdDataBDInsert(activity, config, callback);
                break;
            case 1187:
                new CAdDataKSInterstitical(activity,config, callback);
                break;
            default:
                if (callback!=null){
                    callback.onAdFail("adType:"+config.getAdType()+"not found in this method");
                }
                break;
        }
    }

    public AdSdkManager() {
    }

    public void init(Application application, String mediaId) {
        //no anything
    }

    public void initTt(String ttAppId, final AdInitCallback callback) {
        // Remote config can switch TT off; the default is on. When it is off, the callback is
        // never invoked.
        if (!AdConfig.getBoolean("IS_OPEN_TT", true)) {
            AdLog.log("头条sdk未初始化");
            return;
        }
        this.ttAppId = ttAppId;
        // A non-empty APPID_TT from config overrides the id passed in.
        if (StringUtils.isNotEmpty(AdConfig.getString("APPID_TT"))) {
            this.ttAppId = AdConfig.getString("APPID_TT");
        }
        AdLog.log("ttAppId:"+this.ttAppId +" version is "+ TTAdSdk.getAdManager().getSDKVersion());
        TTAdSdk.Callback ttAdSdkCallBack=new TTAdSdk.Callback() {
            @Override
            public void success() {
                AdLog.log("adSdk **** tt init success：");
            }

            @Override
            public void fail(int i, String s) {
                AdLog.log("adSdk **** tt init fail");
            }
        };
        // The default callback only logs. A caller's callback replaces it, and success or failure
        // reaches the caller only through TTAdSdk.start.
        if (callback!=null){
            ttAdSdkCallBack=new TTAdSdk.Callback() {
                @Override
                public void success() {
                    callback.onInitialized(true);
                    AdLog.log("adSdk **** tt init success：");
                }

                @Override
                public void fail(int i, String s) {
                    callback.onFailed("sdk ttinit fail:msg "+i+s);
                    AdLog.log("adSdk **** tt init fail");
                }
            };
        }
        // The auth controller is used directly as TT's controller when present. Otherwise the
        // fallback supplies only the OAID, as "" when no user property is set.
        TTCustomController controller = authController;
        if (controller == null) {
            controller = new TTCustomController() {
                @Override
                public String getDevOaid() {
                    return userPropertyOf(AdSdkManager.this) == null ? "" : userPropertyOf(AdSdkManager.this).getOaid();
                }
            };
        }
        // The two branches differ only in the arguments to directDownloadNetworkType. Both call
        // start after init.
        if (ttDirectDownload) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(this.ttAppId)
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .debug(debugEnabled)
                            .directDownloadNetworkType()
                            .supportMultiProcess(false)
                            .debug(debugEnabled)
                            .customController(controller)
                            .build());
            TTAdSdk.start(ttAdSdkCallBack);
        } else {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(this.ttAppId)
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .debug(debugEnabled)
                            .directDownloadNetworkType(4, 3)
                            .supportMultiProcess(false)
                            .debug(debugEnabled)
                            .customController(controller)
                            .build());
            TTAdSdk.start(ttAdSdkCallBack);
        }
    }
    public void loadRewardVideo(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdVideoData> callback) {
        if(activity == null){
            if (callback!=null){
                callback.onAdFail("loadRewardVideo activity is null "+activity);
            }
            return;
        }
        // This flag is only ever written as true here, so it records that a reward request has
        // happened at least once.
        if(!AdPrefs.getInstance().getBoolean("firstAdRequestFlag")) {
            AdPrefs.getInstance().putValue("firstAdRequestFlag", Boolean.TRUE);
        }
        // Config is not null-checked in this method, so a null config throws here, after the
        // activity check.
        SdkHit.hitReq("request", config.getPosId(), config.getAdid(), config.getAdPage(), config.getAdType());
        // The same type reduction as in loadAd. The same base type can reach a different loader
        // here: 1005 goes to the full-size video loader rather than loadData, and 1020 builds
        // CAdVideoKsDraw rather than CAdDataKsDraw.
        int adType = config.getAdType();
        if (adType > 100000){
            adType /= 100;
        }
        if (adType > 10000){
            adType /= 10;
        }
        switch (adType){
            case 1003:
            case 1015:
                new CAdVideoTTReward(activity, config, callback);
                break;
            case 1008:
            case 1072:
                new CAdVideoGdtReward(activity, config, callback);
                break;
            case 1005:
            case 1029:
                // These branches overwrite the caller's config width and height before delegating,
                // so the caller's config object is changed.
                config.setAdWidth(Ui.getScreenWidth());
                config.setAdHight(Ui.getScreenHeight());
                AdLoaderHub.getInstance().loadFullSizeVideo(config, callback);
                break;
            case 1017:
                config.setAdWidth(Ui.getScreenWidth());
                config.setAdHight(Ui.getScreenHeight());
                AdLoaderHub.getInstance().loadVideoWithActivity(activity, config, callback);
                break;
            case 1289:
                new CAdFullBaiduReward(activity, config, callback);
                break;
            case 1099:
                new CAdVideoBaiduReward(activity, config, callback);
                break;
            case 1084:
                // The same interaction loaders serve loadFullScreenVideo with false. The true here
                // is the only difference on the reward path.
                new CAdDataGDTFullScreenVideoInteraction(activity,config, true, callback);
                break;
            case 1083:
                new CAdDataTTFullScreenVideoInteraction(activity,config, true, callback);
                break;
            case 1018:
                new CAdVideoKsReward(config,callback);
                break;
            case 1019:
                // True on the reward path, false from loadFullScreenVideo.
                new CAdVideoKsFull(config,true,callback);
                break;
            case 1020:
                new CAdVideoKsDraw(config,callback);
                break;
            case 1095:
                new CAdVideoVivoReward(activity,config,callback);
                break;
            case 1093:
                new CAdVideoOppoReward(activity,config,callback);
                break;
            case 1094:
                new CAdVideoSigmobReward(activity,config,callback);
                break;
            case 1004:
            case 1016:
                AdLoaderHub.getInstance().loadVideo(config, callback);
                break;
            case 1104:
                new CAdVideoAliReward(activity, config, callback);
                break;
            case 1200:
                new CAdVideoAqiyiReward(config,callback);
                break;
            case 1098:
                new CAdVideoHuaweiReward(activity,config,callback);
                break;
            default:
                if (callback!=null){
                    callback.onAdFail("adType:"+config.getAdType()+"not found in this method");
                }
                break;
        }
    }

    public void loadFullScreenVideo(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdVideoData> callback) {
        if(activity == null){
            if (callback!=null){
                callback.onAdFail("loadFullScreenVideo activity is null "+activity);
            }
            return;
        }
        // Set once to true and never cleared here. It is kept separate from the reward-video flag.
        if(!AdPrefs.getInstance().getBoolean("firstFullScreenAdRequestFlag")) {
            AdPrefs.getInstance().putValue("firstFullScreenAdRequestFlag", Boolean.TRUE);
        }
        SdkHit.hitReq("request",config.getPosId(),config.getAdid(), config.getAdPage(),config.getAdType());
        int adType = config.getAdType();
        if (adType > 100000){
            adType /= 100;
        }
        if (adType > 10000){
            adType /= 10;
        }
        switch (adType){
            case 1004:
            case 1016:
                AdLoaderHub.getInstance().loadVideo(config, callback);
                break;
            case 1083:
                new CAdDataTTFullScreenVideoInteraction(activity,config, false, callback);
                break;
            case 1019:
                new CAdVideoKsFull(config,false,callback);
                break;
            case 1084:
                new CAdDataGDTFullScreenVideoInteraction(activity,config, false, callback);
                break;
            default:
                if (callback!=null){
                    // Unlike the other loaders, this message reports both the reduced and the
                    // original type.
                    callback.onAdFail("fullscreen type:"+adType+" adType:"+config.getAdType()+" not found in this method");
                }
                break;
        }
    }

    /**
     * A null activity is not rejected here; it is passed on to the splash loaders as is.
     */
    public void loadSplash(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdSplashData> callback) {
        SdkHit.hitReq("request",config.getPosId(), config.getAdid(), config.getAdPage(), config.getAdType());
        int adType = config.getAdType();
        if (adType > 100000){
            adType /= 100;
        }
        if (adType > 10000){
            adType /= 10;
        }
        switch (adType){
            case 1001:
                AdLoaderHub.getInstance().loadSplash(config, callback);
                break;
            case 1006:
                new CAdDataGdtSplash(activity, config, callback);
                break;
            case 1071:
                new CAdDataKsSplash(config, callback);
                break;
            default:
                if (callback!=null){
                    callback.onAdFail("adType:"+config.getAdType()+"not found in this method");
                }
                break;
        }
    }

    public void initVivo(Application application, String vivoMediaId) {
        try {
            // With no auth controller, vivo is allowed phone state, external storage and location,
            // but is given no location. The IMEI comes from the user property, or "" without one.
            VCustomController controller = authController==null?new VCustomController() {
                @Override
                public boolean isCanUsePhoneState() {
                    //是否允许SDK使用手机状态，为ture则允许，为false则禁止
                    return true;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    //是否允许SDK使用外部存储，为ture则允许，为false则禁止。
                    return true;
                }

                @Override
                public boolean isCanUseLocation() {
                    //是否允许SDK获取定位，为ture则允许，为false则禁止。
                    return true;
                }

                @Override
                public VLocation getLocation() {
                    //不传递位置信息
                    return null;
                }

                @Override
                public String getImei() {
                    return userPropertyOf(AdSdkManager.this) == null ? "" : userPropertyOf(AdSdkManager.this).getImei();
                }
            }:new VCustomController() {
                @Override
                public boolean isCanUsePhoneState() {
                   return authControllerOf(AdSdkManager.this).isCanUsePhoneState();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return authControllerOf(AdSdkManager.this).isCanUseWriteExternal();
                }

                @Override
                public boolean isCanUseLocation() {
                    return authControllerOf(AdSdkManager.this).isCanUseLocation();
                }

                @Override
                public VLocation getLocation() {
                    return authControllerOf(AdSdkManager.this).getLocation();
                }

                @Override
                public String getImei() {
                    return authControllerOf(AdSdkManager.this).getImei();
                }
            };
            VAdConfig vAdConfig = new VAdConfig.Builder()
                    .setMediaId(vivoMediaId)
                    .setDebug(debugEnabled)
                    .setCustomController(controller)
                    .build();
            VivoAdManager.getInstance().init(application, vAdConfig, new VInitCallback() {
                @Override
                public void suceess() {
                    AdLog.log("SDKInit suceess");
                }

                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    AdLog.log("SDKInitfailed: " + vivoAdError.toString());
                }
            });
        } catch (Exception e) {
            // Initialisation errors are only logged, preferring the cause's message when there is
            // one.
            AdLog.log("adSdk vivo " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
        }
    }

    public void initKs(final String ksAppId) {
        // Remote config can switch KS off; the default is on.
        if (!AdConfig.getBoolean("IS_OPEN_KS", true)) {
            AdLog.log("快手sdk未初始化");
            return;
        }
        this.ksAppId = ksAppId;
        // A non-empty APPID_KS from config overrides the id passed in.
        if (StringUtils.isNotEmpty(AdConfig.getString("APPID_KS"))) {
            this.ksAppId = AdConfig.getString("APPID_KS");
        }
        AdLog.log("ksAppId:"+this.ksAppId+" ksSdk version is "+ KsAdSDK.getSDKVersion());
        SdkConfig.Builder configBuilder = new SdkConfig.Builder();
        // A custom controller is installed only when an auth controller exists; otherwise KS uses
        // its own defaults.
        if (authController!=null){
            configBuilder.customController(new KsCustomController() {
                @Override
                public String getImei() {
                    return authControllerOf(AdSdkManager.this).getImei();
                }
                @Override
                public String getAndroidId() {
                    return authControllerOf(AdSdkManager.this).getAndroidId();
                }
                @Override
                public String getMacAddress() {
                    return authControllerOf(AdSdkManager.this).getMacAddress();
                }
                @Override
                public boolean canReadLocation() {
                    return authControllerOf(AdSdkManager.this).isCanUseLocation();
                }
                // KS's network-state permission is answered with the auth controller's Wi-Fi
                // permission.
                @Override
                public boolean canUseNetworkState() {
                    return authControllerOf(AdSdkManager.this).isCanUseWifiState();
                }
                @Override
                public String getOaid() {
                    return authControllerOf(AdSdkManager.this).getDevOaid();
                }
            });
        }
        // This uses the singleton's context rather than this.context. The two are the same only
        // when this object is the singleton.
        KsAdSDK.init(AdSdkManager.getInstance().getContext(), configBuilder.appId(this.ksAppId)
                .appName(appName)
                .showNotification(true)
                .debug(debugEnabled)
                .setInitCallback(new KsInitCallback() {
            @Override
            public void onSuccess() {
                AdLog.log("adSdk 快手start");
                // KS is started only after a successful init; on failure it is never started.
                KsAdSDK.start();
            }

            @Override
            public void onFail(int i, String s) {
                AdLog.log( "adSdk 快手广告初始化失败" + i +" msg : " + s);
            }
        }).build());
    }

    public void initGdt(String gdtAppId) {
        // Remote config can switch GDT off; the default is on.
        if (!AdConfig.getBoolean("IS_OPEN_GDT", true)) {
            AdLog.log("广点通Sdk未初始化");
            return;
        }
        this.gdtAppId = gdtAppId;
        // A non-empty APPID_GDT from config overrides the id passed in.
        if (StringUtils.isNotEmpty(AdConfig.getString("APPID_GDT"))) {
            this.gdtAppId = AdConfig.getString("APPID_GDT");
        }
        // Privacy consent is set before the SDK is initialised so that it applies from the start.
        // Both mac_address and device_id follow the phone-state permission. Without an auth
        // controller, nothing is set.
        if (authController!=null){
            Map<String, Boolean> permissions=new HashMap<>();
            permissions.put("mac_address",authController.isCanUsePhoneState());
            permissions.put("android_id",authController.isCanUseAndroidId());
            permissions.put("device_id",authController.isCanUsePhoneState());
            GlobalSetting.setAgreeReadPrivacyInfo(permissions);
        }
        AdLog.log("广点通AppId:"+this.gdtAppId);
        // Initialises without starting; nothing in this class starts GDT.
        GDTAdSdk.initWithoutStart(context, this.gdtAppId);
    }

    public void initHuawei(Application application,String huaweiAppId) {
        try {
            // A null or empty id skips initialisation silently. The id is only checked; it is not
            // passed to HwAds.
            if (huaweiAppId!=null&&huaweiAppId.length()>0){
                HwAds.init(application);
                HiAd.getInstance(application).enableUserInfo(true);
            }
        } catch (Exception e) {
            AdLog.log( ""+e.getMessage());
        }
    }

    public void initOppo(final String oppoAppId) {
        try {
            // Unlike TT, KS and GDT, OPPO has no config switch and no config override of the app
            // id.
            this.oppoAppId=oppoAppId;
            InitParams initParams = new InitParams.Builder()
                    .setDebug(debugEnabled) //是否开启debug模式
                    .build();
            MobAdManager.getInstance().init(AdSdkManager.getInstance().getContext(), oppoAppId, initParams, new IInitListener() {
                @Override
                public void onSuccess() {
                    AdLog.log("adSdk oppo IInitListener onSuccess");
                }

                @Override
                public void onFailed(String reason) {
                    AdLog.log( "adSdk oppo IInitListener onFailed" + reason);
                }
            });
            // Logged right after init is requested, before the listener reports success or
            // failure.
            AdLog.log("adSdk oppo OppoAppId:"+this.oppoAppId +" "+MobAdManager.getInstance().getSdkVerName());
        } catch (Exception e) {
            AdLog.log(""+e.getMessage());
        }
    }
}
