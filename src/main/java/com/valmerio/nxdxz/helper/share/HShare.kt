/*
 * Composes share images from server data and user profile data, then sends them to other apps
 * through share intents aimed at specific components. The card path runs shareText or shareH5Link,
 * which fetch the share URL and user profile through use cases. It then goes through shareUserCard
 * and shareCard, which load the avatar and background, to drawShareCard, which either hands the
 * finished bitmap to a callback or caches it and sends it according to the channel. The poster
 * path runs shareLevel, shareLevelPoster and drawPoster, and always ends at the timeline
 * component. Every sent image is written through saveBitmapToCache before shareFileToComponent or
 * shareFileWithText sends it.
 */
package com.valmerio.nxdxz.helper.share

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dreamlin.base.call.DCall
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.utils.Toast
import com.valmerio.nxdxz.application.App
import com.valmerio.nxdxz.business.profile.ProfileRepository
import com.valmerio.nxdxz.common.extension.numberFormat
import com.valmerio.nxdxz.entity.ShareUrl
import com.valmerio.nxdxz.global.GlobalInstance
import com.valmerio.nxdxz.wxapi.AppFileProvider
import decoder.StringDecoder
import app.ui.AppDeviceUtils
import image.ImageLoader
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import app.profile.GetShareUrlUseCase
import app.profile.GetUserMessageUseCase
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.random.Random

object HShare {

    /**
     * Created on first use; both use cases in this object are built on this single repository
     * instance.
     */
    private val profileRepository by lazy { ProfileRepository.Share.instance }

    private val userCase by lazy { GetUserMessageUseCase(profileRepository) }

    @JvmField
    val channelTimeline = StringDecoder.decode("", "")

    @JvmField
    val channelFriends = StringDecoder.decode("", "")

    @JvmField
    val channelSession = StringDecoder.decode("", "")

    @JvmField
    val channelFile = StringDecoder.decode("", "")

