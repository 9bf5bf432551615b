/*
 * Shows a title and rich text taken from the launching Intent, turns matches of two decoded
 * patterns in that text into images, and lets the user capture the scroll view, preview it and
 * save it as a PNG. onCreate posts loadContentAfterLayout, which reads the text view's width into
 * viewWidth. It then loads the top image and, only after that succeeds, the center image, and
 * rebuilds the text with sized image spans. Capturing is ignored until viewWidth is set. Saving
 * checks or requests a permission, writes the file, registers it with MediaStore and sends a
 * broadcast.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import permissions.PermissionReader
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.spannable.span.GlideImageSpan
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivityMarketImageCotBinding
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import utils.ScreenshotUtils
import utils.ToastUtils
import dialogs.DialogHelper
import spans.replaceMatches
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 显示图文内容，可截图预览并保存到相册
 */
class MarketImageCotActivity : MarketBaseActivity() {
    lateinit var binding: ActivityMarketImageCotBinding
    /**
     * Stays 0 until loadContentAfterLayout reads the laid-out width of contentText; it gates
     * capturing and sets the width of each image span.
     */
    private var viewWidth = 0
    @SuppressLint("UseCompatLoadingForDrawables", "CheckResult", "WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketImageCotBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.v410_write_)
        setContentView(binding.root)
        binding.layoutTop.backButton.visibility = View.VISIBLE
        binding.layoutTop.backButton.setOnClickListener { onBackClick(it) }
        binding.layoutTop.captureButton.visibility = View.VISIBLE
        binding.layoutTop.captureButton.setOnClickListener { onCaptureClick(it) }
        Typeface.createFromAsset(assets, StringDecoder.decode("", "")).let {
            if (it != null) {
                binding.layoutTop.titleText.setTypeface(it)
                binding.contentText.setTypeface(it)
            }
        }
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        if (title != null) {
            binding.layoutTop.titleText.text = title
        }
        // Posting defers the work until the view has been laid out, so contentText.width is its
        // measured width rather than 0.
        binding.contentText.post { loadContentAfterLayout() }
    }
    private fun onBackClick(view: View) {
        finish()
    }
    private fun onCaptureClick(view: View) {
        // A click before loadContentAfterLayout has run does nothing; launching in lifecycleScope
        // cancels the delayed capture if the activity is destroyed first.
        if (viewWidth != 0) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                showPreviewDialog(binding.scrollView)
            }
        }
    }
    private fun loadContentAfterLayout() {
        // The plain text is shown at once and is only replaced by the image-bearing version once
        // both image heights are known.
        val text = intent.getCharSequenceExtra(StringDecoder.decode("", ""))
        if (text != null) {
            binding.contentText.text = text
        }
        viewWidth = binding.contentText.width
        val topUrl = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val centerUrl = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // The loads are chained, so the center image starts only after the top one is ready; if
        // either load does not succeed, its callback never fires and the plain text stays.
        loadImage(topUrl) { topHeight ->
            loadImage(centerUrl) { centerHeight ->
                intent.getCharSequenceExtra(StringDecoder.decode("", ""))?.let { content ->
                    binding.contentText.text = content
                        .replaceMatches(StringDecoder.decode("", "")) {
                            // topHeight is already scaled to a 1080-wide basis by
                            // ScaledHeightTarget; createImageSpans rescales it to viewWidth.
                            createImageSpans(viewWidth, topHeight, topUrl)
                        }
                        .replaceMatches(StringDecoder.decode("", "")) {
                            createImageSpans(viewWidth, centerHeight, centerUrl)
                        }
                }
            }
        }
    }
    private fun showPreviewDialog(view: View) {
        // The bitmap is captured once, before the dialog is built, so the saved image is exactly
        // the previewed one.
        val bitmap = ScreenshotUtils.captureView(view)
        val dialog = MaterialDialog.Builder(view.context).run {
            customView(R.layout.dialog_screenshot_preview, true)
            title(StringDecoder.decode("", ""))
            titleColor(ContextCompat.getColor(this@MarketImageCotActivity, R.color.background_line))
            widgetColor(ContextCompat.getColor(this@MarketImageCotActivity, R.color.v410_write_))
            // With cancelable(false) the dialog closes only through its two buttons.
            cancelable(false)
            positiveText(StringDecoder.decode("", ""))
            positiveColor(ContextCompat.getColor(this@MarketImageCotActivity, R.color.background_line))
            negativeText(StringDecoder.decode("", ""))
            negativeColor(ContextCompat.getColor(this@MarketImageCotActivity, R.color.background_line))
            onPositive { dialog, _ ->
                saveBitmap(bitmap)
                dialog.dismiss()
            }
            onNegative { dialog, _ -> dialog.dismiss() }
            build()
        }
        // The ImageView comes from the custom layout passed to customView above.
        dialog.findViewById<ImageView>(R.id.customImageView).setImageBitmap(bitmap)
        dialog.show()
    }
    private fun saveBitmap(bitmap: Bitmap) {
        if (PermissionReader.isPermissionGranted(this, StringDecoder.decode("", ""))) {
            saveBitmapToFile(bitmap)
        } else {
            DialogHelper.getInstance().showConfirmDialog(
                this,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    PermissionReader.create(this).apply {
                        addPermission(StringDecoder.decode("", ""))
                        // The permission outcome is reported either way, and the bitmap is written
                        // only when every requested permission was granted.
                        request { _, all ->
                            showSaveResult(all)
                            if (all) saveBitmapToFile(bitmap)
                        }
                    }
                }, StringDecoder.decode("", "")
            )
        }
    }
    private fun saveBitmapToFile(bitmap: Bitmap) {
        val name = "${System.currentTimeMillis()}${StringDecoder.decode("", "")}"
        // If this returns null, the path starts with "null", so opening the stream fails with
        // FileNotFoundException, which is caught below as an IOException.
        val picture = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File("${picture?.path}/$name")
        try {
            FileOutputStream(file).use { fileOutputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) throw IOException()
                fileOutputStream.flush()
            }
        } catch (e: IOException) {
            ToastUtils.show(StringDecoder.decode("", ""))
            e.printStackTrace()
            return
        }
        // A MediaStore failure shows a toast but does not return, so the broadcast below is still
        // sent.
        try {
            MediaStore.Images.Media.insertImage(
                contentResolver, file.absolutePath, name, null
            )
            ToastUtils.showSuccess(StringDecoder.decode("", ""))
        } catch (e: FileNotFoundException) {
            ToastUtils.show(StringDecoder.decode("", ""))
            e.printStackTrace()
        }
        val intent = Intent(StringDecoder.decode("", ""), Uri.fromFile(File(file.path)))
        sendBroadcast(intent)
    }
    /**
     * Height is height * viewWidth / 1080 with integer division; for a stored height of 600 and
     * viewWidth 720 the span is 720 by 400.
     */
    private fun createImageSpans(viewWidth: Int, height: Int, url: String): List<Any> {
        Log.d(StringDecoder.decode("", ""), "$viewWidth $height $url")
        return listOf(
            GlideImageSpan(binding.contentText, url)
                .apply { setDrawableSize(viewWidth, height * viewWidth / 1080) }
        )
    }
    /**
     * Only the decoded height reaches the callback; the bitmap itself is not kept.
     */
    private fun loadImage(url: String, callback: (Int) -> Unit) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(ScaledHeightTarget(callback))
    }
    companion object {
        /**
         * Picks between two decoded toast messages depending on whether all requested permissions
         * were granted.
         */
        private fun showSaveResult(success: Boolean) {
            if (!success) {
                ToastUtils.show(StringDecoder.decode("", ""))
            } else {
                ToastUtils.show(StringDecoder.decode("", ""))
            }
        }
    }
    /**
     * Reports a loaded bitmap's height as it would be if the bitmap were scaled proportionally to
     * 1080 pixels wide.
     */
    private class ScaledHeightTarget(
        private val callback: (Int) -> Unit
    ) : CustomTarget<Bitmap>() {
        /**
         * Nothing holds the bitmap, so there is nothing to release here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val viewWidth = resource.width
            val viewHeight = resource.height
            Log.d(StringDecoder.decode("", ""), "$viewWidth")
            Log.d(StringDecoder.decode("", ""), "$viewHeight")
            // 按 1080 宽度等比换算图片高度
            val height = (viewHeight * (1080f / viewWidth)).toInt()
            Log.d(StringDecoder.decode("", ""), "$height")
            callback(height)
        }
    }
}
