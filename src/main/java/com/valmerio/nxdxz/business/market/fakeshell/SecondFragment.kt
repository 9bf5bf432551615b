/*
 * Shows a single-column list of items built from fakeAvatars. Tapping an image inside an item
 * opens a non-cancelable dialog that previews that image and offers confirm and dismiss buttons.
 * Confirming calls downloadImage. If the permission is already granted, it loads the image as a
 * bitmap with Glide, writes it as a PNG into the app's external pictures folder and inserts it
 * into MediaStore. If the permission is missing, it asks through a confirm dialog and
 * PermissionReader, and retries only after every requested permission is granted. Companion
 * helpers take the fragment explicitly and route the dialog and Glide callbacks back to its
 * internal methods.
 */
package com.valmerio.nxdxz.business.market.fakeshell

import decoder.StringDecoder

import permissions.PermissionReader

import app.market.fakedata.fakeAvatars

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.databinding.FragmentSecondBinding
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

import utils.ToastUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import dialogs.DialogHelper

class SecondFragment : Fragment() {

    /**
     * Set in onCreateView and first read in onViewCreated; touching it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSecondBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSecondBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    /**
     * Stateless helpers: each one that acts on the fragment receives it as a parameter instead of
     * capturing it, so the dialog and permission lambdas call into these.
     */
    companion object {
        fun dismissDialog(
            dialog: MaterialDialog,
            which: DialogAction?
        ) {
            dialog.dismiss()
        }

        fun callShowImageDialog(fragment: SecondFragment, imageUrl: String) {
            fragment.showImageDialog(imageUrl)

        }

        /**
         * Either branch shows a toast; the first runs when only some of the requested permissions
         * were granted.
         */
        fun showToastResult(permissions: List<String>, all: Boolean) {
            if (!all) {
                ToastUtils.show(StringDecoder.decode("", ""))
            } else {
                ToastUtils.show(StringDecoder.decode("", ""))
            }
        }

        fun saveFragmentBitmap(fragment: SecondFragment, bitmap: Bitmap) {
            fragment.saveBitmapToGallery(bitmap)

        }

        /**
         * Dismisses the prompt first, then requests the permission; the download is retried only
         * when the callback reports all granted, so a partial or refused grant ends with just the
         * result toast.
         */
        fun openSettings(fragment: SecondFragment, imageUrl: String, dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            val request = PermissionReader.create(fragment.requireContext())
            request.addPermission(StringDecoder.decode("", ""))
            request.request { permissions, all ->
                showResult(permissions, all)
                if (all) fragment.downloadImage(imageUrl)
            }

        }

        /**
         * Starts the download before dismissing, so the fragment context is used while the dialog
         * is still on screen.
         */
        fun onConfirmDownload(
            fragment: SecondFragment,
            imageUrl: String,
            dialog: MaterialDialog,
            which: DialogAction?
        ) {
            fragment.downloadImage(imageUrl)
            dialog.dismiss()

        }

        fun showResult(permissions: List<String>, all: Boolean) {
            showToastResult(permissions, all)
        }
    }


    internal fun showImageDialog(imageUrl: String) {
        val pressedTextColor = ContextCompat.getColor(requireContext(), R.color.page_tab_indicator_color)

        // cancelable(false) means the dialog closes only through its two buttons, and both paths
        // call dismiss.
        val builder = MaterialDialog.Builder(requireContext())
            .customView(R.layout.item_dialog, true) // Use custom layout

            .title(StringDecoder.decode("", "")) // Title for the dialog
            .titleColor(pressedTextColor)
            .widgetColor(ContextCompat.getColor(requireContext(), R.color.colorText)) // Color of buttons like checkboxes
            .cancelable(false)
            .positiveText(StringDecoder.decode("", "")) // Positive button text
            .positiveColor(pressedTextColor) // Positive button color
            .negativeText(StringDecoder.decode("", "")) // Negative button text
            .negativeColor(pressedTextColor) // Negative button color
            .onPositive { dialog, which -> onConfirmDownload(this,imageUrl, dialog, which) } // Action on positive button click
            .onNegative { dialog, which -> dismissDialog(dialog, which) }   // Action on negative button click
        // Build the dialog

        val dialog = builder.build()
        // The ImageView comes from the item_dialog custom view, so it can only be found after
        // build().
        val imageView = dialog.findViewById<ImageView>(R.id.image_view)// Find the ImageView inside the dialog

        // The placeholder shows until the network image arrives, and circleCrop gives the preview
        // a circular shape.
        Glide.with(requireContext()).load(imageUrl).placeholder(R.drawable.ic_launcher_background)
            .circleCrop()
            .into(imageView)// Load the image
        dialog.show()
    }

