package com.privetix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.privetix.BuildConfig
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.ticket_summary.TicketSummaryViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * App-wide values and helpers. The static values are plain fields (Constant.ET) with explicit
 * accessors (Constant.setET()/getET()) over the same storage, since callers use both forms.
 */
class Constant {

    companion object {
        /** Marks a food-only order (PaymentIntentData.fnb). */
        const val FNB = "FNB"

        /** Seat-hold duration and alert window of MTTimer, in milliseconds. */
        @JvmField
        var ET = 0

        @JvmField
        var AT = 0

        /** Number of timers started, read by ErrorViewHandler to show the refresh button. */
        @JvmField
        var timerCounter = 0

        /** Set to 1 once an OK dialog has start-aligned its subtitle (OptionDialog). */
        @JvmField
        var DISPLAY = 0

        /** 1 asks MTHomeActivity to open the My account tab; MyAccountFragment sets 3 after. */
        @JvmField
        var OPEN_MORE_FRAG = 0

        @JvmStatic
        fun getFNB(): String = FNB

        @JvmStatic
        fun getET(): Int = ET

        @JvmStatic
        fun setET(value: Int) {
            ET = value
        }

        @JvmStatic
        fun getAT(): Int = AT

        @JvmStatic
        fun setAT(value: Int) {
            AT = value
        }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun convertDpToPixel(dp: Float, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /** 120.50 gives "120.5", 120.00 gives "120". */
    fun removeTrailingZeroFormater(value: Float): String {
        return DecimalFormat("0.##").format(value.toDouble())
    }

    /** As removeTrailingZeroFormater, for the food prices. */
    fun removeTrailingZeroFormater1(value: Float): String {
        return DecimalFormat("0.##").format(value.toDouble())
    }

    /** Shows text with the given extra spacing between letters (in ems). */
    fun applyLetterSpacing(textView: TextView, text: String, spacing: Double) {
        textView.letterSpacing = spacing.toFloat()
        textView.text = text
    }

    /** "d-M-yyyy" to "dd MMM, yyyy"; text that doesn't parse is returned as it is. */
    fun changeFormat(date: String): String {
        return try {
            val parsed = SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).parse(date)
            SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(parsed!!)
        } catch (e: Exception) {
            date
        }
    }

    /** True when the installed version is older than the given one (dotted numbers). */
    fun compareVersion(activity: Activity, version: Any): Boolean {
        val installed = BuildConfig.VERSION_NAME.split(".")
        val required = version.toString().trim().split(".")
        for (i in 0 until maxOf(installed.size, required.size)) {
            val a = installed.getOrNull(i)?.toIntOrNull() ?: 0
            val b = required.getOrNull(i)?.toIntOrNull() ?: 0
            if (a != b) return a < b
        }
        return false
    }

    /** Opens the app's store page. */
    fun updateApp(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    fun createQrCode(text: String): Bitmap? {
        return try {
            val size = 512
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
            for (x in 0 until size) {
                for (y in 0 until size) {
                    bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Cuts the text to maxLines lines followed by expandText; a tap on it shows the full text
     * (and, when viewMore, a "Read Less" link that cuts it again).
     */
    fun makeTextViewResizable(textView: TextView, maxLines: Int, expandText: String, viewMore: Boolean) {
        if (textView.tag == null) {
            textView.tag = textView.text
        }
        textView.post {
            val full = textView.tag.toString()
            val layout = textView.layout ?: return@post
            val builder = SpannableStringBuilder()
            if (viewMore) {
                if (layout.lineCount <= maxLines) return@post
                val end = layout.getLineEnd(maxLines - 1)
                val cut = (end - expandText.length - 1).coerceIn(0, full.length)
                builder.append(full.subSequence(0, cut)).append(" ")
                addLink(builder, expandText) { makeTextViewResizable(textView, -1, "Read Less", false) }
            } else {
                builder.append(full).append(" ")
                addLink(builder, expandText) { makeTextViewResizable(textView, 5, "Read More", true) }
            }
            textView.text = builder
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun addLink(builder: SpannableStringBuilder, text: String, onClick: () -> Unit) {
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Ends a seat hold that ran out: tells the user and returns to the home screen, dropping the
     * booking screens from the back stack.
     */
    fun onSessionExpired(context: Activity, paymentType: String) {
        MTTimer.stopTimer()
        if (context.isFinishing) return
        OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name,
            "Your session has expired. Please select your seats again.",
            R.string.ok, R.string.no, {
                val intent = Intent(context, MTHomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
                context.finish()
            }, {}).show()
    }

    /**
     * Asks before leaving the booking summary; on yes the transaction is cancelled and the
     * user goes back to the home screen.
     */
    fun confirmDialog(
        context: Activity,
        cinemaID: String,
        transactionId: String,
        paymentType: String,
        bookingId: String,
        viewModel: ViewModel,
        userId: String
    ) {
        OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name,
            "Do you want to cancel this booking?",
            R.string.yes, R.string.no, {
                MTTimer.stopTimer()
                ErrorViewHandler.stopCounter()
                if (viewModel is TicketSummaryViewModel) {
                    viewModel.cancelTrans("2.3", getDeviceId(context), "ANDROID", userId, cinemaID, transactionId, bookingId)
                }
                val intent = Intent(context, MTHomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
                context.finish()
            }, {}).show()
    }
}
