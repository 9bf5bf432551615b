/*
 * Loads remote images as bitmaps with Glide and draws QR codes with ZXing. loadRoundedBitmap crops
 * and rounds an image at a given size and reports it through BitmapCallback, passing null on
 * failure. getCachedPath draws a QR bitmap once per url and size, saves it as PNG under the
 * cache's qr folder and returns its path.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.valmerio.nxdxz.application.App
import java.io.File
import java.io.FileOutputStream

/** Bitmaps for the share cards: remote images through Glide, and cached QR codes of links. */
object ImageLoader {

    interface BitmapCallback {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }

    fun loadBitmap(context: Context, url: String?, target: SimpleTarget<Bitmap>) {
        Glide.with(context).asBitmap().load(url).into(target)
    }

    fun scaleBitmap(src: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(src, width, height, true)

    fun loadRoundedBitmap(url: String?, width: Int, height: Int, radius: Int, callback: BitmapCallback) {
        // Uses the application context, so the request is not tied to any screen. CenterCrop first
        // fills width x height, then RoundedCorners cuts the corners of that cropped image.
        Glide.with(App.application).asBitmap().load(url)
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback.onBitmapLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onBitmapLoaded(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** Path of a width x height QR image of [url], drawn once and kept in the cache dir; null if it cannot be drawn. */
    fun getCachedPath(url: String, width: Int, height: Int): String? {
        val dir = File(App.application.cacheDir, "qr")
        // The name comes from the url's hashCode plus the size, for example hash_300x300.png, so
        // each size of a url gets its own file and later calls return it without drawing.
        val file = File(dir, "${url.hashCode()}_${width}x$height.png")
        if (file.exists()) return file.absolutePath
        return try {
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height)
            // Pixel i is column i % width, row i / width; for example, with width 200, i = 401
            // reads column 1, row 2.
            val pixels = IntArray(width * height) { i ->
                if (matrix[i % width, i / width]) Color.BLACK else Color.WHITE
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            dir.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
