/*
 * Declares the surface of an event-tracking client for Android apps: setup with a Context and
 * InitConfig, recording named events with JSONObject or Bundle payloads, attaching properties to
 * views, dialogs and activities, managing device and user identifiers, and shaping request headers
 * through a HeaderProvider or plain string maps. Listeners, observers and callbacks let callers
 * receive results and state changes. Nullability annotations tell callers which getters may return
 * null and which arguments must not be null. flush and syncNow are marked for worker threads,
 * while registerOaidObserver may be called from any thread.
 */
package app.applog.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import context.AppContext;

public interface AppLogApi {

    /**
     * The key must be non-null, but the result carries no nullability annotation, unlike most
     * neighbouring getters.
     */
    remote.ConfigEntry getConfigEntry(@NonNull final String key);

    @Deprecated
    boolean isLegacyModeEnabled();

    @Nullable
    String getExternalId();

    /**
     * Annotated nullable, so callers must check the result before reading any field of the config.
     */
    @Nullable
    InitConfig getInitConfig();

    void setDid(@Nullable final String did);

    void configureFrequencyControl(final boolean frequencyControl, final String hostAppId);

    @Nullable
    JSONObject getHeader();

    @Nullable
    HeaderProvider getHeaderProvider();

    void setDuration(final long duration);

    void setHeaderProvider(HeaderProvider headerProvider);

    /**
     * Must run off the main thread. MainThreadUtils.isMainThread can check this before calling.
     */
    @WorkerThread
    void flush();

    void attachContext(@NonNull final Context context);

    void initWithActivity(@NonNull final Context context, @NonNull final InitConfig config, final Activity activity);

    void init(@NonNull Context context, @NonNull final InitConfig config);

    void setData(final JSONObject data);

    /**
     * Declares four checked reflection exceptions and JSONException, so every caller must catch or
     * rethrow all five.
     */
    void handleUri(final Uri data) throws IllegalAccessException, InstantiationException,NoSuchMethodException, InvocationTargetException,JSONException;

    String getDeepLinkUrl();

    void setPosition(float x, float y, String posBoard);

    void reportData(final String name, final JSONObject data);

    void setTargetData(final Object target, final JSONObject data);

    void trackEvent(final TrackEvent event);

    void submitData(final JSONObject jsonObject, request.RequestCallback callback);

    void setDialogTag(final Dialog dialog, final String tag);

    void trackPageView(final TrackEvent pageViewEvent,final EventCallback pageInfo);

    /**
     * Varargs, so callers may pass any number of classes, including none.
     */
    void registerClasses(final Class<?>... clazz);

    void setListener(AppLogListener listener);

    @Nullable
    EventListener getEventListener();

    void addDataObserver(final IDataObserver observer);

    void removeDataObserver(IDataObserver observer);

    /**
     * Annotated non-null, as are getAppId, getSdkVersion, getDid, getUtdid and later id getters
     * such as getClientId and getSessionId, so callers need no null check on them.
     */
    @NonNull
    String getEncryptedAppId();

    @Deprecated
    String getAid();

    @NonNull
    String getAppId();

    @NonNull
    String getSdkVersion();

    @Nullable
    AppContext getAppContext();

    void setAppContext(@NonNull final AppContext appContext);

    @NonNull
    String getUtdid();

    @NonNull
    String getDid();

    void setHttpPush(final boolean isHttpPush);

    void setUdid(@NonNull final String udid);

    void setAccountId(@NonNull final String accountId);

    void setOpenDid(@NonNull final String opendid);

    void setTrackInfo(@Nullable final String networkStatus, @Nullable final String appTrackUrl);

    void putValue(@NonNull final String key, @NonNull final String value);

    void setProperty(final String property, final Object value);

    /**
     * Name-only form; the overloads below accept a nullable JSONObject or Bundle payload, and the
     * typed variants add an int argument.
     */
    void onEventV3(@NonNull final String event);

    void onEventV3(@NonNull final String event, @Nullable final JSONObject params);

    void onEventBundle(@NonNull final String event, @Nullable final Bundle params);

    void onEventWithType(@NonNull final String event, @Nullable final JSONObject params, int hasUI);

    void setOaidObserver(@Nullable IOaidObserver observer);

    @AnyThread
    void registerOaidObserver(@Nullable final IOaidObserver observer);

    void dispatchEvent(TrackEvent event);

    void setEventV3Enabled(final boolean enableEventV3);

