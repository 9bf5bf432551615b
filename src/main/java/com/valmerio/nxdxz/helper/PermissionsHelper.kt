/*
 * Runs the app's startup permission flow and the token, device and location reporting that depends
 * on it. applyPermissions takes one of three paths. Test mode with debug uses a server-configured
 * PermissionConf through requestConfiguredPermissions. Test mode without debug only calls the
 * callback. Otherwise the fixed list in requestPermissions is asked. The configured and fixed
 * paths end in initAfterGranted, which starts SensorsDataAPI through initSensors and reads
 * location, storage and phone data only for permissions actually granted. loadToken fills the
 * shared Common.headers and Common.params maps from TokenProvider or a cached value.
 * pendingSettingsCheck links the two halves: a failed token sets it, and initSensors clears it
 * after the SDK starts.
 */
package com.valmerio.nxdxz.helper

import adsdk.bridge.AdSdkManager
import analytics.events.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dreamlin.base.call.DCall
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.crashreport.CrashReport
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.common.repository.MiddleRepository
import com.valmerio.nxdxz.config.ProConfigs
import com.valmerio.nxdxz.entity.CityCode
import com.valmerio.nxdxz.entity.Permission
import com.valmerio.nxdxz.entity.PermissionConf
import com.valmerio.nxdxz.global.GlobalInstance
import decoder.StringDecoder
import kotlinx.coroutines.GlobalScope
import locating.AppLocation
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import permissions.PermissionRequester
import permissions.PermissionResult
import permissions.PermissionCallback
import permissions.PermissionReader
import session.UserSession
import startup.StartupHub
import token.TokenCallback
import token.TokenProvider
import domain.usecase.UploadLbsUseCase
import version.VersionComparator
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements AppLocation.LocationListener so initAfterGranted can register this object and receive
 * fixes in onLocationUpdate.
 */
object PermissionsHelper : AppLocation.LocationListener {
    /**
     * Created on first access, so MiddleRepository.Share.repository is not touched until uploadLbs
     * or another caller reads lbsCase.
     */
    val lbsCase: UploadLbsUseCase by lazy {
        UploadLbsUseCase(
            MiddleRepository.Share.repository
        )
    }

    /**
     * Set once initSensors has started SensorsDataAPI. It is read without the lock as a fast path
     * and read again under sensorsInitLock.
     */
    private var sensorsInitialized = false
    private val sensorsInitLock = ReentrantLock()
    fun isSensorsInitialized(): Boolean = sensorsInitialized

    // Token 加载状态，用于防止并发重复请求
    @Volatile
    private var tokenReady = false
    /**
     * Serializes the slow path of loadToken, so only one thread loads device ids and starts
     * TokenProvider.load before tokenReady is set.
     */
    private val tokenLock = ReentrantLock()
    fun isTokenReady(): Boolean = tokenReady

    /**
     * Set when no token could be obtained, either because the provider is unsupported or because
     * onTokenError fired. initSensors reads and clears it, then calls AdSdkManager.reportOaidLost.
     */
    private var pendingSettingsCheck = false

