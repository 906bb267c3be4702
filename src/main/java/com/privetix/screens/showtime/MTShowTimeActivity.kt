/*
 * Shows the cinema sessions for one movie, with a strip of booking days and a list of cinemas.
 * onCreate reads the movie extras and calls getLocation. getLocation calls showSession either at
 * once or from the location callback. showSession asks ShowTimeViewModel for sessions, and its
 * LiveData observers fill the screen. Tapping a day stores its date in date_time and calls
 * showSession again. Between calls the class keeps latitude, longitude, date_time, tag, count and
 * the loader in fields, so the order of these calls matters.
 */
package com.privetix.screens.showtime

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privetix.R
import com.privetix.adapters.ShowSelectionAdapter
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.ShowSessionResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OnLocationUpdate
import com.privetix.utils.OptionDialog

import dagger.android.support.DaggerAppCompatActivity

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

@ActivityScoped
class MTShowTimeActivity : DaggerAppCompatActivity(), ShowSelectionAdapter.RecycleViewItemClickListener {

  /**
   * Dagger injects this factory before onCreate runs, and the viewModels delegate below needs it
   * on first access.
   */
  @Inject
  lateinit var viewmodelFactory: ViewModelProvider.Factory
  @Inject
  lateinit var consultantPreferences: MovieTimePreferences

  private val showtimeModel: ShowTimeViewModel by viewModels { viewmodelFactory }
  var count = 0
  /**
   * These hold whole degrees and stay 0 until a location arrives, so a request sent without GPS
   * carries 0 and 0.
   */
  private var latitude = 0
  private var longitude = 0

  /**
   * This is the date sent with the session request. It stays empty for the first request and takes
   * a day's dt once the day strip is built or a day is tapped.
   */
  private var date_time = ""
  /**
   * Holds the day number and the uppercased full weekday, joined as "d - WDF".
   */
  private var sharingDate = ""
  private var movieId = ""
  private var masterMovieId = ""
  private var movieName = ""
  private var language = ""
  /**
   * Used as the fragment tag for the loader dialog. A day tap sets it to "call" plus the chosen
   * date.
   */
  var tag = "call"
  private var sessionLoader: LoaderDialog? = null
  /**
   * Makes sure showSession registers the LiveData observers only on its first call.
   */
  private var sessionObserved = false


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.hide()
    setContentView(R.layout.activity_showtime)
    
    
    // The title and the other extras are read only when movieId is present. Without it, movieId
    // stays empty and the request is still sent.
    if (intent.getStringExtra("movieId") != null) {
      movieId = intent.getStringExtra("movieId").toString()
      if (intent.hasExtra("masterMovieId")) {
        masterMovieId = intent.getStringExtra("masterMovieId").toString()
      }

      if (intent.hasExtra("movieName")) {
        movieName = intent.getStringExtra("movieName").toString()
      }
      if (intent.hasExtra("language")) {
        language = intent.getStringExtra("language").toString()
      }

      findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
      findViewById<ImageButton>(R.id.filter).visibility = View.INVISIBLE
      findViewById<AppCompatTextView>(R.id.titleText).text = movieName
    }
    // The banner is shown only when the stored "cvd" value is the exact string "true".
    if(consultantPreferences.getString("cvd") == "true"){
      findViewById<LinearLayout>(R.id.movieCovid).visibility = View.VISIBLE
    }else{
      findViewById<LinearLayout>(R.id.movieCovid).visibility = View.GONE
    }

    findViewById<ImageView>(R.id.btnBack).setOnClickListener {
      onBackPressed()
    }

    // Called after the views are set up, because the response handlers fill those views.
    getLocation()

