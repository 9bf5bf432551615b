package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.ActivityMarketImageBinding
import utils.ToastUtils
import java.io.File

/** One wallpaper full screen, with back and save. */
class MarketImageActivity : MarketBaseActivity() {
    lateinit var binding: ActivityMarketImageBinding
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // the key SixthFragment puts the URL under
        url = intent.getStringExtra(StringDecoder.decode("", ""))
        Glide.with(this).load(url).placeholder(R.drawable.ic_head_noet).into(binding.imageView)
        binding.backButton.setOnClickListener { finish() }
        binding.button.setOnClickListener { saveImage() }
    }

    private fun saveImage() {
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.png")
                file.outputStream().use { resource.compress(Bitmap.CompressFormat.PNG, 100, it) }
                MediaStore.Images.Media.insertImage(contentResolver, resource, file.name, null)
                ToastUtils.showSuccess(file.name)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
