/*
 * Runs a photo pick in two steps: selectImage opens a three-option menu and starts the camera or
 * gallery app with REQUEST_CAMERA or REQUEST_GALLERY, and onActivityResult later matches those
 * same codes to decode the picture. The host must forward its onActivityResult to this object,
 * since nothing else connects the two steps.
 */
package com.privetix.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream

/**
 * Lets the user take a photo or pick one from the gallery for the profile picture. The result
 * arrives through the activity's onActivityResult, which hands it to [onActivityResult]; the
 * picture is shown in the given ImageView, saved as a JPEG in the app's cache and passed to the
 * listener.
 */
class PhotoUtils(
    private val activity: Activity,
    private val listener: OnImageSelectListener,
    private val anchorView: View,
    refreshListener: ViewRefreshListener
) {

    interface OnImageSelectListener {
        fun onImageSelect(bitmap: Bitmap?, file: File?)
    }

    companion object {
        const val REQUEST_CAMERA = 301
        const val REQUEST_GALLERY = 302
    }

    fun selectImage(activity: Activity) {
        val options = arrayOf("Take Photo", "Choose from Gallery", "Cancel")
        AlertDialog.Builder(activity)
            .setTitle("Add Photo")
            .setItems(options) { dialog, which ->
                when (which) {
                    // Positions follow the options array: 0 is the camera, 1 the gallery, and 2
                    // (Cancel) only closes the menu.
                    0 -> start(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
                    1 -> start(activity, Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .setType("image/*"), REQUEST_GALLERY)
                    else -> dialog.dismiss()
                }
            }
            .show()
    }

    private fun start(activity: Activity, intent: Intent, requestCode: Int) {
        // Checking resolveActivity first avoids an ActivityNotFoundException when no installed app
        // handles the intent; the user sees a Snackbar instead.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            Snackbar.make(anchorView, "No app found to pick a photo", Snackbar.LENGTH_SHORT).show()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, imageView: ImageView) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        // Any other request code returns at once, so the host can forward every result here
        // without filtering.
        val bitmap: Bitmap? = when (requestCode) {
            // With no output URI given, the camera intent returns only a small thumbnail Bitmap in
            // the "data" extra.
            REQUEST_CAMERA -> data.extras?.get("data") as? Bitmap
            REQUEST_GALLERY -> data.data?.let { uri ->
                activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            else -> return
        }
        if (bitmap == null) {
            Snackbar.make(anchorView, "Could not read the photo", Snackbar.LENGTH_SHORT).show()
            return
        }
        imageView.setImageBitmap(bitmap)
        // The millisecond timestamp gives each pick its own file name in cacheDir.
        val file = File(activity.cacheDir, "profile_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws; the JPEG quality is 90 on a 0 to 100
        // scale.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        listener.onImageSelect(bitmap, file)
    }
}
