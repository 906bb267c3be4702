/*
 * Scans QR codes with the camera and opens a different screen depending on the path segments of
 * the scanned URI. onCreate builds the scanner view, prompt text, flash toggle and success tick in
 * code inside content_frame, restoring flash, autofocus, barcode formats and camera id from saved
 * state. onResume starts the camera and registers handleResult, and onPause stops it. handleResult
 * splits the URI path on "/": food paths post a delayed Runnable that opens the food screen,
 * cinema-session and booking paths open their screens at once, and anything else shows an
 * invalid-code message and resumes the preview. mHandler and runnable are shared between
 * handleResult and onPause, so a pending food launch can be cancelled.
 */
package com.privetix.screens.scanner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.quickbite.QuickBiteActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimerBroadCast
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.PaymentIntentData

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Receives scan results from ZXingScannerView, camera choices from the selector dialog, and clicks
 * on the back button.
 */
@ActivityScoped
class MTScannerActivity : DaggerAppCompatActivity(), ZXingScannerView.ResultHandler,
    CameraSelectorDialogFragment.CameraSelectorDialogListener, View.OnClickListener {

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mtPrefrences: MovieTimePreferences

    /**
     * Created lazily from the injected factory on first access.
     */
    private val foodViewModel: ScannerViewModel by viewModels { viewmodelFactory }
    var paymentIntentData = PaymentIntentData()
    /**
     * Bundle keys that onSaveInstanceState writes and onCreate reads back, so both sides must use
     * the same strings.
     */
    private val FLASH_STATE = "FLASH_STATE"
    private val AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE"
    private val SELECTED_FORMATS = "SELECTED_FORMATS"
    private val CAMERA_ID = "CAMERA_ID"

    var flag = 0
    var cam: Camera? = null
    var textScan: TextView? = null
    var messages: TextView? = null
    var activityName: String = ""

    private var mScannerView: ZXingScannerView? = null
    private var timerBroadCast: MTTimerBroadCast? = null
    private var mFlash: Boolean = false
    private var mAutoFocus: Boolean = false
    /**
     * -1 means no camera has been chosen; it is passed to startCamera unchanged in onResume and
     * onCameraSelected.
     */
    private var mCameraId = -1
    /**
     * Indices into ZXingScannerView.ALL_FORMATS; null or empty is replaced with every index by
     * setupFormats.
     */
    private var mSelectedIndices: ArrayList<Int>? = null
    var device_id: String? = null
    var loader: LoaderDialog? = null
    var successIMG: ImageView? = null
    /**
     * Set only in the food branch of handleResult, after runnable is assigned, so a non-null
     * mHandler means runnable is non-null as well.
     */
    var mHandler: Handler? = null
    var runnable: Runnable? = null
    var trasfer: Long = 0
    private val ALLOWED_CHARACTERS = "-0123456789qwertyuiopasdfghjklzxcvbnm"

    var cancelCam: ImageView? = null

    override fun onCreate(arg0: Bundle?) {

        super.onCreate(arg0)
        supportActionBar?.hide()

        // With no saved state the defaults are flash off, autofocus on, all formats and camera -1,
        // which are the same fallbacks used when a key is missing from the bundle.
        if (arg0 != null) {
            mFlash = arg0.getBoolean(FLASH_STATE, false)
            mAutoFocus = arg0.getBoolean(AUTO_FOCUS_STATE, true)
            mSelectedIndices = arg0.getIntegerArrayList(SELECTED_FORMATS)
            mCameraId = arg0.getInt(CAMERA_ID, -1)
        } else {
            mFlash = false
            mAutoFocus = true
            mSelectedIndices = null
            mCameraId = -1
        }

        // The layout must provide content_frame, btnBack, filter and titleText, because they are
        // looked up below without null checks.
        setContentView(R.layout.activity_pcscanner)
        textScan = TextView(this@MTScannerActivity)
        textScan!!.gravity = Gravity.CENTER
        textScan!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // Margins are raw pixels, not dp, so the text's offset varies with screen density.
        lp.setMargins(30, 120, 30, 0)
        textScan!!.layoutParams = lp
        textScan!!.setTextColor(Color.parseColor("#FFFFFF"))
        textScan!!.text = "“ORDER AT YOUR COMFORT”\n     SCAN TO ORDER"

        val contentFrame = findViewById<ViewGroup>(R.id.content_frame)
        mScannerView = ZXingScannerView(this@MTScannerActivity)
        successIMG = ImageView(this@MTScannerActivity)
        mScannerView!!.setBackgroundColor(Color.parseColor("#CCCCCC"))
        mScannerView!!.setBorderColor(resources.getColor(R.color.pvr_yellow))
        mScannerView!!.setLaserColor(resources.getColor(R.color.pvr_yellow))
        mScannerView!!.setBorderStrokeWidth(15)

        setupFormats()
        // FrameLayout draws its children in the order they are added, so the text, torch icon and
        // success tick added later all sit on top of the camera preview.
        contentFrame.addView(mScannerView)
        contentFrame.addView(textScan)

        if (intent.hasExtra("activity_name") ){
            activityName = "${intent.getStringExtra("activity_name")}"
        }
        val imgTrc = ImageView(this@MTScannerActivity)
        // The initial icon follows the restored flash state, so after rotation it matches the
        // torch that onResume re-applies.
        imgTrc.setImageResource(if (mFlash) R.drawable.flash_on else R.drawable.flash_off)
        contentFrame.addView(imgTrc)
        val lp1 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp1.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        lp1.bottomMargin = 100
        imgTrc.layoutParams = lp1

        // Flipping mFlash here also updates the value that onResume, onCameraSelected and
        // onSaveInstanceState use, so the choice survives a pause or a restart.
        imgTrc.setOnClickListener {
            mFlash = !mFlash

            if (mFlash) {
                imgTrc.setImageResource(R.drawable.flash_on)
            } else {
                imgTrc.setImageResource(R.drawable.flash_off)
            }
            mScannerView!!.flash = mFlash
        }
        successIMG!!.setBackgroundResource(R.drawable.green_success)
        successIMG!!.setImageResource(R.drawable.ic_checked)
        // Stays hidden until a food code with enough path segments is handled.
        successIMG!!.visibility = View.GONE
        contentFrame.addView(successIMG)
        successIMG!!.scaleType = ImageView.ScaleType.CENTER
        val lp2 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp2.gravity = Gravity.CENTER
        successIMG!!.layoutParams = lp2
        (findViewById<View>(R.id.btnBack) as ImageView).setImageResource(R.drawable.back)
        (findViewById(R.id.filter) as ImageButton).visibility = View.INVISIBLE

        (findViewById(R.id.titleText) as AppCompatTextView).visibility = View.VISIBLE
        (findViewById(R.id.titleText) as AppCompatTextView).setText("SCAN FOOD QR CODE");

        findViewById<ImageView>(R.id.btnBack).setOnClickListener(this)

    }

    override fun onResume() {
        // Resetting the prompt and hiding the tick means that returning from a screen opened by a
        // scan shows a fresh scanner.
        textScan!!.text = "“ORDER AT YOUR COMFORT”\n    SCAN TO ORDER"
        if (successIMG != null) {
            successIMG!!.visibility = View.GONE
        }

        super.onResume()

        // After decoding a code, the scanner delivers no further results until resumeCameraPreview
        // is called, which the invalid-code branches do.
        mScannerView!!.setResultHandler(this) // Register ourselves as a handler for scan results.
        mScannerView!!.startCamera(mCameraId) // Start camera on resume
        mScannerView!!.flash = mFlash
        mScannerView!!.setAutoFocus(mAutoFocus)
    }

    /**
     * Stores the same four values that onCreate restores.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        state.putBoolean(FLASH_STATE, mFlash)
        state.putBoolean(AUTO_FOCUS_STATE, mAutoFocus)
        state.putIntegerArrayList(SELECTED_FORMATS, mSelectedIndices)
        state.putInt(CAMERA_ID, mCameraId)
    }

    override fun handleResult(rawResult: Result) {
        textScan!!.text = "“ORDER AT YOUR COMFORT”\n    SCAN TO ORDER"
        // Cancels a food launch still pending from an earlier scan, so only the latest scan leads
        // to a new screen.
        if (mHandler != null) {
            mHandler!!.removeCallbacks(runnable!!)
            mHandler!!.removeCallbacksAndMessages(this)
        }


        if (rawResult.text.toString() != null) {
            textScan!!.text = ""
            try{
            var uri = Uri.parse("${rawResult.text}")
            uri.getAuthority()
            // An opaque URI has no path, so !! throws here and the catch below shows the
            // invalid-code message.
            val path = uri.getPath()!!
            // The segments of the scanned URI path decide which screen opens
            val split = path.split("/".toRegex()).toTypedArray()
                // Bound to the looper of the calling thread; the delayed Runnable runs there.
                val mainHandler = Handler()
                val foodScreenDelay: Long? = 300L
                println("Result-->${path}---${split.size}")
                // The checks use contains on the whole path and run in this order, so a path
                // holding both "food" and "booking" opens the food screen.
                if (path.contains("food")) {
                        runnable = Runnable {
                            // Index 0 is the empty string before the leading slash and index 1 is
                            // the keyword, so the cinema, audi and seat are at indices 2, 3 and 4.
                            if (split.size == 5) {
                                successIMG!!.visibility = View.VISIBLE
                                val intent1 = Intent(this, MTFoodActivity::class.java)
                                val chkoutData = PaymentIntentData()
                                intent1.putExtra("from", "scan")
                                chkoutData.cinemaID = split.get(2)
                                chkoutData.paymentType = "inTheatre"
                                chkoutData.name = ""
                                chkoutData.fnb = Constant.FNB
                                chkoutData.isSessionActive = true
                                intent1.putExtra("ticket_booking_details", chkoutData)
                                intent1.putExtra("SEAT", split.get(4))
                                intent1.putExtra("AUDI", split.get(3))
                                startActivity(intent1)

                            } else if (split.size > 2) {
                                successIMG!!.visibility = View.VISIBLE
                                val intent1 = Intent(this, MTFoodActivity::class.java)
                                val chkoutData = PaymentIntentData()
                                intent1.putExtra("from", "pscan")
                                chkoutData.cinemaID = split.get(2)
                                chkoutData.paymentType = "inTheatre"
                                chkoutData.name = ""
                                chkoutData.fnb = Constant.FNB
                                chkoutData.isSessionActive = true
                                intent1.putExtra("ticket_booking_details", chkoutData)
                                intent1.putExtra("SEAT", "")
                                intent1.putExtra("AUDI", "")
                                startActivity(intent1)
                            } else {
                                successIMG!!.visibility = View.GONE
                                textScan!!.text = "Invalid QR code!\nTry a new one or try again"
                                mScannerView!!.resumeCameraPreview(this@MTScannerActivity)
                            }

                        }
                        mHandler = mainHandler
                        // The 300 ms delay lets the success tick appear before the next screen
                        // opens. onPause or a new scan removes the Runnable before it fires, and
                        // any exception inside it happens outside this try block.
                        mainHandler.postDelayed(runnable!!, foodScreenDelay!!)
                }else if (path.contains("cinemasessions")) {

                    // Needs at least five segments: index 2 is stored as both the city name and
                    // the city id, index 3 is the cinema name and index 4 is the cinema id. A
                    // shorter path throws and is caught below.
                    val intent = Intent(this, MTCinemaActivity::class.java)
                    intent.putExtra("cinemaID", split.get(4))
                    intent.putExtra("cinemaName", split.get(3))
                    mtPrefrences.putString("selectedCityName", split.get(2))
                    mtPrefrences.putString("selectedCityId", split.get(2))
                    intent.putExtra("lat", "0.0")
                    intent.putExtra("lng", "0.0")
                    startActivity(intent)
                }
                else if (path.contains("booking"))
                {
                    // Only index 2, the cinema id, is read, so "/booking" alone throws and is
                    // caught below.
                    val intent = Intent(this, QuickBiteActivity::class.java)
                    intent.putExtra("cinemaID", split.get(2))
                    startActivity(intent)
                }


                else {
                    successIMG!!.visibility = View.GONE
                    textScan!!.text = "Invalid QR code!\nTry a new one or try again"
                    mScannerView!!.resumeCameraPreview(this@MTScannerActivity)
                }
            }
            catch (e: Exception)
            {
                // Catches parse, null and index failures from the immediate branches, shows the
                // invalid-code text and re-arms the scanner for another result.
                successIMG!!.visibility = View.GONE
                textScan!!.text = "Invalid QR code!\nTry a new one or try again"
                mScannerView!!.resumeCameraPreview(this@MTScannerActivity)
            }

        }
            else {
            Toast.makeText(this@MTScannerActivity, "Invalid Coupon", Toast.LENGTH_LONG).show()
        }

    }


    override fun onClick(v: View) {
        when (v.getId()) {

            // Opens the home screen and finishes this one, so it is not left on the back stack.
            R.id.btnBack -> { // Back to the home screen

                this.startActivity(Intent(this, MTHomeActivity::class.java))
                this.finish()
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The new id is kept for later onResume calls and for saved state. Flash and autofocus are
     * applied again after the restart so they match the current fields.
     */
    override fun onCameraSelected(cameraId: Int) {
        mCameraId = cameraId
        mScannerView!!.startCamera(mCameraId)
        mScannerView!!.flash = mFlash
        mScannerView!!.setAutoFocus(mAutoFocus)
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while paused; onResume starts it again.
        mScannerView!!.stopCamera()           // Stop camera on pause
        // Removes a pending food launch so it cannot open a screen while this activity is paused.
        if (mHandler != null) {
            mHandler!!.removeCallbacks(runnable!!)
            mHandler!!.removeCallbacksAndMessages(this)
        }

    }

    /**
     * Example: with saved indices [0, 3], only ALL_FORMATS[0] and ALL_FORMATS[3] are decoded; with
     * null, every index is filled in first and all formats are used.
     */
    fun setupFormats() {
        val formats = ArrayList<BarcodeFormat>()
        if (mSelectedIndices == null || mSelectedIndices!!.isEmpty()) {
            mSelectedIndices = ArrayList()
            for (i in ZXingScannerView.ALL_FORMATS.indices) {
                mSelectedIndices!!.add(i)
            }
        }

        for (index in mSelectedIndices!!) {
            formats.add(ZXingScannerView.ALL_FORMATS[index])
        }
        // In onCreate mScannerView is already assigned, so the formats take effect here; the check
        // only matters for calls made before that point.
        if(mScannerView != null) {
            mScannerView!!.setFormats(formats)
        }
    }

    /**
     * Pauses the preview and shows the camera_error layout as a full-screen popup; its cancel icon
     * dismisses the popup and resumes scanning with this activity as the handler.
     */
    private fun CameraPopup() {

        mScannerView!!.stopCameraPreview()
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(
            R.layout.camera_error,
            findViewById<ViewGroup>(R.id.newone)
        )

        cancelCam = popupView.findViewById<View>(R.id.cancelCam) as ImageView

        // Creating the PopupWindow
        val mPopupWindow = PopupWindow()
        mPopupWindow.contentView = popupView
        mPopupWindow.height = WindowManager.LayoutParams.MATCH_PARENT
        mPopupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0)
        // Focusability is changed after showing, so update() is needed to apply it to the popup
        // that is already on screen.
        mPopupWindow.isFocusable = true
        mPopupWindow.update()
        cancelCam!!.setOnClickListener {
            mPopupWindow.dismiss()
            mScannerView!!.resumeCameraPreview(this@MTScannerActivity)
        }

    }
}