    /**
     * Public setter used by the token error callback. Passing false before initSensors runs
     * cancels the pending report.
     */
    fun markSettingsCheckPending(pending: Boolean) {
        pendingSettingsCheck = pending
    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Sends the city code to the Cocos side through a bridge callback whose name is decoded at
     * runtime. A null or non-numeric code becomes 0, e.g. "3301" gives CityCode(3301) and "abc"
     * gives CityCode(0).
     */
    fun reportCityCode(cityCode: String?) {
        val callback = NativeCallCocosBridge.CallbackFunction(StringDecoder.decode("", ""))
        callback.callback(CityCode(cityCode?.toIntOrNull()?:0))
    }

    /**
     * Handles one result emitted by requestEach in requestConfiguredPermissions. result.name may
     * join several names with commas, so each trimmed part is looked up in requestMap. The result
     * counts as forced if any part maps to a Permission with force set. Granted results, and
     * denials of non-forced permissions, invoke requestGranted.
     */
    private fun checkPermissions(
        context: Context,
        activity: FragmentActivity,
        updatedConf: PermissionConf,
        requestGranted: () -> Unit,
        requestMap: HashMap<String, Permission>,
        result: PermissionResult
    ) {
        if (result.granted){
            requestGranted.invoke()
        }else if(result.shouldShowRationale){
            // The permission was denied but can still be asked again. A forced one restarts the
            // whole configured request, which rebuilds its list from the current grant state.
            val forced = result.name.split(',').any {
                requestMap.get(it.trim())?.force == true
            }
            if (forced){
                requestConfiguredPermissions(context, activity, updatedConf, requestGranted)
            }else{
                requestGranted.invoke()
            }
        }else{//设置中选择不在询问，直接跳设置授权
            // The permission was denied with no rationale. A forced one sends the user to a
            // settings screen instead of re-prompting. requestGranted is not invoked on this
            // branch, so the flow continues only through whatever the activity does with request
            // code 34.
            val forced = result.name.split(',').any {
                requestMap.get(it.trim())?.force == true
            }
            if (forced){
                // The intent action and the URI scheme are decoded at runtime. The URI carries
                // this app's package name.
                val localIntent = Intent(StringDecoder.decode("", ""))
                val uri: Uri = Uri.fromParts(StringDecoder.decode("", ""), activity.packageName, null)
                localIntent.data = uri
                activity.startActivityForResult(localIntent, 34)
            }else{
                requestGranted.invoke()
            }
        }
    }

    /**
     * Builds the request list from three PermissionConf groups (phone, location, storage), each
     * gated by apply. A forced group is added only when it is not granted or is revoked. A
     * non-forced group is added regardless of grant state, but only when 172800000 ms (48 hours)
     * have passed since its stored timestamp. requestMap records which Permission each name came
     * from, so checkPermissions can read force.
     */
    private fun requestConfiguredPermissions(
        context: Context,
        activity: FragmentActivity,
        updatedConf: PermissionConf,
        requestGranted: () -> Unit
    ) {
        val requestUrls = java.util.ArrayList<String>()
        val checkPermission = PermissionRequester(activity)
        val requestMap: HashMap<String, Permission> = hashMapOf<String, Permission>()
        // The phone group is considered only below Android 10 (API 29). On newer versions it is
        // never requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (updatedConf.phone.apply) {
                if (updatedConf.phone.force) {
                    if (!checkPermission.isGranted(StringDecoder.decode("", ""))
                        || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
                        requestUrls.add(StringDecoder.decode("", ""))
                        requestMap[StringDecoder.decode("", "")] = updatedConf.phone
                    }
                } else {
                    // The stored time defaults to 0, so on first run the difference exceeds 48
                    // hours and the permission is asked at once. If it was asked at time t, a call
                    // at t+47h skips it and a call at t+48h asks again.
                    val firstTime = CoreMMKV.mmkv.decodeLong(
                        StringDecoder.decode("", ""),
                        0
                    )
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - firstTime >= 172800000L) {
                        requestUrls.add(StringDecoder.decode("", ""))
                        requestMap[StringDecoder.decode("", "")] = updatedConf.phone
                        // The timestamp is reset when the permission is queued, not when the user
                        // answers, so even a dismissed prompt starts a new 48-hour wait.
                        CoreMMKV.mmkv.encode(
                            StringDecoder.decode("", ""),
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        }
        // Location follows the same forced and timed pattern as the phone group, without the SDK
        // version gate.
        if (updatedConf.location.apply) {
            if (updatedConf.location.force) {
                if (!checkPermission.isGranted(StringDecoder.decode("", ""))
                    || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
                    requestUrls.add(StringDecoder.decode("", ""))
                    requestMap[StringDecoder.decode("", "")] = updatedConf.location
                }
            } else {
                val firstTime = CoreMMKV.mmkv.decodeLong(
                        StringDecoder.decode("", ""),
                    0
                )
                val currentTime = System.currentTimeMillis()
                if (currentTime - firstTime >= 172800000L) {
                    requestUrls.add(StringDecoder.decode("", ""))
                    requestMap[StringDecoder.decode("", "")] = updatedConf.location
                    CoreMMKV.mmkv.encode(
                        StringDecoder.decode("", ""),
                        System.currentTimeMillis()
                    )
                }
            }
        }
        if (updatedConf.storage.apply) {
            if (updatedConf.storage.force) {
                // The forced storage group checks two separate decoded names and queues each one
                // that is missing. Both map to the same storage Permission.
                if (!checkPermission.isGranted(StringDecoder.decode("", ""))
                    || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
                    requestUrls.add(StringDecoder.decode("", ""))
                    requestMap[StringDecoder.decode("", "")] = updatedConf.storage
                }
                if (!checkPermission.isGranted(StringDecoder.decode("", ""))
                    || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
                    requestUrls.add(StringDecoder.decode("", ""))
                    requestMap[StringDecoder.decode("", "")] = updatedConf.storage
                }
            }else {
                val firstTime = CoreMMKV.mmkv.decodeLong(
                        StringDecoder.decode("", ""),
                    0
                )
                val currentTime = System.currentTimeMillis()
                // The non-forced storage group queues both names together under one shared
                // timestamp key.
                if (currentTime - firstTime >= 172800000L) {
                    requestUrls.add(StringDecoder.decode("", ""))
                    requestMap[StringDecoder.decode("", "")] = updatedConf.storage
                    requestUrls.add(StringDecoder.decode("", ""))
                    requestMap[StringDecoder.decode("", "")] = updatedConf.storage
                    CoreMMKV.mmkv.encode(
                        StringDecoder.decode("", ""),
                        System.currentTimeMillis()
                    )
                }
            }
        }

        // With nothing to ask, the flow continues immediately, and no permission-state report is
        // sent.
        if (requestUrls.isEmpty()) {
            requestGranted.invoke()
            return
        }
        val requestUrlsCollection = requestUrls.toTypedArray()
        try {
            // requestEach emits one result per request, and each result goes through
            // checkPermissions. Stream errors are only printed, so that path does not call
            // requestGranted.
            checkPermission.requestEach(*requestUrlsCollection).subscribe( {
                checkPermissions(context, activity,updatedConf, requestGranted,requestMap, it)
            }, {
                printError(it)
            })
            AnalyticsTracker.instance.reportPermissionStates(context)
        } catch (exception: Exception) {
            exception.printStackTrace()
            CrashReport.postCatchedException(exception)
            requestGranted.invoke()
        }
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Per-result handler for the fixed-list path. Granted and permanently denied results both
     * continue with the caller's lambda, each after its own analytics event. A denial that can be
     * asked again reruns the whole fixed-list request.
     */
    private fun handleSuccess(
        result: PermissionResult,
        context: Context,
        activity: FragmentActivity,
        requestPermissions: () -> Unit
    ) {
        if (result.granted) {
            AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            requestPermissions.invoke()
        } else if (result.shouldShowRationale) {
            AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The this. prefix makes the call reach the method rather than the lambda parameter of
            // the same name.
            this.requestPermissions(context, activity, requestPermissions)
        } else {
            AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            requestPermissions.invoke()
        }
    }

    /**
     * Fixed-list path used outside test mode. It collects decoded names that are not granted or
     * are revoked (the first only below Android 10) and asks for them again until each is granted
     * or permanently denied. The lambda parameter is the continuation. The empty, granted,
     * permanently denied and exception branches invoke it.
     */
    private fun requestPermissions(
        context: Context,
        activity: FragmentActivity,
        requestPermissions: () -> Unit
    ) {
        val requestUrls = java.util.ArrayList<String>()
        val checkPermission = PermissionRequester(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!checkPermission.isGranted(StringDecoder.decode("", ""))
                || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
                requestUrls.add(StringDecoder.decode("", ""))
            }
        }
        if (!checkPermission.isGranted(StringDecoder.decode("", ""))
            || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
            requestUrls.add(StringDecoder.decode("", ""))
        }

        if (!checkPermission.isGranted(StringDecoder.decode("", ""))
            || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
            requestUrls.add(StringDecoder.decode("", ""))
        }
        if (!checkPermission.isGranted(StringDecoder.decode("", ""))
            || checkPermission.isRevoked(StringDecoder.decode("", ""))) {
            requestUrls.add(StringDecoder.decode("", ""))
        }
        if (requestUrls.isEmpty()) {
            requestPermissions.invoke()
            return
        }
        val requestUrlsCollection = requestUrls.toTypedArray()
        try {
            // Chooses between two request mechanisms: PermissionReader when
            // GlobalInstance.isStringEqualC() holds, otherwise PermissionRequester.requestEach
            // with handleSuccess for each result.
            if (GlobalInstance.isStringEqualC()) {
                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // Re-checks the list with PermissionReader. If it sees nothing missing, the
                // continuation runs with no prompt. reader.request below is given the unfiltered
                // requestUrls.
                val mutablePermissions = requestUrls.filter {
                    !PermissionReader.isPermissionGranted(activity, it)
                }
                if (mutablePermissions.isEmpty()) {
                    AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    requestPermissions.invoke()
                } else {
                    val reader = PermissionReader.create(context)
                    reader.request(requestUrls)
                    reader.setCallback(object : PermissionCallback {
                        // Both outcomes continue the flow; allGranted only selects which analytics
                        // event is sent.
                        override fun onRequestFinished(permissions: List<String>, allGranted: Boolean) {
                            if (allGranted) {
                                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                requestPermissions.invoke()
                            } else {
                                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                requestPermissions.invoke()
                            }
                        }

                        override fun onRequestDenied(
                            permissions: List<String>,
                            isPermanentlyDenied: Boolean
                        ) {
                            // A denial that can be asked again restarts the fixed-list request.
                            // this@PermissionsHelper is needed because a plain this inside the
                            // anonymous object is the callback.
                            if (!isPermanentlyDenied) {
                                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                this@PermissionsHelper.requestPermissions(context, activity, requestPermissions)
                            } else {
                                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                requestPermissions.invoke()
                            }
                        }
                    })
                }
                // This event is sent on this branch whatever the filter found.
                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                checkPermission.requestEach(*requestUrlsCollection).subscribe( {
                    handleSuccess(it,context,activity,requestPermissions)
                }, {
                    logError(it)
                })
                AnalyticsTracker.instance.sendLoggedEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            AnalyticsTracker.instance.reportPermissionStates(context)
        } catch (exception: Exception) {
            exception.printStackTrace()
            CrashReport.postCatchedException(exception)
            requestPermissions.invoke()
        }
    }

    /**
     * Runs after the permission flow. initSensors comes first, so analytics is started before
     * trackStringPair. After that, each device reader runs only when ContextCompat reports its
     * decoded permission granted, so a denial just skips that data.
     */
    fun initAfterGranted(context: Context) {
        initSensors()
        AnalyticsTracker.instance.trackStringPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        if (ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("", "")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Location is started, this object is registered as a listener, and a refresh is
            // requested; fixes then arrive in onLocationUpdate.
            AppLocation.instance.start()
            AppLocation.instance.addListener(this@PermissionsHelper)
            AppLocation.instance.refresh()
        }
        // Either of two decoded permissions is enough for the storage read.
        if (ContextCompat.checkSelfPermission(context,StringDecoder.decode("", ""))==PackageManager.PERMISSION_GRANTED
            ||ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("", "")
            )==PackageManager.PERMISSION_GRANTED) {
            DeviceInfo.readStorageInfo(App.application)
        }

        if (ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("", "")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The phone and SIM readers share a single permission check.
            DeviceInfo.readPhoneInfo(App.application)
            DeviceInfo.readSimInfo(App.application)
        }
    }

    /**
     * 加载 token，已加载时直接使用缓存
     */
    fun loadToken(
        context: Context? = null,
        call: DCall<String>? = null
    ) {
        // When a context is given, DeviceInfo.init runs on every call, including the cached path.
        // A null context skips it.
        context?.let { DeviceInfo.init(it) }

        // 已加载过 token，使用缓存
        if (tokenReady) {
            // Fast path without the lock. Because tokenReady is volatile, once the slow path sets
            // it every thread sees it. The cached token is read with an empty default, written
            // into both shared maps, and passed to the callback.
            val tokenValue = CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), "")
            Common.headers[StringDecoder.decode("", "")] = tokenValue
            Common.params[StringDecoder.decode("", "")] = tokenValue
            call?.back(tokenValue)
            uploadDeviceInfo()
            return
        }

        // token 尚未加载，加锁防止并发重复请求
        tokenLock.lock()
        try {
            // double-check：另一线程可能已完成
            if (tokenReady) {
                val tokenValue = CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), "")
                Common.headers[StringDecoder.decode("", "")] = tokenValue
                Common.params[StringDecoder.decode("", "")] = tokenValue
                call?.back(tokenValue)
                uploadDeviceInfo()
                return
            }

