/*
 * Shows a one-tap camera chooser: onCreateDialog labels each camera index as front or back, and
 * the tapped index goes to the host activity's onCameraSelected.
 */
package com.privetix.screens.scanner

import android.app.AlertDialog
import android.app.Dialog
import android.hardware.Camera
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Lists the device's cameras; the one tapped is handed to the hosting activity, which must
 * implement CameraSelectorDialogListener.
 */
class CameraSelectorDialogFragment : DialogFragment() {

    interface CameraSelectorDialogListener {
        fun onCameraSelected(cameraId: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = Camera.CameraInfo()
        // The array index equals the camera id, so the list position which is passed through
        // unchanged as the id; one CameraInfo object is refilled on each pass.
        val names = Array(Camera.getNumberOfCameras()) { id ->
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) "Front camera" else "Back camera"
        }
        return AlertDialog.Builder(requireActivity())
            .setTitle("Select camera")
            .setItems(names) { _, which ->
                (activity as? CameraSelectorDialogListener)?.onCameraSelected(which)
            }
            .create()
    }
}
