/*
 * Shows the showtimes of one cinema. The cinema comes from intent extras or from a deep-link path,
 * which overrides the extras. A first session request is sent once a location is known, or at once
 * when GPS tracking is off. The result arrives through one pair of observers on CinemaViewModel.
 * The first successful response builds the day strip, and every later one, such as after a day
 * tap, only replaces the session list. The shared fields date_time, latt, lon, dataList and count
 * carry state between these steps.
 */
package com.privetix.screens.cinema

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privetix.R
import com.privetix.adapters.CinemaDetailsAdapter
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.CinemaSessionResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OnLocationUpdate
import com.privetix.utils.OptionDialog

import dagger.android.support.DaggerAppCompatActivity

import kotlinx.android.synthetic.main.activity_cinema_showtime.*

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

@ActivityScoped
class MTCinemaActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs only when cinemaViewModel is first read, in showSession, by which
     * time Dagger has filled viewmodelFactory during onCreate.
     */
    private val cinemaViewModelDelegate = viewModels<CinemaViewModel> { viewmodelFactory }
    private val cinemaViewModel: CinemaViewModel by cinemaViewModelDelegate
    /**
     * Empty on the first request; set to the first booking day's dt when the strip is built, and
     * to the tapped day's dt after that.
     */
    private var date_time: String = ""
    private var cinemaId: String = ""
    private var cinemaName: String = ""
    /**
     * Start as the intent's "lat"/"lng" extras; replaced by rounded coordinates when a location
     * update arrives.
     */
    private var latt: String = ""
    private var lon: String = ""
    var loader: LoaderDialog? = null
    /**
     * Output of the latest successful response; the directions button reads its lat and lang.
     */
    var dataList: CinemaSessionResponse.Output? = null
    var locationChecker: LocationChecker? = null
    /**
     * Stays 0 until the first successful response, then 1, so the day strip, address, distance and
     * popup are set up only once.
     */
    var count: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        setContentView(R.layout.activity_cinema_showtime)
        if (intent.getStringExtra("cinemaID") != null) {
            cinemaId = intent.getStringExtra("cinemaID").toString()
            if (intent.hasExtra("cinemaName")) {
                cinemaName = intent.getStringExtra("cinemaName").toString()
            }
            latt = intent.getStringExtra("lat").toString()
            lon = intent.getStringExtra("lng").toString()

            btnBack.setImageResource(R.drawable.back)
            filter.visibility = View.INVISIBLE

            titleText.text = cinemaName
        }
        // The preference is stored as a string, so only the exact text "true" shows the banner.
        if (consultantPreferences.getString("cvd")=="true"){
            cinemaCovid.visibility= View.VISIBLE

        }else{
            cinemaCovid.visibility= View.GONE
        }

        val action: String? = intent.action
        val data: Uri? = intent.data
        if(data!=null) {
            val path = data.path
            // The path splits on "/", so a leading slash gives an empty first part. For
            // "/x/city/some-cinema/42" the parts are "", "x", "city", "some-cinema", "42". A path
            // with fewer than five parts is ignored.
            val pathParts = path!!.split("/")
            if (pathParts.size > 4) {
            // The third path part is stored under both city keys; showSession sends the
            // selectedCityName value.
            consultantPreferences.putString("selectedCityName",pathParts[2])
            consultantPreferences.putString("selectedCityId",pathParts[2])
            cinemaId=pathParts[4]
            cinemaName = pathParts[3].replace("-", " ")

            titleText.text = cinemaName
            }
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }

        // Called after all views are set up, because it leads, now or from the location callback,
        // to the first session request.
        getLocation()

        directinBtn.setOnClickListener {
            var uri: Uri? = null

            // With GPS tracking on, a maps web URL with a destination is built; otherwise a geo
            // URI. Both use dataList's coordinates.
            if(locationChecker?.isGPSTrackerEnable() == true) {
                uri = Uri.parse("http://maps.google.com/maps?daddr=&daddr=${dataList?.lat},${dataList?.lang?:null}&hl=zh&t=m&dirflg=d")
            } else {
                uri = Uri.parse("geo:${dataList?.lat},${dataList?.lang}?q=${dataList?.lat},${dataList?.lang?:null}")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            // The intent is limited to the maps package, so startActivity throws when that app is
            // missing; the catch shows a dialog instead.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                OptionDialog(
                    this@MTCinemaActivity, R.mipmap.ic_launcher,
                    R.string.app_name, "Unable to open Google Maps Application",
                    R.string.ok, R.string.no,
                    {

                    }
                ) {

                }.show()
            }
        }

        readMore.setOnClickListener {
            covidInstructions()
        }

    }

    private fun getLocation() {
        // With GPS on, loading waits for onLocationUpdate; otherwise showSession runs at once with
        // the intent's coordinates.
        locationChecker = LocationChecker(this, onLocationUpdate)
        if(locationChecker?.isGPSTrackerEnable() == true) {
            locationChecker?.getLocation()
        } else {
            showSession()
        }
    }

    /**
     * Initialised with the instance, before onCreate, so it is set by the time getLocation passes
     * it to LocationChecker.
     */
    var onLocationUpdate = object: OnLocationUpdate {
        override fun onLocationUpdate(lat:Double, lang: Double, location: Location?) {
            try {
                val df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                latt = df.format(lat).toDouble().toString()
                lon = df.format(lang).toDouble().toString()
            } catch (e: Exception) {

            }

            showSession()

        }
    }

    private fun showSession() {
        // Each call creates a new loader; the field keeps only the latest, which is the one the
        // observers close.
        loader = LoaderDialog(R.string.pleasewait).apply {
            show(supportFragmentManager, null)
        }
        cinemaViewModel.cinemaSession(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            consultantPreferences.getString("selectedCityName").toString(),
            consultantPreferences.getString("user_id").toString(),
            cinemaId,
            latt,
            lon,
            date_time
        )
        // showSession runs again on every day tap, so observers are added only on the first call;
        // later responses reach the same observers.
        if (!cinemaViewModel.success.hasObservers()) {
        cinemaViewModel.success.observe(this, Observer {
            loader?.onDestroyView()
            // Only this result and code pair counts as success; any other response shows its msg
            // in a dialog.
            if (it.result == "success" && it.code == 10001) {
                dataList = it.output
                if (count == 0) {
                    createDayHorizontalScrollView(it.output.bd)
                    count = 1
                    tvlocation.text = it.output.addr
                    tvDistance.text = it.output.d
                    // The popup text btnc is shown only when the "ctnc" preference is true, and
                    // only on the first success.
                    if (consultantPreferences.getBoolean("ctnc")) {
                        showPopup(it.output.btnc)
                    }
                }

                // A new adapter and layout manager are set on each response, replacing the whole
                // list.
                val adapter = CinemaDetailsAdapter(this, it.output.childs)

                val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

                cinema_showsList.layoutManager = layoutManager
                cinema_showsList.adapter = adapter
            } else {
                OptionDialog(
                    this@MTCinemaActivity, R.mipmap.ic_launcher,
                    R.string.app_name, it.msg,
                    R.string.ok, R.string.no,
                    {

                    }
                ) {

                }.show()
            }

        })
        // The error LiveData carries a message string, shown as is.
        cinemaViewModel.error.observe(this, Observer {
            loader?.onDestroyView()
            OptionDialog(
                this@MTCinemaActivity, R.mipmap.ic_launcher,
                R.string.app_name, it,
                R.string.ok, R.string.no,
                {

                }
            ) {

            }.show()
        })
        }
    }

    private fun showPopup(btnc: String) {
        // Uses R.string.ok as the dialog title.
        OptionDialog(
            this, R.mipmap.ic_launcher,
            R.string.ok, btnc,
            R.string.ok, R.string.no,
            {

            }
        ) {}.show()
    }

    private fun createDayHorizontalScrollView(bookingDays: ArrayList<CinemaSessionResponse.Bd>) {
        // Clears old day views first, so a rebuild never duplicates items.
        llScrollParent.removeAllViews()

        if (bookingDays.size > 0) {
            // Sets the date without reloading; later requests use this day until another is
            // tapped.
            date_time = bookingDays.get(0).dt
        }
        val viewListForDates: ArrayList<View> = ArrayList<View>()
        System.out.println("bookingDays4${bookingDays.toString()}${bookingDays.size}")
        // Only the first day starts selected; the flag is cleared after that item.
        var isSelectedFlag = true
        for (bd in bookingDays) {

            val view = LayoutInflater.from(applicationContext).inflate(R.layout.bookshow_days_item, null)
            // The tag carries the day's Bd so the click handler can read back its dt and selection
            // state.
            view.setTag(bd)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            val tvShowDate: TextView = view.findViewById(R.id.tvShowDate);
            val tvShowDay: TextView = view.findViewById(R.id.tvShowDay);

            if (isSelectedFlag) {
                bd.selected = true
                view.setBackgroundResource(R.drawable.blue_rectangle)
                tvShowDate.setTextColor(Color.parseColor("#ffffff"))
                tvShowDay.setTextColor(Color.parseColor("#ffffff"))
                isSelectedFlag = false
            } else {
                bd.selected = false
                view.setBackgroundResource(R.color.transparent1)
                tvShowDate.setTextColor(Color.parseColor("#3f495f"))
                tvShowDay.setTextColor(Color.parseColor("#3f495f"))
            }
            params.marginEnd = 15;
            view.layoutParams = params
            tvShowDate.text = bd?.d?:""
            tvShowDay.text = bd.wd.toUpperCase()
            llScrollParent.addView(view)

            viewListForDates.add(view)



            view.setOnClickListener {

                val bookingDay: CinemaSessionResponse.Bd = view.tag as CinemaSessionResponse.Bd

                // Tapping the selected day does nothing; this also avoids a redundant reload.
                if (bookingDay.selected == false) {

                    for (tempBookingDay in bookingDays) {
                        // Days are matched by their d text, not by object identity.
                        if (tempBookingDay.d == bookingDay.d) {
                            tempBookingDay.selected = true
                        } else {
                            tempBookingDay.selected = false
                        }
                    }


                    // Asks the parent to treat this view as the focused child; focusOnView then
                    // scrolls rl.
                    view.parent.requestChildFocus(view, view)

                    focusOnView(view, rl)

                    // The loop variable shadows the tapped view; all days are restyled as
                    // unselected, then the tapped one is restyled as selected below.
                    for (view in viewListForDates) {
                        view.setBackgroundResource(R.color.transparent1)
                        val tvShowDate: TextView = view.findViewById(R.id.tvShowDate);
                        val tvShowDay: TextView = view.findViewById(R.id.tvShowDay);
                        tvShowDate.setTextColor(Color.parseColor("#3f495f"))
                        tvShowDay.setTextColor(Color.parseColor("#3f495f"))
                    }
                    view.setBackgroundResource(R.drawable.blue_rectangle)
                    val tvShowDate: TextView = view.findViewById(R.id.tvShowDate);
                    val tvShowDay: TextView = view.findViewById(R.id.tvShowDay);
                    tvShowDate.setTextColor(Color.parseColor("#ffffff"))
                    tvShowDay.setTextColor(Color.parseColor("#ffffff"))


                    // A new day was selected, reload its sessions
                    date_time = bookingDay.dt
                    // count is already 1, so the response replaces only the list and does not
                    // rebuild the strip, which would reset the selection to the first day.
                    showSession()


                }
            }
        }
    }

    private fun focusOnView(view: View, scrollView: HorizontalScrollView) {
        // Posted so it runs after the current layout pass, when left, right and width are set.
        Handler().post(Runnable {
            val vLeft = view.left
            val vRight = view.right
            val sWidth = scrollView.width
            // Scrolls so the view's centre sits at the middle. Example: left 300, right 400, width
            // 500 gives (700 − 500) / 2 = 100.
            scrollView.smoothScrollTo(((vLeft + vRight - sWidth) / 2), 0)
        })
    }

    private fun covidInstructions() {
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(R.layout.covid_sheet)
        dialog.setCanceledOnTouchOutside(true)
        val crossView = dialog.findViewById<ImageView>(R.id.crossView)
        val bottomSheet = dialog.findViewById<LinearLayout>(R.id.bottom)
        // Requires the covid_sheet layout to contain a LinearLayout with id bottom.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        // A peek height equal to the full display height, plus the expanded state, opens the sheet
        // fully.
        behavior.peekHeight = getWindowHeight()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
        if (crossView != null) {
            crossView.setOnClickListener { dialog.dismiss() }
        }


    }
    private fun getWindowHeight(): Int {

        val displayMetrics = DisplayMetrics()
        val windowsmanager= windowManager
        // Returns the default display's height in pixels, read from its metrics.
        windowsmanager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