    void onEventBundleWithType(@NonNull final String name, @Nullable final Bundle property, int propertyType);

    <T> T getConfigValue(String key, T defaultValue, Class<T> clazz);

    String readValue(Context context, String key, boolean useId, Level level);

    /**
     * Headers are plain string-to-string maps, whether written here with a Context, set through
     * setCustomHeaders or read back through getHeaderMap.
     */
    void writeHeader(Context context, Map<String, String> head, boolean isEncrypt, Level level);

    void setCustomHeaders(Map<String, String> customHead);

    Map<String, String> getHeaderMap();

    void setHeaderCustomConfig(header.HeaderCustomConfig headerCustomConfig);

    void addUpdateListener(UpdateListener listener);

    /**
     * Like trackEvent but also takes an EventCallback, the same callback type that trackPageView
     * accepts.
     */
    void trackEventWithCallback(TrackEvent v4Event,EventCallback callback);

    void removeUpdateListener(UpdateListener listener);

    void setConfigCallback(remote.ConfigCallback callback);

    void ignoreActivities(Class<?>... ignoredActivities);

    void stop();

    void reset();

    boolean isStarted();

    void setLabel(@NonNull String value);

    void setEventListener(EventListener listener);

    void bindViewContent(@NonNull final View hostView, @NonNull final String content);
    void updateViewContent(@NonNull final View hostView, @NonNull final String content);

    void setViewId(final View target, final String value);

    void registerContext(@NonNull final Context context);

    void setStateListener(StateListener listener);

    void setFilterList(List<String> whitelist, boolean isWhitelist);

    void setAvidPath(String avidPath);

    void ignoreView(View view);

    void setViewProperties(final View target, final JSONObject properties);

    ViewExposureManager getViewExposureManager();

    boolean isViewIgnored(View target);

    void setActivityProperties(final Activity activity, final JSONObject properties);

    boolean isPrivacyMode();

    boolean isH5Enabled();

    boolean isAutoTrackEnabled();

    boolean isActivityIgnored(Class<?> targetActivityClazz);

    void refreshHeader();

    void setProductionId(Object productionId);

    void setProduct(Object productId, String productName);

    void requestActivityResult(@NonNull final Activity activity, int requestCode);

    @WorkerThread
    void syncNow();

    void bindIds(Map<String, String> params, IDBindCallback cb);

    void setAndroidIdEnabled(boolean enableAndroidID);

    void setUserAgent(String userAgent);

    /**
     * Accepts a HashMap specifically, so a caller holding another Map type must copy it first;
     * setJsonParams takes the JSON form.
     */
    void setParams(HashMap<String, Object> params);

    void setAccount(Account account);

    void updateProfile(JSONObject profile);
    void profileSetOnce(JSONObject profile);

    boolean isEncryptEnabled();

    void profileUnset(String key);

    void addViewProperties(View view, JSONObject properties);

    void setExtraValue(String value);

    @Deprecated
    void setUseKeyStore(boolean userKeyStore);

    /**
     * Never null per its annotation, so callers may read it without a null check.
     */
    @NonNull
    JSONObject getPropertiesJson();

    void setIp(String ip);

    void setChannel(@NonNull String channel);

    @NonNull
    String getClientId();

    @NonNull
    String getUserUniqueId();

    @NonNull
    String getOpenId();

    @NonNull
    String getInstallId();

    @NonNull
    String getDeviceToken();

    void addData(final JSONObject data);

    void trackCustomEvent(@NonNull String event, @Nullable JSONObject params);

    void queryData(JSONObject jsonObject, request.RequestCallback callback);

    /**
     * Takes a boxed Long, so null is a possible argument, unlike the primitive long of
     * setDuration.
     */
    void setTtl(final Long ttl);

    JSONObject getViewProperties(View target);

    void observeView(View view);

    @NonNull
    String getSessionId();

    boolean isInitialized();

    String getVersionInfo();

    void setJsonParams(JSONObject params);

    void registerCallback(int type, ResultCallback callback);

    boolean isDebugMode();

    AppLogListener getListener();

    Context getContext();

    @NonNull
    network.NetClient getNetClient();

    /**
     * Generic with no Class token, unlike getConfigValue, so the result type is only checked
     * through a cast at the caller's use site, and it may also be null.
     */
    @Nullable
    <T> T getValue(String key, T defaultValue);

    void profileSet(JSONObject profile);

    void setCurrentActivity(Activity activity);

    void start();
}
