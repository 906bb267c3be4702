/*
 * Shows a full-screen QR code built from the "qrcode_url" intent extra and closes when the area
 * around the code is touched. onCreate sets up the window, loads the layout, draws the bitmap and
 * then wires two touch listeners.
 */
package com.privetix.screens.ticket

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.utils.Constant
import dagger.android.support.DaggerAppCompatActivity

@ActivityScoped
class TicketQRCodeActivity : DaggerAppCompatActivity() {
     var qrCodeUrl:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because the window features are fixed once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Portrait is forced only below API 26. On newer versions the orientation comes from
        // elsewhere.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        supportActionBar?.hide()

        setContentView(R.layout.activity_ticket_qr_code)
        // If the extra is missing, qrCodeUrl keeps its empty default. That makes the length check
        // below skip drawing, so the image view keeps whatever its layout sets.
        if (intent.getStringExtra("qrcode_url") != null) {
            qrCodeUrl = intent.getStringExtra("qrcode_url").toString()
        }
        println("QrCode-->"+qrCodeUrl)
        if (qrCodeUrl.length>0) {
            val bitmap = Constant().createQrCode(qrCodeUrl)
            findViewById<ImageView>(R.id.qrCode).setImageBitmap(bitmap)
        }
        // Any touch event on the background layout, including the first ACTION_DOWN, finishes the
        // activity at once.
        findViewById<RelativeLayout>(R.id.qrCodeLayout).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                finish()
                return false
            }
        })

        // Returning true consumes touches on the code image itself. Android delivers the touch to
        // the child first, so the parent layout's listener never runs and tapping the code does
        // not close the screen.
        findViewById<ImageView>(R.id.qrCode).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return true
            }
        })
    }
}
