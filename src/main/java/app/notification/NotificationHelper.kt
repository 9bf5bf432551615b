/*
 * Shows the app's custom-layout notification. show builds a normal and a big RemoteViews plus a
 * PendingIntent that opens AppActivity, stores them in object fields, and then buildNotification
 * hands them to NotificationBuilder and posts the result as an ongoing notification. The title
 * argument is used as the channel id. After posting, an analytics event is recorded only when
 * notifications are enabled.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import org.cocos2dx.javascript.AppActivity
import analytics.events.AnalyticsTracker
import app.ui.AppDeviceUtils
import decoder.StringDecoder
import com.valmerio.nxdxz.R

@SuppressLint("StaticFieldLeak")
object NotificationHelper {
    private var contentView: RemoteViews? = null
    private var bigContentView: RemoteViews? = null
    private var contentIntent: PendingIntent? = null

    fun show(context: Context?, title: String?, id: Int) {
        if (context == null) {
            return
        }
        contentView =
            RemoteViews(StringDecoder.getString("", ""), R.layout.view_notification)
        bigContentView =
            RemoteViews(StringDecoder.getString("", ""), R.layout.big_view_notification)
        //PendingIntent点击自启动
        val notificationIntent = Intent(context, AppActivity::class.java)
        // NEW_TASK lets an activity start from a non-activity context; CLEAR_TOP with SINGLE_TOP
        // reuses a running AppActivity instead of stacking a new one.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A timestamp action makes each Intent unequal under Intent.filterEquals, so every call
        // gets its own PendingIntent rather than updating an earlier one.
        notificationIntent.action = System.currentTimeMillis().toString()
        contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        buildNotification(context, title, id)
        //埋点
        if (AppDeviceUtils.isNotificationEnabled()) {
            AnalyticsTracker.instance.trackTriple(
                StringDecoder.getString("", ""),
                StringDecoder.getString("", ""),
                ""
            )
        }
    }

    /**
     * 根据传入的标题和id，构建并显示通知
     */
    private fun buildNotification(context: Context?, title: String?, id: Int) {
        // context!! cannot fail here because show returns early on null; views go normal first and
        // big second, the order configure reads.
        val builder = NotificationBuilder.create(context!!, title, id).apply {
            configure(
                contentIntent,
                contentView,
                bigContentView
            )
        }
        // Passing true makes the notification ongoing and non-clearable.
        builder.send(true)
    }
}