    findViewById<TextView>(R.id.readMore).setOnClickListener {
      covidInstructions()
    }
  }


  /**
   * Once the tracker is enabled, the request waits for the location callback. Otherwise it goes
   * out at once with the current coordinates.
   */
  private fun getLocation() {
    val locationChecker = LocationChecker(this, onLocationUpdate)
    if (locationChecker.isGPSTrackerEnable()) {
      locationChecker.getLocation()
    } else {
      showSession()
    }
  }

  var onLocationUpdate = object : OnLocationUpdate {
    override fun onLocationUpdate(lat: Double, lang: Double, location: Location?) {
      try {
        // Rounds to two decimals with US symbols so the text always parses back with a dot. For
        // example, 12.9716 becomes "12.97", then 12.97, and toInt truncates it to 12. A value of
        // -77.59 becomes -77.
        val df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))

        // coordinates are sent to the server as whole degrees
        latitude = java.lang.Double.valueOf(df.format(lat)).toInt()
        longitude = java.lang.Double.valueOf(df.format(lang)).toInt()

        println("isGPSEnabled" + latitude + "kkdvmk->" + longitude)
      } catch (e: Exception) {
      }
      // Runs even if parsing failed, so the request is still sent with the previous coordinates.
      showSession()
    }
  }

  private fun showSession() {

    // Each call shows a new loader and keeps it in sessionLoader, so the observers close the
    // loader from the latest request.
    var loaderDialog = LoaderDialog(R.string.pleasewait)
    loaderDialog.show(supportFragmentManager, tag)
    sessionLoader = loaderDialog

    showtimeModel.showSession(
        "2.3",
        Constant().getDeviceId(this),
        "ANDROID",
        "${consultantPreferences.getString("selectedCityName")}",
        "${consultantPreferences.getString("user_id")}",
        movieId, latitude.toString(), longitude.toString(), date_time
    )

    // Later calls only start a new request. Observing again would add another observer on each day
    // tap, and each response would then be handled more than once.
    if (sessionObserved) return
    sessionObserved = true
    showtimeModel.success.observe(this, Observer<ShowSessionResponse> { response ->
      sessionLoader?.onDestroyView()
      // Both the result text and code 10001 must match. Any other response shows its msg in a
      // dialog with no-op buttons.
      if (response.result == "success" && response.code == 10001) {
        // the day strip is built only from the first successful response
        if (count == 0) {
          createDayHorizontalScrollView(response.output.dys)
          count = 1

          if (consultantPreferences.getBoolean("ctnc")) {
            showPopup(response.output.btnc)
          }
        }

        // A new adapter replaces the list on every successful response, including those for days
        // tapped later. The day strip stays as it is.
        val cinemaListAdapter = ShowSelectionAdapter(
            this,
            response.output.cinemas,
            movieName,
            response.output.adlt,
            this
        )
        val linearLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.showsList).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.showsList).adapter = cinemaListAdapter
      } else {
        OptionDialog(this,
            R.mipmap.ic_launcher,
            R.string.app_name, response.msg,
            R.string.ok,
            R.string.no,
            {},
            {}).show()
      }
    })

    // Errors close the same loader and show the message in a dialog with no-op buttons.
    showtimeModel.error.observe(this, Observer<String> { error ->
      sessionLoader?.onDestroyView()
      OptionDialog(
          this,
          R.mipmap.ic_launcher,
          R.string.app_name,
          error,
          R.string.ok,
          R.string.no, {}, {}).show()
    })
  }

  /**
   * Uses R.string.ok as the dialog title and the server text btnc as the body.
   */
  private fun showPopup(btnc: String) {
    OptionDialog(
        this,
        R.mipmap.ic_launcher,
        R.string.ok,
        btnc, R.string.ok, R.string.no, {}, {}).show()
  }

  /**
   * Removes the old day views first, so calling this again does not duplicate the strip.
   */
  private fun createDayHorizontalScrollView(bookingDays: ArrayList<ShowSessionResponse.Dy>) {
    findViewById<LinearLayout>(R.id.llScrollParent).removeAllViews()

    if (bookingDays.size > 0) {
      // The first day's dt becomes the date for later requests until the user taps another day.
      date_time = bookingDays.get(0).dt
    }
    var viewListForDates = arrayListOf<View>()
    println("bookingDays4" + bookingDays.toString() + bookingDays.size)
    // the first day starts out selected
    var shouldSelect = true;
    for (bookingDay in bookingDays) {
      // Each view keeps its Dy in tag, and the click handler reads the model back from there.
      var convertView = LayoutInflater.from(applicationContext).inflate(R.layout.bookshow_days_item, null)
      convertView.tag = bookingDay
      val layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.MATCH_PARENT
      )
      val tvShowDateText = convertView.findViewById<TextView>(R.id.tvShowDate)
      val tvShowDayText = convertView.findViewById<TextView>(R.id.tvShowDay)
      if (shouldSelect) {
        shouldSelect = false
        bookingDay.selected = true
        sharingDate = "${bookingDay.d.toString()} - ${bookingDay.wdf!!.toUpperCase()}"
        convertView.setBackgroundResource(R.drawable.blue_rectangle)
        tvShowDateText.setTextColor(Color.parseColor("#ffffff"))
        tvShowDayText.setTextColor(Color.parseColor("#ffffff"))
      } else {
        bookingDay.selected = false
        convertView.setBackgroundResource(R.color.transparent1)
        tvShowDateText.setTextColor(Color.parseColor("#3f495f"))
        tvShowDayText.setTextColor(Color.parseColor("#3f495f"))
      }
      // The margin is a raw pixel value, not a dp value.
      layoutParams.marginEnd = 15
      convertView.layoutParams = layoutParams
      tvShowDateText.text = if (bookingDay.d != null) bookingDay.d else ""
      tvShowDayText.text = bookingDay.wd!!.toUpperCase()
      findViewById<LinearLayout>(R.id.llScrollParent).addView(convertView)

      viewListForDates.add(convertView)

      convertView.setOnClickListener {
        val bookingModel = it.tag as ShowSessionResponse.Dy
        // Tapping the day that is already selected does nothing, so no request is repeated.
        if (!bookingModel.selected) {
          // The selection is matched on d, so the tapped day and any day with the same d end up
          // selected.
          bookingDays.forEach { it.selected = it.d == bookingModel.d }
          val p = it.parent
          p.requestChildFocus(it, it)
          focusOnView(it, findViewById<HorizontalScrollView>(R.id.rl))
          // Resets every day view to the unselected colours before it highlights the tapped one.
          for (convertView1 in viewListForDates) {
            convertView1.setBackgroundResource(R.color.transparent1)
            convertView1.findViewById<TextView>(R.id.tvShowDate).setTextColor(Color.parseColor("#3f495f"))
            convertView1.findViewById<TextView>(R.id.tvShowDay).setTextColor(Color.parseColor("#3f495f"))
          }
          it.setBackgroundResource(R.drawable.blue_rectangle)
          val date = it.findViewById<TextView>(R.id.tvShowDate)
          val day = it.findViewById<TextView>(R.id.tvShowDay)

          sharingDate = "${date.text.toString()} - ${bookingModel.wdf!!.toUpperCase()}"
          date.setTextColor(Color.parseColor("#ffffff"))
          day.setTextColor(Color.parseColor("#ffffff"))
          date_time = bookingModel.dt
          // Changes the loader tag to match the new date, then fetches that date's sessions.
          tag = "call" + date_time
          showSession()
        }

      }
    }

  }

  private fun focusOnView(currentView: View, rl: HorizontalScrollView) {
    // Posted so that left, right and width are read after the pending layout pass.
    Handler().post(Runnable {
      val scrollToLeftEdge: Int = currentView.left
      val scrollToRightEdge: Int = currentView.right
      val scrollViewWidth: Int = rl.width
      // Centres the view. For example, left 300, right 400 and width 200 give (700 - 200) / 2 =
      // 250, so the viewport shows 250 to 450, centred on 350.
      val scrollToMiddle: Int = (scrollToLeftEdge + scrollToRightEdge - scrollViewWidth) / 2
      rl.smoothScrollTo(scrollToMiddle, 0)
    })
  }

  private fun covidInstructions() {


    val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
    dialog.setContentView(R.layout.covid_sheet)
    dialog.setCanceledOnTouchOutside(true)

    val cross_Icon: ImageView? = dialog.findViewById(R.id.crossView)
    val bottom = dialog.findViewById<LinearLayout>(R.id.bottom)

    val bottomSheetBehavior = BottomSheetBehavior.from<android.view.View>(bottom!!)

    // The peek height is set to the full window height and the state to expanded, so the sheet
    // opens at its full height.
    bottomSheetBehavior.peekHeight = windowHeight
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

    dialog.show()


    if (cross_Icon != null) {
      cross_Icon.setOnClickListener {
        dialog.dismiss()
      }
    }
  }

  /**
   * Read from the display metrics each time it is accessed.
   */
  private val windowHeight: Int
    get() {
      val displayMetrics = DisplayMetrics()
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      return displayMetrics.heightPixels
    }

  /**
   * After the default back handling, opens the home screen and then finishes this activity.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    startActivity(Intent(this, MTHomeActivity::class.java))
    finish()
  }

  override fun onItemClick(city: ShowSessionResponse.Cinema) {
  }


}
