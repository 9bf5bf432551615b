/*
 * Singleton that listens to every enabled location provider and keeps the latest coordinates and a
 * reverse-geocoded Address. start subscribes on the main looper, and refresh replays the newest
 * last-known fix. Both lead to onLocationChanged, which stores the fix, geocodes it and notifies
 * each listener.
 */
package locating

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener as PlatformListener
import android.location.LocationManager
import android.os.Looper
import com.valmerio.nxdxz.application.App
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 定位: 通过系统定位服务取得经纬度, 再反查行政区划
 */
class AppLocation private constructor() : PlatformListener {

    interface LocationListener {
        fun onLocationUpdate(latitude: Double, longitude: Double, cityCode: String?, isLocationChanged: Boolean): Boolean
    }

    data class Address(
        val province: String?, val city: String?, val district: String?,
        val street: String?, val address: String?, val cityCode: String?
    )

    private val listeners = CopyOnWriteArrayList<LocationListener>()
    /**
     * Fetched on each access; when it is null, start and refresh do nothing.
     */
    private val manager: LocationManager?
        get() = App.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    var latitude = 0.0
        private set
    var longitude = 0.0
        private set
    var location: Address? = null
        private set

    fun addListener(listener: LocationListener) {
        // Duplicates are skipped, and the copy-on-write list allows adding listeners while updates
        // are being delivered.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @SuppressLint("MissingPermission")
    fun start() {
        val lm = manager ?: return
        lm.getProviders(true).forEach { provider ->
            lm.requestLocationUpdates(provider, 60_000L, 100f, this, Looper.getMainLooper())
        }
    }

    @SuppressLint("MissingPermission")
    fun refresh() {
        val lm = manager ?: return
        lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }
            .maxByOrNull { it.time }?.let { onLocationChanged(it) }
    }

    override fun onLocationChanged(loc: Location) {
        // Compared before overwriting, so the first fix counts as changed unless it is exactly 0,
        // 0.
        val changed = loc.latitude != latitude || loc.longitude != longitude
        latitude = loc.latitude
        longitude = loc.longitude
        // On no result, a null result or any exception, the previous Address is kept; cityCode is
        // filled from the geocoder's postal code.
        location = try {
            Geocoder(App.application, Locale.CHINA).getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()?.let {
                    Address(it.adminArea, it.locality, it.subLocality, it.thoroughfare, it.getAddressLine(0), it.postalCode)
                } ?: location
        } catch (e: Exception) {
            location
        }
        listeners.forEach { it.onLocationUpdate(latitude, longitude, location?.cityCode, changed) }
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {}

    companion object {
        @JvmStatic
        val instance by lazy { AppLocation() }
    }
}