            // Slow path: device ids are loaded first, then TokenProvider is asked if it supports
            // this context.
            DeviceInfo.loadDeviceIds(App.application)
            if (TokenProvider.isSupported(context)){
                TokenProvider.load(context,
                object : TokenCallback {
                    override fun onTokenLoaded(token: String?) {
                        // A null token stores nothing and skips uploadDeviceInfo, but the callback
                        // still receives null.
                        token?.run {
                            CoreMMKV.mmkv.encode(StringDecoder.decode("", ""),token)
                            Common.headers[StringDecoder.decode("", "")] = token
                            Common.params[StringDecoder.decode("", "")] = token
                            uploadDeviceInfo()
                        }
                        call?.back(token)

                    }

                    // On error, device info is still uploaded and the callback gets an empty
                    // string.
                    override fun onTokenError(exception: Exception?) {
                        uploadDeviceInfo()
                        exception?.printStackTrace()
                        call?.back("")
                        // 需在神策初始化后上报
                        markSettingsCheckPending(true)
                    }
                })
            }else{
                // With an unsupported provider there is no token and no device upload. Setting the
                // flag here has the same effect as markSettingsCheckPending(true).
                call?.back("")
                pendingSettingsCheck = true
            }
            // Set on every slow-path exit that gets this far, success or not. Later calls in this
            // process take the cached branch and do not ask TokenProvider again.
            tokenReady = true
        } finally {
            tokenLock.unlock()
        }
    }

    /**
     * 从缓存恢复设备信息和 token，缺少任一项时返回 true
     */
    fun restoreCachedDeviceInfo(): Boolean {
        // The device id may be set to null, while IMEI and Android id fall back to empty. Only
        // Common.headers gets the token here; loadToken also fills Common.params. A cached id with
        // an empty token returns true.
        DeviceInfo.setDeviceId(CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), null))
        DeviceInfo.setImei(CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), null) ?: "")
        DeviceInfo.setAndroidId(CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), null) ?: "")
        val tokenValue = CoreMMKV.mmkv.decodeString(StringDecoder.decode("", ""), "")
        Common.headers[StringDecoder.decode("", "")] = tokenValue
        return DeviceInfo.getDeviceId().isNullOrEmpty() || tokenValue.isNullOrEmpty()
    }

    override fun onLocationUpdate(
        latitude: Double,
        longitude: Double,
        cityCode: String?,
        isLocationChanged: Boolean
    ): Boolean {
        // The day-of-year is compared with the last stored day, so the city report and the upload
        // happen once per distinct day number. For example, stored 120 and today 121 triggers both
        // and stores 121; a second fix on day 121 does nothing. The method returns true on every
        // path.
        val calendar = Calendar.getInstance(Locale.CHINA)
        val day = calendar[Calendar.DAY_OF_YEAR]
        val token = GlobalInstance.token
        // Without a token the fix is ignored and the day is not stored, so a later fix can still
        // report once a token exists.
        if (token.isNullOrEmpty()) return true;
        if (day != CoreMMKV.mmkv.decodeInt(StringDecoder.decode("", ""), 0)) {
            // A null cityCode skips the header and the bridge report, but the day is still stored
            // and uploadLbs still runs.
            cityCode?.let {
                Common.headers[StringDecoder.decode("", "")] = it
                reportCityCode(it)
            }

            CoreMMKV.mmkv.encode(StringDecoder.decode("", ""), day)
            uploadLbs()
        }
        return true
    }

    /**
     * 上传 lbs 信息
     */
    fun uploadLbs() {
        // Sends the user id (empty when null), 0.0 for two decoded fields, and address parts from
        // AppLocation's last location, any of which may be null. The call runs in GlobalScope.
        // Failures are only printed, and success does nothing.
        lbsCase(mapOf( StringDecoder.decode("", "") to (GlobalInstance.userId ?: ""),
            StringDecoder.decode("", "") to 0.0, StringDecoder.decode("", "") to 0.0, StringDecoder.decode("", "") to AppLocation.instance.location?.province,
            StringDecoder.decode("", "") to AppLocation.instance.location?.city, StringDecoder.decode("", "") to AppLocation.instance.location?.district, StringDecoder.decode("", "") to AppLocation.instance.location?.street, StringDecoder.decode("", "") to AppLocation.instance.location?.address,
        ),GlobalScope){
            it.fold({
                it.printStackTrace()
            },{
            })
        }
    }

    /**
     *  上传 device info
     */
    fun uploadDeviceInfo() {
        // The header value passes through string interpolation, so a missing header is sent as the
        // text "null" rather than as an empty string. A null token is sent as empty.
        UserSession.getInstance().reportUserInfo(
            GlobalInstance.userId,
            DeviceInfo.getChannel(),
            GlobalInstance.token ?: "",
            StringDecoder.decode("", ""),
            Build.VERSION.SDK_INT.toString(),
            ProConfigs.appVersion,
            "${
            Common.headers[StringDecoder.decode("", "")]
            }",
            DeviceInfo.getModel(),
            Build.BRAND,
            DeviceInfo.getOsVersion(),
            StringDecoder.decode("", ""),
            App.application.applicationContext
        )
    }

    /**
     *  按配置申请权限，完成后回调 afterPermission
     */
    fun applyPermissions(
        context: Context,
        activity: FragmentActivity,
        afterPermission: () -> Unit
    ) {
        // In test mode without debug, the method skips both the prompts and initAfterGranted. On
        // the other paths, initAfterGranted receives the activity as its context.
        if (App.isTestMode()){
            if (App.isDebugMode()){
                val config = GlobalInstance.commonConfig
                val permissions = config?.permissions
                // Picks a config entry in priority order. First comes an entry whose
                // comma-separated channel list contains this device's channel; segments are not
                // trimmed, so "a, b" does not match channel "b". Next comes an entry whose channel
                // equals a decoded name while the device channel starts with a decoded prefix.
                // Last comes an entry matching a decoded channel alone. Each also needs
                // VersionComparator.compare to return anything other than -1.
                val permissionConf = permissions?.firstOrNull { permission ->
                    val permSplit = permission.channel.split(',') // Split Channel into segments
                    permSplit.contains(DeviceInfo.getChannel()) &&
                            VersionComparator.compare(StringDecoder.decode("", ""), permission.version) != -1
                } ?: permissions?.firstOrNull {
                    it.channel == StringDecoder.decode("", "") &&
                            DeviceInfo.getChannel().startsWith(StringDecoder.decode("", "")) &&
                            VersionComparator.compare(StringDecoder.decode("", ""), it.version) != -1
                } ?: permissions?.firstOrNull {
                    it.channel == StringDecoder.decode("", "") &&
                            VersionComparator.compare(StringDecoder.decode("", ""), it.version) != -1
                }
                // With no matching entry, or no config at all, the prompt is skipped but
                // initAfterGranted still runs.
                if (permissionConf!=null){
                    requestConfiguredPermissions(context, activity, permissionConf,{
                        initAfterGranted(activity)
                        afterPermission.invoke()
                    })
                }else{
                    initAfterGranted(activity)
                    afterPermission.invoke()
                }

            }else{
                afterPermission.invoke()
            }
        }else{
            requestPermissions(context, activity,{
                initAfterGranted(activity)
                afterPermission.invoke()
            })
        }
    }

    /**
     * Uses the same TokenProvider as loadToken but only forwards the result. Nothing is cached or
     * put in headers, and both the error and the unsupported case return an empty string. It does
     * not take tokenLock.
     */
    fun fetchDeviceId(context: Context?, call: DCall<String>?) {
        if (TokenProvider.isSupported(context)){
            TokenProvider.load(context,
                object : TokenCallback {
                    override fun onTokenLoaded(data: String?) {
                        call?.back(data)
                    }

                    override fun onTokenError(error: Exception?) {
                        call?.back("")
                    }
                })
        }else{
            call?.back("")
        }
    }

    /**
     * 初始化神策SDK，只执行一次
     */
    fun initSensors() {
        // 快速路径：已初始化直接返回
        if (sensorsInitialized) return
        sensorsInitLock.lock()
        try {
            // double-check
            if (sensorsInitialized) return

            // The SAConfigOptions argument is chosen by ProConfigs.isTestEnv, and both choices are
            // decoded at runtime.
            val saConfigOptions = SAConfigOptions(
                if (ProConfigs.isTestEnv) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
            saConfigOptions.enableLog(false)
            SensorsDataAPI.startWithConfigOptions(App.application, saConfigOptions)
            // Set right after start, so a second caller waiting on the lock returns at the
            // double-check. An exception thrown before this line leaves the flag false, and a
            // later call tries again.
            sensorsInitialized = true
            AnalyticsTracker.instance.trackBoolean(App.isTestMode())

            // Checked only here, during the first initialization that succeeds.
            if (pendingSettingsCheck) {
                pendingSettingsCheck = false
                AdSdkManager.reportOaidLost()
            }

            // StartupHub.init runs inside the same guarded block, so it runs at most once together
            // with the SDK start.
            StartupHub.init(
                App.application,
                StringDecoder.decode("", "")
            )
        } finally {
            sensorsInitLock.unlock()
        }
    }

}
