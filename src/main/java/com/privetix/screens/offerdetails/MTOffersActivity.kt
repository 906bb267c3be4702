/*
 * Shows one offer's details. On creation it reads the offer id and an optional header title from
 * the intent, shows a loading dialog, asks OfferDetailsViewModel for the offer, and then observes
 * that model's success and error LiveData. A good response fills an image, a WebView description
 * and up to three optional rows; a failed or error response closes the loader and shows an
 * OptionDialog with the message. Attaching observers after the request still works, because
 * LiveData hands its latest value to an observer once it is active.
 */
package com.privetix.screens.offerdetails

import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.OfferDetailsResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimerBroadCast
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

@ActivityScoped
class MTOffersActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var mtPrefrences: MovieTimePreferences

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access, so the injected factory must already be set; that access
     * happens in getOffersDetails, after super.onCreate has run Dagger injection.
     */
    private val offerDetailsModel: OfferDetailsViewModel by viewModels { viewmodelFactory }
    /**
     * A new loader is created for each request and closed when either observer fires.
     */
    var loader: LoaderDialog? = null
    var isFRom = 0
    var offerId = ""
    var title = ""
    private var timerBroadCast: MTTimerBroadCast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_offer_detail)
        findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
        val filter: ImageButton = findViewById(R.id.filter)
        filter.visibility = View.INVISIBLE
        val titleTxt: AppCompatTextView = findViewById(R.id.titleText)
        titleTxt.visibility = View.VISIBLE
        titleTxt.text = getString(R.string.offers)
        // hasExtra only checks that the key is present, so an extra stored as null still passes
        // and toString() turns it into the text "null".
        if (this.intent.hasExtra("offerId")) {
            offerId = this.intent.getStringExtra("offerId").toString()
        }
        // Runs after the default offers title is set, so a supplied header replaces it.
        if (this.intent.getStringExtra("title_header") != null) {
            title = this.intent.getStringExtra("title_header")!!
            val titleView: AppCompatTextView = findViewById(R.id.titleText)
            titleView.text = title
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
        // Runs on every onCreate, including after rotation; the retained ViewModel's LiveData then
        // replays its last value to the newly attached observers.
        getOffersDetails()
    }

    private fun getOffersDetails() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        // Sends fixed strings together with the device id, the stored user id and offerId, which
        // stays empty when the intent carried no offer id.
        offerDetailsModel.getOffersDetails(
            "2.3", Constant().getDeviceId(this), "ANDROID",
            mtPrefrences.getString("user_id").toString(), offerId
        )
        offerDetailsModel.success.observe(this, object : Observer<OfferDetailsResponse> {
            override fun onChanged(response: OfferDetailsResponse?) {
                loader?.onDestroyView()
                // The !! throws if null is posted. Content is shown only when code is 10001 and
                // result is "success"; any other response puts its message in a dialog.
                if (response!!.code == 10001 && response.result == "success") {
                    Glide.with(this@MTOffersActivity).load(response.output.i)
                        .placeholder(R.drawable.offers_default).into(
                            findViewById<ImageView>(
                                R.id.offerImg
                            )
                        )
                    val web: WebView = findViewById(R.id.webview)
                    web.settings.javaScriptEnabled = true
                    // Wraps the description markup d in a body with justified text, which the
                    // WebView renders with JavaScript enabled.
                    val data = String.format(
                        "<html><body style=\"text-align:justify\"> %s </body></Html>", response.output.d
                    )
                    findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
                    // The same test is applied to t, vt and l: a value that is null, empty or the
                    // literal text "null" hides its row with GONE, so the row takes no space.
                    if (response.output.t != null && response.output.t != "" && response.output.t != "null" ) {
                        findViewById<AppCompatTextView>(R.id.val1).text = response.output.t;
                        findViewById<LinearLayout>(R.id.lview1).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.lview1).visibility = View.GONE
                    }
                    if (response.output.vt != null && response.output.vt != "" && response.output.vt != "null" ) {
                        findViewById<LinearLayout>(R.id.lview3).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.val3).text = "Valid Till " + response.output.vt
                    } else {
                        findViewById<LinearLayout>(R.id.lview3).visibility = View.GONE
                    }
                    if (response.output.l != null && response.output.l != "" && response.output.l != "null" ) {
                        findViewById<AppCompatTextView>(R.id.val2).text = response.output.l
                        findViewById<LinearLayout>(R.id.lview2).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.lview2).visibility = View.GONE
                    }
                    // The same HTML is also parsed into txt_view, but INVISIBLE keeps that view
                    // hidden while it still occupies layout space.
                    findViewById<TextView>(R.id.txt_view).text = Html.fromHtml(data);
                    findViewById<TextView>(R.id.txt_view).visibility = View.INVISIBLE;
                } else {
                    OptionDialog(this@MTOffersActivity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        response.msg,
                        R.string.ok,
                        R.string.no,
                        { },
                        { }).show()
                }
            }

        })
        // On the error path the loader is closed and the message is shown; message!! throws if
        // null is posted.
        offerDetailsModel.error.observe(this, { message: String? ->
            loader?.onDestroyView()
            OptionDialog(
                this,
                R.mipmap.ic_launcher,
                R.string.app_name,
                message!!,
                R.string.ok,
                R.string.no,
                { },
                { }).show()
        })
    }


}
