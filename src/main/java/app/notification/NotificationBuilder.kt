/*
 * Wraps NotificationCompat.Builder to post one notification under a fixed id through the system
 * NotificationManager. Callers go create, then configure, then send. configure fills the builder
 * field, and send does nothing until it has run. send either posts a plain notification through
 * postNotification or, when reusable, keeps the built Notification and adds ongoing, no-clear and
 * foreground-service flags before posting. On Android O and later, configure first registers a
 * channel named by channelId.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import decoder.StringDecoder
import com.valmerio.nxdxz.R

class NotificationBuilder {
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null
    private var notificationId = 0
    private var channelId: String? = null
    private var context : Context? = null

    companion object {
        fun create(context : Context, channelId: String?, notificationId: Int) : NotificationBuilder {
            return NotificationBuilder()
                .apply {
                    // The manager is looked up on the application context rather than the passed
                    // one; the cast throws if the lookup yields null or another type.
                    val notificationManager = context.applicationContext.getSystemService(StringDecoder.getString("", "")) as NotificationManager
                    this.notificationManager = notificationManager
                    this.notificationId = notificationId
                    this.context = context
                    this.channelId = channelId
                }
        }
    }

    /**
     * NewApi is suppressed because NotificationChannel exists only from API 26; configure calls
     * this only inside its SDK_INT >= O branch.
     */
    @SuppressLint("NewApi")
    private fun createChannel(channelId: String?) {
        val channelName = StringDecoder.getString("", "")
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        // For one particular channel id the channel is made silent, with no lights, vibration or
        // sound; every other id keeps the default behaviour.
        if (channelId == StringDecoder.getString("", "")) {
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
        }
        // The channel id doubles as the channel's user-visible description.
        channel.description = channelId
        notificationManager?.createNotificationChannel(channel)
    }

    fun send(reusable: Boolean = false) {
        if (notificationManager == null) {
            return
        }
        // builder?.apply skips everything while builder is null, so a send before configure posts
        // nothing.
        builder?.apply {
            if (reusable) {
                // Kept on the instance so the same Notification object outlives this call.
                this@NotificationBuilder.notification = build()
                val notification = this@NotificationBuilder.notification ?: return
                // OR-ing keeps whatever flags build() set and adds ones that stop the user from
                // swiping or clearing the notification.
                notification.flags = notification.flags or (
                    Notification.FLAG_ONGOING_EVENT
                    or Notification.FLAG_NO_CLEAR
                    or Notification.FLAG_FOREGROUND_SERVICE)
                notificationManager?. also {
                    it.notify(notificationId, notification)
                }
            } else {
                postNotification(build())
            }
        }
    }


    /**
     * Every post uses the same notificationId, so a later post replaces the earlier notification
     * instead of adding a second one.
     */
    fun postNotification(notification: Notification?) {
        if (null == notificationManager || notificationManager == null) {
            return
        }
        val notificationManager = notificationManager as NotificationManager
        notificationManager.notify(notificationId, notification)
    }

    //region Configurations

    /**
     * @param views    the normal RemoteViews and the big content RemoteViews.
     */
    fun configure(intent: PendingIntent?, vararg views: RemoteViews?): NotificationBuilder {

        // On O and later a channel must exist before posting, so it is created first and the
        // builder is bound to it; channelId!! throws if create was given a null id.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channelId)
            NotificationCompat.Builder(context!!, channelId!!)
                .setSmallIcon(R.drawable.logo_nx)
                .setContentIntent(intent)
        } else {
            // Pre-O builders have no channel, so silence is set on the notification itself: a
            // vibration pattern holding only a zero delay, and no sound.
            NotificationCompat.Builder(context!!)
                .setSmallIcon(R.drawable.logo_nx)
                .setVibrate(longArrayOf(0L))
                .setSound(null)
                .setContentIntent(intent)
        }
        // Callers must pass at least two views, index 1 the big layout and index 0 the normal one;
        // a null entry is simply not applied.
        if (null != views[1] && builder != null) {
            builder!!.setCustomBigContentView(views[1])
        }
        if (null != views[0] && builder != null) {
            builder!!.setCustomContentView(views[0])
        }
        return this
    }
}