    /**
     * Two steps that fail independently: a write failure toasts and returns before anything is
     * inserted, while a MediaStore failure still reaches the broadcast at the end.
     */
    internal fun saveBitmapToGallery(bitmap: Bitmap) {
        val fileName = System.currentTimeMillis().toString()+StringDecoder.decode("", "")
        val photoFile = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + "/" + fileName)
        try {
            FileOutputStream(photoFile).use { output ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) throw IOException()
                output.flush()
            }
        } catch (e: IOException) {
            ToastUtils.show(StringDecoder.decode("", ""))
            e.printStackTrace()
            return
        }
        try {
            // Copies the written file into the shared image store, using the timestamp name as the
            // title.
            MediaStore.Images.Media.insertImage(requireContext().contentResolver, photoFile.absolutePath, fileName, null)
            ToastUtils.showSuccess(StringDecoder.decode("", ""))
        } catch (e: FileNotFoundException) {
            ToastUtils.show(StringDecoder.decode("", ""))
            e.printStackTrace()
        }
        // Runs after either outcome of the insert, carrying a file URI for the saved PNG.
        requireContext().sendBroadcast(Intent(StringDecoder.decode("", ""), Uri.fromFile(File(photoFile.path))))
    }

    internal fun downloadImage(imageUrl: String) {
        // The permission is checked on every call, so the retry from openSettings passes through
        // this same gate.
        if (PermissionReader.isPermissionGranted(requireContext(), StringDecoder.decode("", ""))) {
            Glide.with(requireContext())
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // The bitmap is handed straight to saveBitmapToGallery and not kept, which is
                    // why onLoadCleared has nothing to release.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        saveFragmentBitmap(this@SecondFragment, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Handle the case when the image is cleared from memory
                    }
                })
        } else {
            // Instead of downloading, asks the user first; its callback leads to openSettings,
            // which requests the permission and then calls downloadImage again.
            DialogHelper.getInstance().showConfirmDialog(
                requireContext(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                { dialog, which ->
                    openSettings(this,imageUrl, dialog, which)

                },
                StringDecoder.decode("", "")
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Font
        val cloudy = Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))
        // Title and subtitle share the asset font only when a typeface object was returned.
        if (null != cloudy) {
            binding.tvTitle.typeface = cloudy
            binding.tvSubtitle.typeface = cloudy

        }
        // Action
        val dataList = fakeAvatars()
        // A span count of 1 makes the staggered grid act as a plain vertical list.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.addItemDecoration(FeatureDecoration())
        val adapter = PageItem2Adapter(requireContext())
        adapter.setBeans(dataList)
        adapter.setListener(object : PageItem2Adapter.OnSubItemClickListener {
            override fun onSubItemClick(position: Int, subposition: Int) {
                // position picks the bean in dataList and subposition picks one image within that
                // bean, so both must be in range for the lists given to the adapter.
                val url = dataList[position].images[subposition]
                callShowImageDialog(this@SecondFragment,url)
            }
        })
        binding.recyclerView.adapter = adapter

    }

    class FeatureDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each side gets 10px, so two neighbouring items end up 20px apart (10 below one plus
            // 10 above the next).
            outRect.set(10, 10, 10, 10)
        }

    }
}