    /**
     * Each component helper builds a fresh ComponentName, so the intent opens that exact activity
     * instead of a chooser.
     */
    private fun timelineComponent(): ComponentName {
        return ComponentName(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

    private fun fileComponent(): ComponentName {
        return ComponentName(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

    private fun sessionComponent(): ComponentName {
        return ComponentName(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

    private fun shareFileToTimeline(activity: NoBindActivity?, file: File?) {
        shareFileToComponent(activity, file, timelineComponent())
    }

    /**
     * The drawing happens asynchronously. When bgimage is non-empty the remote image is loaded
     * first, and the bundled asset at path is used if that load fails. When bgimage is empty the
     * asset is used at once. The callback or share therefore fires after loading, not by the time
     * this returns.
     */
    fun shareCard(activity: NoBindActivity, shareUrl: ShareUrl, headImage: Bitmap?, channel: String?, callback: DCall<Bitmap>?) {
        val path = StringDecoder.decode("", "")
        if (!TextUtils.isEmpty(shareUrl.bgimage)) {
            ImageLoader.loadBitmap(activity, shareUrl.bgimage, object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    drawShareCard(activity, shareUrl, AppDeviceUtils.loadAssetBitmap(path), headImage, channel, callback)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    drawShareCard(activity, shareUrl, resource, headImage, channel, callback)
                }
            })
        } else {
            drawShareCard(activity, shareUrl, AppDeviceUtils.loadAssetBitmap(path), headImage, channel, callback)
        }

    }

    /**
     * Returns without any callback when the background or activity is null. Coordinates below are
     * fixed pixel positions and are not scaled to the background's size.
     */
    private fun drawShareCard(activity: NoBindActivity?, shareUrl: ShareUrl?, backgroundBitmap: Bitmap?, headImage: Bitmap?, channel: String?, callback: DCall<Bitmap>?) {
        if (backgroundBitmap == null || activity == null) return
        var bitmap: Bitmap? = null
        if (shareUrl != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            bitmap = Bitmap.createBitmap(backgroundBitmap.width, backgroundBitmap.height,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, paint)

            // The rounded panel spans x 32..718 and y 1082..1308, which is 686 by 226 pixels with
            // 16-pixel corners.
            val top = 1082f
            val bottom = 1308f
            val left = 32f
            val right = 718f
            val radius = 16f
            val rectF = RectF(left, top, right, bottom)
            paint.color = Color.parseColor(StringDecoder.decode("", ""))
            canvas.drawRoundRect(rectF, radius, radius, paint)


            // fontSpacing is read before textSize is set to 30, so this baseline uses the paint's
            // default size: top + 44 + that spacing.
            val rightTxt = paint.fontSpacing + top + 44
            paint.textSize = 30f
            paint.color = Color.parseColor(StringDecoder.decode("", ""))
            val nickName = shareUrl.nickName
            if (nickName != null) {
                canvas.drawText(nickName, 206f, rightTxt, paint)
            }
            val code = StringDecoder.decode("", "") + shareUrl.userId
            paint.measureText(code)
            // Baseline is 1082 + 46 + 112 plus the size-30 line spacing, which places the user id
            // under the 112-pixel avatar drawn from y = 1108.
            val codeTop = 46 + top + 112 + paint.fontSpacing
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(code, 4 + 64f, codeTop, paint)

            val headTop = 26 + top
            // A recycled bitmap cannot be drawn, so it is skipped along with a null one.
            if (headImage != null && !headImage.isRecycled) {
                canvas.drawBitmap(ImageLoader.scaleBitmap(headImage, 112, 112), 64f, headTop, paint)
            }


            //二维码
            val x = backgroundBitmap.width - 176 - 60f
            // The QR square is 176 pixels and sits 60 pixels from the right and 54 from the
            // bottom. For example, a 750 by 1334 background gives x = 514 and y = 1104.
            val y = backgroundBitmap.height - 176 - 54f
            val txt = shareUrl.content
            if (txt != null) {
                paint.textAlign = Paint.Align.LEFT
                // The content starts 1.3 line spacings below the nickname. breakText returns how
                // many characters from start fit in 240 pixels, and adding start turns that count
                // into the end index, so each pass draws one line and moves down one fontSpacing.
                var textTop = rightTxt + paint.fontSpacing * 1.3f
                var start = 0
                var end: Int
                while (start < txt.length) {
                    end = paint.breakText(txt, start, txt.length, false, 240f, null)
                    end += start
                    canvas.drawText(txt, start, end, 214f, textTop, paint)
                    textTop += paint.fontSpacing
                    start = end
                }
            }
            //扫码
            val path = shareUrl.url
            if (path != null) {
                paint.color = Color.BLACK
                // The QR image is read from ImageLoader's cached file for the url at 176 by 176;
                // when decoding yields null, no code is drawn.
                val cache = ImageLoader.getCachedPath(path, 176, 176)
                val qrCode = BitmapFactory.decodeFile(cache)
                if (qrCode != null) {
                    canvas.drawBitmap(qrCode, x, y, paint)
                }
            }

        }
        // A callback takes precedence: the bitmap goes back to the caller and nothing is saved or
        // sent.
        if (callback != null) {
            callback.back(bitmap)
            return
        }
        // The channel is matched against the fields in order, and a null or unmatched channel does
        // nothing. Friends goes through shareFileWithText with empty text, while session and file
        // both use the session component. Every branch writes cache page 0, so each share replaces
        // the previous image.
        when (channel) {
            channelTimeline -> {
                shareFileToTimeline(activity, saveBitmapToCache(bitmap, 0))
            }
            channelFriends -> {
                shareFileWithText(activity, "", saveBitmapToCache(bitmap, 0))
            }
            channelSession -> {
                shareFileToSession(activity, saveBitmapToCache(bitmap, 0))
            }
            channelFile -> {
                shareFileToSession(activity, saveBitmapToCache(bitmap, 0))
            }
            else -> {
            }
        }
    }

    /**
     * Fetches the share URL in the activity's lifecycle scope. Failure goes to the activity's
     * handler and shows a toast, while success passes the url and content on with no head image.
     */
    fun shareText(activity: NoBindActivity?, channel: String?) {
        if (activity == null) return

        shareCase.invoke(Unit, activity.lifecycleScope) {
            it.fold({
                activity.handleFailure(it)
                Toast.show(StringDecoder.decode("", ""))
            }, {
                shareH5Link(activity, channel, null, it.url, it.content)
            })
        }
    }

    /**
     * The cache subdirectory is created with mkdir, which makes one level only. The file name
     * contains page, so saving the same page again deletes and rewrites that file. A null bitmap
     * leaves an empty file. After a FileNotFoundException the file object is still returned, while
     * other I/O errors from createNewFile propagate.
     */
    fun saveBitmapToCache(bitmap: Bitmap?, page: Int): File {
        val path = App.application.cacheDir.absolutePath + File.separator + StringDecoder.decode("", "")
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        val cache = File(path + File.separator + StringDecoder.decode("", "") + page + StringDecoder.decode("", ""))
        var fileOutputStream: FileOutputStream? = null
        try {
            if (cache.exists()) {
                cache.delete()
            }
            cache.createNewFile()
            fileOutputStream = FileOutputStream(cache)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream even when compression or opening fails.
            fileOutputStream?.close()
        }
        return cache

    }

    /**
     * Shared by shareText and shareLevel and created on first use.
     */
    private val shareCase by lazy { GetShareUrlUseCase(profileRepository) }

    /**
     * Same fetch pattern as shareText, but success leads to the level poster.
     */
    fun shareLevel(activity: NoBindActivity?, levelImage: String, title: String, content: String) {
        if (activity == null) return
        shareCase.invoke(Unit, activity.lifecycleScope) {
            it.fold({
                activity.handleFailure(it)
                Toast.show(StringDecoder.decode("", ""))
            }, {
                shareLevelPoster(activity, it, levelImage, title, content)
            })
        }
    }

    private fun shareFileToSession(activity: NoBindActivity?, file: File?) {
        shareFileToComponent(activity, file, sessionComponent())
    }

    private fun shareFileToComponent(activity: NoBindActivity?, file: File?, componentName: ComponentName) {
        if (activity == null) return
        val shareIntent = Intent(StringDecoder.decode("", ""))
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val applicationContext = App.application.applicationContext
            uri = if (file != null) FileProvider.getUriForFile(applicationContext, AppFileProvider::class.java.name, file) else null
        } else {
            uri = Uri.fromFile(file)
        }
        shareIntent.type = StringDecoder.decode("", "")
        shareIntent.putExtra(StringDecoder.decode("", ""), uri)
        shareIntent.component = componentName
        try {
            activity.startActivityForResult(shareIntent, 101)
            NativeCallCocosBridge.CallbackFunction(StringDecoder.decode("", "")).callback("")
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.show(StringDecoder.decode("", ""))
        }
    }

    /**
     * Needs both an activity and a file. It uses the same URI choice as shareFileToComponent, adds
     * the text extra and targets the file component. Unlike that method, it does not notify the
     * Cocos bridge. Only ActivityNotFoundException is caught.
     */
    private fun shareFileWithText(activity: NoBindActivity?, text: String?, file: File?) {
        if (activity == null || file == null) return

        try {
            val intent = Intent(StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), text)

            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                uri = FileProvider.getUriForFile(App.application.applicationContext, AppFileProvider::class.java.name, file)
            } else {
                uri = Uri.fromFile(file)
            }
            //设置分享内容的类型
            intent.type = StringDecoder.decode("", "")
            intent.putExtra(StringDecoder.decode("", ""), uri)
            intent.component = fileComponent()
            activity.startActivityForResult(intent, 101)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.show(StringDecoder.decode("", ""))
        }
    }

    /**
     * Loads the user profile and copies photo, id (as a string), nickname, url and description
     * into a new ShareUrl; a null userData leaves the profile fields null. Timeline and friends
     * require the primary component check, while session and file require the secondary one. Any
     * other channel does nothing. The card is sent rather than returned, because the callback is
     * null.
     */
    fun shareH5Link(activity: NoBindActivity, channel: String?, headImage: String?, shareUrl: String?, description: String?) {
        userCase.invoke(Unit) {
            it.fold({
                activity.handleFailure(it)
            }, {
                val shareUrlMessage = ShareUrl()
                shareUrlMessage.userHeadImg = it.userData?.photoUrl
                shareUrlMessage.userId = it.userData?.userId?.toString()
                shareUrlMessage.url = shareUrl
                shareUrlMessage.nickName = it.userData?.nickName
                shareUrlMessage.content = description
                when (channel) {
                    channelTimeline, channelFriends -> {
                        if (AppDeviceUtils.isPrimaryComponentAvailable()) {
                            shareUserCard(activity, shareUrlMessage, channel, null)
                        } else {
                            Toast.show(StringDecoder.decode("", ""))
                        }
                    }
                    channelSession, channelFile ->
                        if (AppDeviceUtils.isSecondaryComponentAvailable()) {
                            shareUserCard(activity, shareUrlMessage, channel, null)
                        } else {
                            Toast.show(StringDecoder.decode("", ""))
                        }
                }
            })
        }
    }

    /**
     * Returns when the level background asset cannot be loaded. The level art is scaled to 650 by
     * 580, and the poster background is loaded only after the current user's rounded 110-pixel
     * avatar arrives. That avatar may be null.
     */
    fun shareLevelPoster(activity: NoBindActivity, shareUrl: ShareUrl, levelImage: String, title: String, content: String) {
        val path = StringDecoder.decode("", "")
        val shareBg = AppDeviceUtils.loadAssetBitmap(path)
        if (shareBg == null) return
        val levelBitmap = ImageLoader.scaleBitmap(shareBg, 650, 580)
        ImageLoader.loadRoundedBitmap(GlobalInstance.currentUser?.photoUrl, 110, 110, 3, object : ImageLoader.BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                val posterBg = AppDeviceUtils.loadAssetBitmap(StringDecoder.decode("", ""))
                drawPoster(activity, shareUrl, posterBg, levelBitmap, bitmap, title, content)
            }
        })
    }

    /**
     * Returns when the background or activity is null. The output bitmap matches the background's
     * size.
     */
    private fun drawPoster(activity: NoBindActivity?, shareUrl: ShareUrl?, background: Bitmap?, levelBitmap: Bitmap?, avatar: Bitmap?, title: String, content: String) {
        if (background == null || activity == null) return
        val bitmap: Bitmap = Bitmap.createBitmap(background.width, background.height,
                Bitmap.Config.ARGB_8888)
        if (shareUrl != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(background, 0f, 0f, paint)

            //等级名称
            paint.color = Color.BLACK
            paint.isFakeBoldText = true
            paint.textSize = 45f
            val width = paint.measureText(title).toInt()
            var y = 300f
            // shr binds more loosely than minus, so this is (750 - width) / 2, centring the title
            // in a 750-wide layout; for example, a 300-pixel title gives x = 225. The two
            // decorations then sit directly left of the title, shifted by their own width, and
            // directly right of it.
            var x = (750 - width shr 1).toFloat()
            canvas.drawText(title, x, y, paint)
            paint.color = Color.parseColor(StringDecoder.decode("", ""))
            var txt = StringDecoder.decode("", "")
            val to = StringDecoder.decode("", "")
            canvas.drawText(txt, x - paint.measureText(txt).toInt(), y, paint)
            canvas.drawText(to, x + width, y, paint)


            //等级图片
            if (levelBitmap != null) {
                canvas.drawBitmap(levelBitmap, 50f, 312f, paint)
            }

            //等级描述
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = 30f
            paint.color = Color.parseColor(StringDecoder.decode("", ""))
            //格式化的金额
            val price = Random.nextDouble(40.0, 98.0)
            val levelText = StringDecoder.decode("", "") + content + StringDecoder.decode("", "") + numberFormat().format(price) + StringDecoder.decode("", "")
            y = (paint.fontSpacing + 932f)
            x = 27f
            var start = 0
            // Lines wrap at 30 × 23 = 690 pixels. The second block continues under the first
            // because y is not reset between loops.
            val lineWidth = 23.toFloat()
            var end: Int
            while (start < levelText.length) {
                end = paint.breakText(levelText, start, levelText.length, false, (30 * lineWidth), null)
                end += start
                canvas.drawText(levelText, start, end, x, y, paint)
                y += paint.fontSpacing
                start = end
            }
            start = 0
            txt = StringDecoder.decode("", "")
            while (start < txt.length) {
                end = paint.breakText(txt, start, txt.length, false, (30 * lineWidth), null)
                end += start
                canvas.drawText(txt, start, end, x, y, paint)
                y += paint.fontSpacing
                start = end
            }

            //用户头像
            y = 1200f
            // The avatar is drawn at (33, 1200).
            x = 33f
            if (avatar != null) {
                canvas.drawBitmap(avatar, x, y, paint)
            }

            //用户名称
            y = 1146f
            // y is reset to 1146. The nickname is drawn at 160, 1244 and the token line at 160,
            // 1300, while x = 552 positions the code image below.
            x = 552f
            GlobalInstance.currentUser?.let {
                val nickName = it.nickName
                if (nickName != null) {
                    paint.color = Color.BLACK
                    paint.textSize = 36f
                    canvas.drawText(nickName, 160f, y + 98, paint)
                    paint.textSize = 28f
                    canvas.drawText(StringDecoder.decode("", "") + GlobalInstance.tokenValue, 160f, y + 154, paint)
                }

            }


            //公众号
            val path = shareUrl.url
            if (path != null) {
                paint.color = Color.BLACK
                // The 170-pixel code image is drawn at (552, 1146) when its cached file decodes.
                val cache = ImageLoader.getCachedPath(path, 170, 170)
                val wxMp = BitmapFactory.decodeFile(cache)
                if (wxMp != null) {
                    canvas.drawBitmap(wxMp, x, y, paint)
                }
            }
        }
        // The poster always goes to the timeline component at cache page 0.
        shareFileToTimeline(activity, saveBitmapToCache(bitmap, 0))

    }

    /**
     * Loads the avatar as a rounded 56-pixel bitmap, then continues in shareCard. A null avatar
     * still proceeds, and only the head drawing is skipped.
     */
    fun shareUserCard(activity: NoBindActivity, shareUrl: ShareUrl, channel: String?, callback: DCall<Bitmap>?) {
        ImageLoader.loadRoundedBitmap(shareUrl.userHeadImg, 56, 56, 30, object : ImageLoader.BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                shareCard(activity, shareUrl, bitmap, channel, callback)
            }
        })
    }

}
