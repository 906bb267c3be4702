/*
 * Shows the seat map for one cinema show, lets the user pick up to ten seats, then opens a timed
 * transaction and reserves those seats before moving on to the food or ticket summary screen.
 * onCreate reads the show list from the intent and builds the show strip. onResume loads the
 * layout through seatLayoutModel, and its observer clears the selection and draws rows via
 * dhowColumn, dhowRow and setClick. Seat taps update two parallel lists and calculatePrice
 * refreshes the summary. Proceed runs initTrans, whose observer starts MTTimer and a broadcast
 * receiver and calls clickData, then reserveSeat, whose observer navigates away.
 */
package com.privetix.screens.seatlayout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.privetix.R
import com.privetix.databinding.ActivitySeatLayoutBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.InitTransResponse
import com.privetix.models.Price
import com.privetix.models.ReserveSeatResponse
import com.privetix.models.Seat
import com.privetix.models.SeatLayoutResponse
import com.privetix.models.SeatTagData
import com.privetix.models.SelectedSeats
import com.privetix.models.ShowSessionResponse
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import com.privetix.utils.Constant
import com.privetix.utils.ErrorViewHandler
import com.privetix.utils.MTApiErrorHandler
import com.privetix.utils.MTTimer
import com.privetix.utils.MTTimerBroadCast
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import com.privetix.utils.ViewRefreshListener

import com.privetix.adapters.ShowSelectionAdapter

import dagger.android.support.DaggerAppCompatActivity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the show-list click listener and as the refresh target that MTApiErrorHandler calls back
 * through onRefereshClick.
 */
@ActivityScoped
class MTSeatLayoutActivity : DaggerAppCompatActivity(),ShowSelectionAdapter.RecycleViewItemClickListener,ViewRefreshListener {

    /**
     * Supplies the seatLayoutModel instance through the viewModels delegate below.
     */
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    /**
     * Read for "user_id" when starting the timer and receiver, and written with "is_food" once a
     * reservation succeeds.
     */
    @Inject lateinit var consultantPreferences: MovieTimePreferences

    /**
     * Created lazily on first access, so the injected factory must be set before any method
     * touches seatLayoutModel.
     */
    val seatLayoutModel: SeatLayoutViewModel by viewModels {
        viewmodelFactory
    }
    private var movieName =""
    /**
     * Index into shows for the chosen show; it falls back to -1 when the extra is absent, so
     * callers must pass a valid index.
     */
    var currentShowIndex =0
    var showID =""
    var screenId=0
    var cinemaName =""
    var cinemaID =""
    /**
     * Maps a seat's c code to its Price; it is set by the layout observer before any seat is
     * drawn, because drawing state-3 seats already looks prices up here.
     */
    var priceMap: Map<String, Price>?=null
    var et_text="Select Seats"
    private var paymentType="BOOKING"
    /**
     * Guard that shows the reservation error handler only once until onRefereshClick sets it back
     * to 0.
     */
    var call=0
    /**
     * Set to 1 when a reservation result arrives; the initTrans observer only reserves while it is
     * 0, and the proceed button resets it.
     */
    var reservecall=0

    /**
     * Seats sent to the reservation call; kept index-aligned with noOfSeatsSelected, because
     * removeSelectedSeats deletes the same index from both lists.
     */
    var selectedSeats = ArrayList<Seat>()
    /**
     * Tag data for the same seats as selectedSeats, in the same order, used for the seat label
     * text and the price total.
     */
    var noOfSeatsSelected = ArrayList<SeatTagData>()
    /**
     * Filled only after a successful reservation and passed on as the "ticket_booking_details"
     * extra.
     */
    private var ticket_bookingData = PaymentIntentData()

    /**
     * Stays null until the first successful initTrans, so onResume and onPause skip it before a
     * transaction exists.
     */
    private var pcTimerBroadCast: MTTimerBroadCast?=null
    lateinit var intentFilter: IntentFilter

    /**
     * Full show list from the launching intent; the show strip and each show switch read sid, sn,
     * st and et from it.
     */
    lateinit var shows:ArrayList<ShowSessionResponse.S>

    /**
     * Layout is inflated first, then header texts and the show strip are filled from the extras;
     * back and proceed handlers are attached whether or not extras exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val binding = ActivitySeatLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        if (intent.extras!=null){
            movieName=intent.getStringExtra("movieName").toString()
            currentShowIndex=intent.getIntExtra("currentShowIndex",-1)
            cinemaID=intent.getStringExtra("cinemaID").toString()
            cinemaName=intent.getStringExtra("cinemaName").toString()
            // The extra is cast unchecked to a list of ShowSessionResponse.S; this must run before
            // showID and screenId are read from it.
            shows=intent.extras!!.get("showList") as ArrayList<ShowSessionResponse.S>
            if (intent.hasExtra("paymentType")){
                paymentType= intent.getStringExtra("paymentType").toString()
            }
            // The session and screen ids for the first layout request come from the show at
            // currentShowIndex.
            showID=shows[currentShowIndex].sid.toString()
            screenId= shows[currentShowIndex].sn

            findViewById<AppCompatTextView>(R.id.cinema_name).text = cinemaName
            findViewById<AppCompatTextView>(R.id.movie_name).text = movieName
            findViewById<AppCompatTextView>(R.id.show_end).text = "Show end time (approx) -"+shows[currentShowIndex].et
            findViewById<AppCompatTextView>(R.id.show_start).text = "Show start time -"+shows[currentShowIndex].st
            findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
            findViewById<ImageButton>(R.id.filter).visibility = View.INVISIBLE
            createShows(findViewById(R.id.llShowParent),shows)
        }
        findViewById<AppCompatTextView>(R.id.titleText).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.titleText).text=getString(R.string.seat_title)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // Taps do nothing with an empty selection; initTrans registers the observer that will go
        // on to reserve the seats.
        findViewById<AppCompatTextView>(R.id.proceed_btn).setOnClickListener {
            if (selectedSeats.size>0){
                initTrans()
                reservecall=0
            }
        }
    }

    /**
     * Runs on every return to the screen, so the seat map is fetched again and any current
     * selection is dropped by the layout observer.
     */
    override fun onResume() {
        super.onResume()
        // MTTimer is pointed at this activity before the receiver is registered again.
        MTTimer.context = this
        if (pcTimerBroadCast != null) {
            registerReceiver(pcTimerBroadCast, intentFilter)
        }
        getSeatLayoutData()
    }


    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught and ignored here.
     */
    override fun onPause() {
        super.onPause()
        try {
            if(pcTimerBroadCast != null) {
                unregisterReceiver(pcTimerBroadCast)
            }
        } catch (e: IllegalArgumentException) { }
    }



    /**
     * Requests the layout for cinemaID, showID and screenId with fixed version "2.3", platform
     * "ANDROID", "false" and the current time as text.
     */
    private fun getSeatLayoutData() {

        println("calling....")
        seatLayoutModel.getSeatLayout(
            cinemaID,
            showID,
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            screenId.toString(),
            "false",
            Calendar.getInstance().time.toString(),
            this,
            supportFragmentManager
        )
        // The hasObservers check adds this observer only once, so later calls, such as a show
        // switch or onResume, reuse it. A non-null result resets the selection, the booking data
        // and the three summary texts, then rebuilds the map.
        if (!seatLayoutModel.success.hasObservers()) seatLayoutModel.success.observe(this, Observer<SeatLayoutResponse?> {
            if (it != null){
                priceMap = it.output.priceList
                selectedSeats = ArrayList<Seat>()
                noOfSeatsSelected = ArrayList<SeatTagData>()
                ticket_bookingData = PaymentIntentData()
                findViewById<AppCompatTextView>(R.id.no_of_seat).text = "No Seats Selected"
                findViewById<AppCompatTextView>(R.id.seat_no).text=""
                findViewById<AppCompatTextView>(R.id.price_text).text=getString(R.string.currency)+" 0"
                val rows = it.output.rows
                dhowColumn(rows,findViewById(R.id.llSeatlayout))
                seatLayoutModel.onCleared()
            }
        })
    }

    /**
     * Opens a transaction for the current show; its observer is the only path that reaches
     * clickData and reserveSeat.
     */
    private fun initTrans() {

        println("calling....")
        seatLayoutModel.initTrans(
            cinemaID,
            showID,
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            screenId.toString(),
            Calendar.getInstance().time.toString(),
            this,
            supportFragmentManager
        )

        // Registered only once; for each non-null result it restarts the timer, replaces the
        // receiver and, while reservecall is 0, reserves the selected seats.
        if (!seatLayoutModel.success1.hasObservers()) seatLayoutModel.success1.observe(this, Observer<InitTransResponse?> {
            if (it != null){

                // et and at are read as minutes and turned into milliseconds. For example, et=10
                // and at=2 give ET = 600000 and AT = (10 − 2)·60000 = 480000.
                Constant.AT = ((it.output.et.toInt())*60*1000)-((it.output.at.toInt())*60*1000)
                Constant.ET = (it.output.et.toInt())*60*1000

                // The error counter and any running timer are stopped, and timerCounter is reset
                // to 0, before a new countdown starts with ET and AT for this transaction id.
                ErrorViewHandler.stopCounter()

                MTTimer.stopTimer()
                Constant.timerCounter=0
                MTTimer.startTimer(this,Constant.ET,Constant.AT,cinemaID,
                    it.output.transid,paymentType,"",
                    consultantPreferences.getString("user_id").toString(),false,seatLayoutModel
                )


                // The receiver is registered here, replacing any earlier one, removed in onPause
                // and registered again in onResume. It listens for the
                // "com.privetix.TimerBroadCast" action.
                try {
                    if (pcTimerBroadCast != null) {
                        unregisterReceiver(pcTimerBroadCast)
                    }
                } catch (e: IllegalArgumentException) { }
                pcTimerBroadCast =  MTTimerBroadCast(findViewById<RelativeLayout>(R.id.errorLayouts),this,cinemaID,it.output.transid,paymentType,consultantPreferences.getString("user_id").toString(),"",seatLayoutModel)
                intentFilter =  IntentFilter("com.privetix.TimerBroadCast")
                registerReceiver(pcTimerBroadCast, intentFilter)

                seatLayoutModel.onCleared()
                // Reservation happens only while reservecall is still 0.
                if (seatLayoutModel.viewModelScope != null) {
                    if (reservecall==0){
                        clickData(it.output.transid)
                    }
                }

                println("call this p-->")
            }
        })
    }

    /**
     * Parses the JSON from clickData back into SelectedSeats for transid, cinemacode and
     * sessionid, but builds the seats array from the selectedSeats field.
     */
    private fun reserveSeat(json:String) {

        val data = Gson().fromJson(
            json, SelectedSeats::class.java

        )
        // Request body keys are transid, cinemacode, sessionid and seats; a JSONException is only
        // printed, and the call is sent with whatever keys were added.
        val jsondata = JSONObject()
        try {
            jsondata.put("transid", data.transid)
            jsondata.put("cinemacode", data.cinemacode)
            jsondata.put("sessionid", data.sessionid)
            val gson = Gson()
            // Gson turns the Seat list into a JSON string, which JSONArray parses so it can be
            // nested in the JSONObject.
            jsondata.put("seats", JSONArray(gson.toJson(selectedSeats)))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        seatLayoutModel.reserveSeat(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            jsondata,
            this,
            supportFragmentManager
        )
        println("jsondata-->" + jsondata)

        seatLayoutModel.success2.removeObservers(this) // the observer reads this call's data
        // reservecall is set to 1 on every emission, including a null one, so a later initTrans
        // result on this observer will not reserve again.
        seatLayoutModel.success2.observe(this, Observer<ReserveSeatResponse?> {
            reservecall=1
                if (it != null){
                    if (it.status=="success"){
                        println("data.data?.fc-->"+it.data?.fc)
                        val intent:Intent

                        // fc is compared as the string "true"; only that value routes to
                        // MTFoodActivity, which gets the show context extras so it can come back
                        // to this flow.
                        if (it.data?.fc=="true") {
                            consultantPreferences.putBoolean("is_food",true)
                            intent = Intent(applicationContext, MTFoodActivity::class.java)
                            intent.putExtra("from", "pcSeat")
                            intent.putExtra("currentShowIndex", currentShowIndex)
                            intent.putExtra("cinemaID", cinemaID)
                            intent.putExtra("movieName", movieName)
                            intent.putExtra("screenID", screenId)
                            intent.putExtra("cinemaName", cinemaName)
                            intent.putExtra("showList", shows as Serializable)
                            intent.putExtra("paymentType", paymentType)
                        } else {
                            consultantPreferences.putBoolean("is_food",false)
                            intent = Intent(applicationContext, MTTicketSummaryActivity::class.java)
                        }


                        ticket_bookingData.cinemaID = cinemaID
                        ticket_bookingData.showID = showID
                        ticket_bookingData.name = cinemaName
                        ticket_bookingData.transactionID = data.transid
                        ticket_bookingData.bookingID = it.data?.bookingId.toString() + ""
                        ticket_bookingData.paymentType = paymentType
                        // movieId is taken from the launching intent's "movieId" extra, which
                        // onCreate does not read, so it is null when that extra is absent.
                        ticket_bookingData.movieId = getIntent().getStringExtra("movieId")
                        ticket_bookingData.isSessionActive = true
                        ticket_bookingData.selectedSeats = selectedSeats.size
                        println("BookType1--->" + ticket_bookingData.paymentType)

                        intent.putExtra("SEAT", "")
                        intent.putExtra("AUDI", "")
                        intent.putExtra("ticket_booking_details", ticket_bookingData as Parcelable)
                        intent.putExtra("activity_name", "soundlikeplan")

                        startActivity(intent)
                        // The activity is finished after navigating, so back from the next screen
                        // does not return to this seat map.
                        finish()

                    } else {
                        println("-->$call")
                        // Only the first failure calls MTApiErrorHandler; later failures are
                        // printed until onRefereshClick clears call.
                        if (call==0){
                            call=1
                            MTApiErrorHandler.handleErrorMessage(it.code,it.message,this as Activity,findViewById<RelativeLayout>(R.id.errorLayouts) as ViewGroup,this as ViewRefreshListener, paymentType,seatLayoutModel)
                        }
                    }
                }
        })
    }

    /**
     * Part of ShowSelectionAdapter.RecycleViewItemClickListener; cinema clicks have no effect on
     * this screen.
     */
    override fun onItemClick(city: ShowSessionResponse.Cinema) {
    }

    /**
     * Posting to a Handler runs the scroll after the current layout pass, when the view's left and
     * right are known.
     */
    private fun focusOnView(v: View, scrollView: HorizontalScrollView) {

        Handler().post {
            // centre the given view inside the scroll view
            val move = (v.left + v.right - scrollView.width) / 2
            scrollView.smoothScrollTo(move, 0)
        }
    }

    /**
     * Builds one inflated chip per show, coloured from cc and showing st. Each chip's id is its
     * list index, and indexes keeps each cc at that index so default colours can be restored
     * later.
     */
    private fun createShows(showsLayout: LinearLayout, shows: ArrayList<ShowSessionResponse.S>) {
        val viewListForDates = ArrayList<View>()
        val indexes = ArrayList<String>()
        var i = 0
        for (s in shows) {
            val show_v=LayoutInflater.from(applicationContext).inflate(R.layout.shows, showsLayout, false)
            val tv=show_v.findViewById<View>(R.id.show_time) as TextView

            tv.text=s.st
            tv.setTextColor(Color.parseColor("#" + s.cc))
            showsLayout.addView(show_v)
            show_v.tag=s
            // The view id doubles as the index into indexes when colours are reset.
            show_v.id=i
            viewListForDates.add(show_v)
            indexes.add(s.cc)
            tv.tag = i

            // Only the chip at currentShowIndex starts highlighted with white text and is scrolled
            // into view.
            if (i==currentShowIndex){
                s.selected=true
                show_v.setBackgroundResource(R.drawable.show_blue)
                tv.setTextColor(Color.parseColor("#ffffff"))
                val scrollView =findViewById<HorizontalScrollView>(R.id.rl)
                focusOnView(show_v,scrollView)
            }else{
                s.selected=false
                show_v.setBackgroundResource(R.drawable.show_default)
            }

            // Shows whose ss is 3 or 0 are neither enabled nor clickable.
            show_v.isEnabled = s.ss != 3 && s.ss != 0
            show_v.isClickable = s.ss != 3 && s.ss != 0

            // The chip's tag gives the show and the text view's tag gives its index. Header texts,
            // showID and screenId are updated before the already-selected check.
            show_v.setOnClickListener {
                val s = it.tag as ShowSessionResponse.S
                currentShowIndex = it.findViewById<View>(R.id.show_time).tag as Int

                findViewById<AppCompatTextView>(R.id.show_end).text = "Show end time (approx) -"+shows[currentShowIndex].et
                findViewById<AppCompatTextView>(R.id.show_start).text = "Show start time -"+shows[currentShowIndex].st

                showID=shows[currentShowIndex].sid.toString()
                screenId=shows[currentShowIndex].sn
                // Tapping the chip that is already selected only refreshes the header; any other
                // chip is highlighted and the seat map is reloaded.
                if (!s.selected) {
                    for (s1 in shows) {
                        // Only the tapped show is marked as selected.
                        s1.selected = s1 === s
                    }
                    it.parent.requestChildFocus(it, it)
                    val scrollView =findViewById<HorizontalScrollView>(R.id.rl)
                    focusOnView(show_v,scrollView)

                    // All chips go back to the default background and their own cc colour, looked
                    // up through view.id, before the tapped one is highlighted.
                    for (view in viewListForDates) {
                        view.setBackgroundResource(R.drawable.show_default)
                        val show =view.findViewById<View>(R.id.show_time) as TextView
                        show.setTextColor(Color.parseColor("#" + indexes[view.id]))
                    }

                    it.setBackgroundResource(R.drawable.show_blue)
                    val show=it.findViewById<View>(R.id.show_time) as TextView
                    show.setTextColor(Color.parseColor("#ffffff"))

                    // The layout observer clears the old selection, so seats picked for the
                    // previous show are not carried over.
                    getSeatLayoutData()
                }
            }

            i += 1
        }
    }

    /**
     * Rebuilds the seat area and the row-name column from scratch, one row-name entry per row, so
     * both columns line up.
     */
    private fun dhowColumn(noOfRows: List<SeatLayoutResponse.Row>, llColumLayout: LinearLayout) {

        // Area name given to seats; rows before the first header get "", and each header replaces
        // it for the rows that follow.
        var rowname = ""
        // Both containers are emptied first so a reload does not stack a second map under the old
        // one.
        llColumLayout.removeAllViews()
        findViewById<LinearLayout>(R.id.llRowName).removeAllViews()

        for (i in noOfRows.indices) {
            val rows = noOfRows[i]

            val noOfSeats = rows.s
            if (noOfSeats.isNotEmpty()) {
                addRowName(rows.n, false)
                val row = LinearLayout(applicationContext)
                row.orientation = LinearLayout.HORIZONTAL
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                row.layoutParams = layoutParams
                llColumLayout.addView(row)
                // The seat row gets the current area name and the row index i as rowsCount.
                dhowRow(row, noOfSeats, rowname, i)
            } else {
                // a row without seats is an area header
                rowname = rows.n
                // The name column gets a blank entry in place of the header so later row names
                // stay level with their seats.
                addRowName("", true)
                val row = RelativeLayout(applicationContext)
                val height = Constant().convertDpToPixel(25f, applicationContext)
                val rowParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height
                )
                row.layoutParams = rowParam
                if (rows.c != null ) {
                    // A colour without "#" gets one added, so "ff0000" and "#ff0000" both become
                    // "#ff0000".
                    row.setBackgroundColor(Color.parseColor(if (rows.c!!.contains("#") ) rows.c else "#" + rows.c))

                }
                val llText = LinearLayout(applicationContext)
                val textLayoutPrams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                textLayoutPrams.addRule(RelativeLayout.CENTER_IN_PARENT)
                llText.gravity = Gravity.CENTER_VERTICAL
                llText.orientation = LinearLayout.HORIZONTAL
                llText.layoutParams = textLayoutPrams

                // add ImageButton

                val pd = Constant().convertDpToPixel(2f, applicationContext)
                // 2dp horizontal padding is used for both buttons and the header text.
                val padding = pd
                var btn =
                    ImageButton(applicationContext)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                btn.layoutParams = layoutParams
                btn.setPadding(padding, 0, padding, 0)
                btn.setBackgroundColor(Color.TRANSPARENT)
                llText.addView(btn)

                // add tv
                var tv = TextView(applicationContext)
                tv.layoutParams = layoutParams
                tv.gravity = Gravity.CENTER
                tv.text = rows.n
                tv.typeface = ResourcesCompat.getFont(
                    applicationContext, R.font.montserratmedium
                )
                tv.setPadding(padding, 0, padding, 0)
                llText.addView(tv)

                // add ImageButton

                btn =
                    ImageButton(applicationContext)
                btn.layoutParams = layoutParams
                btn.setPadding(padding, 0, padding, 0)
                btn.setBackgroundColor(Color.TRANSPARENT)
                llText.addView(btn)

                row.addView(llText)
                llColumLayout.addView(row)
            }
        }
    }

    /**
     * tru selects a blank spacer for area headers; otherwise a labelled entry is made for a seat
     * row.
     */
    private fun addRowName(rowName: String, tru: Boolean) {

        if (tru) {
            val tv = TextView(applicationContext)
            tv.typeface = ResourcesCompat.getFont(
                applicationContext, R.font.montserratmedium
            )
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            // 21dp height plus 2dp top and bottom margins comes to 25dp, the height of the header
            // row in dhowColumn.
            val rowTextHeight = Constant().convertDpToPixel(21f, applicationContext)
            val rowTextParam =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowTextHeight)
            tv.gravity = Gravity.CENTER
            val rowTextMargin = Constant().convertDpToPixel(2f, applicationContext)
            rowTextParam.setMargins(0, Constant().convertDpToPixel(2f, applicationContext), 0, rowTextMargin)
            tv.layoutParams = rowTextParam
            findViewById<LinearLayout>(R.id.llRowName).addView(tv)
        } else {

            val tv = TextView(applicationContext)
            tv.typeface = ResourcesCompat.getFont(
                applicationContext, R.font.montserratmedium
            )
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.setTextColor(Color.parseColor("#534d4d"))
            // 20dp height plus 4dp top and bottom margins comes to 28dp, the same as a seat cell's
            // 20dp height and 4dp margins in dhowRow.
            val rowTextHeight = Constant().convertDpToPixel(20f, applicationContext)
            val rowTextParam =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowTextHeight)
            val rowTextMargin = Constant().convertDpToPixel(4f, applicationContext)
            tv.gravity = Gravity.CENTER
            rowTextParam.setMargins(0, Constant().convertDpToPixel(4f, applicationContext), 0, rowTextMargin)
            tv.layoutParams = rowTextParam
            tv.text = rowName
            findViewById<LinearLayout>(R.id.llRowName).addView(tv)
        }
    }

    /**
     * Draws one row cell by cell; a seat with an empty b is a gap, and any other seat becomes a
     * tappable 20dp square whose look depends on s.
     */
    private fun dhowRow(llDarwRow: LinearLayout, noSeats: List<SeatLayoutResponse.S>, areaName: String, rowsCount: Int) {
        for (j in noSeats.indices) {
            val seatsObj = noSeats[j]
            if (seatsObj.b != "") {

                val seatView = TextView(applicationContext)

                seatView.setBackgroundColor(Color.TRANSPARENT)
                seatView.typeface = ResourcesCompat.getFont(
                    applicationContext, R.font.montserratmedium
                )

                seatView.gravity = Gravity.CENTER
                seatView.textSize = 10f
                // The id is the seat's position in the row, so ids repeat across rows.
                seatView.id = j

                val seatWidth = Constant().convertDpToPixel(20f, applicationContext)
                val seatHeight = Constant().convertDpToPixel(20f, applicationContext)
                val layoutParams = LinearLayout.LayoutParams(seatWidth, seatHeight)
                val margin = Constant().convertDpToPixel(4f, applicationContext)
                layoutParams.setMargins(margin, margin, margin, margin)

                seatView.layoutParams = layoutParams
                // s values: 1 is drawn vacant with its number, 2 filled with no text, 3 selected
                // and added to the selection, and any other value transparent.
                when (seatsObj.s) {
                    1 -> {
                        seatView.setBackgroundResource(R.drawable.ic_vacant)
                        val seatName =
                            seatsObj.sn.replace("[^\\d.]".toRegex(), "")
                        seatView.text = seatName
                        seatView.setTextColor(Color.parseColor("#c6c9d0"))
                    }
                    2 -> {
                        seatView.setTextColor(Color.parseColor("#c6c9d0"))
                        seatView.setBackgroundResource(R.drawable.ic_fill)
                    }
                    3 -> {
                        seatView.setTextColor(Color.parseColor("#c6c9d0"))
                        val seatTagData = SeatTagData()
                        seatTagData.b=seatsObj.b
                        seatTagData.setC(seatsObj.c)
                        seatTagData.s=seatsObj.s
                        seatTagData.sn=seatsObj.sn
                        seatTagData.st=seatsObj.st
                        seatTagData.area=areaName

                        // Seats the server already marks as 3 join the selection while the map is
                        // built, which needs priceMap to hold their c code.
                        addSelectedSeats(seatTagData,seatView,rowsCount,j)
                        seatView.setBackgroundResource(R.drawable.ic_selected)
                    }
                    else -> {
                        seatView.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                // Every seat view gets its own tag, read and changed by setClick; removal matches
                // by b, so it still works with the separate object added for state-3 seats.
                val seat = SeatTagData()
                seat.b=seatsObj.b
                seat.setC(seatsObj.c)
                seat.s=seatsObj.s
                seat.sn=seatsObj.sn
                seat.area=areaName
                seat.hc=seatsObj.hc
                seat.bu=seatsObj.bu
                seat.st=seatsObj.st
                seat.cos=seatsObj.cos
                seatView.tag = seat

                setClick(seatView,rowsCount,j)

                llDarwRow.addView(seatView)
            } else {
                // empty gap in the row
                val seatView = TextView(applicationContext)
                seatView.typeface = ResourcesCompat.getFont(
                    applicationContext, R.font.montserratmedium
                )
                // A gap cell is 20dp with 2dp margins, 24dp in all, against 28dp for a seat.
                val seatWidth = Constant().convertDpToPixel(20f, applicationContext)
                val rowTextHeight = Constant().convertDpToPixel(20f, applicationContext)
                val layoutParams = LinearLayout.LayoutParams(seatWidth, rowTextHeight)
                seatView.layoutParams = layoutParams
                val margin = Constant().convertDpToPixel(2f, applicationContext)
                layoutParams.setMargins(margin, margin, margin, margin)
                seatView.setBackgroundColor(Color.TRANSPARENT)

                llDarwRow.addView(seatView)
            }
        }
    }

    /**
     * Toggles a seat between 1 and 3 by changing the tag's s, so the next tap reverses it; seats
     * in any other state ignore taps.
     */
    private fun setClick(seatView: TextView, rowsCount: Int, j: Int) {

        seatView.setOnClickListener {
            val seatTagData = seatView.tag as SeatTagData
            if (seatTagData!=null){
                if (seatTagData.s!=null && seatTagData.s == 1) {
                    // at most 10 seats can be selected
                    if (selectedSeats.size < 10) {
                        seatTagData.s = 3
                        seatView.setBackgroundResource(R.drawable.ic_selected) // selected
                        seatView.setTextColor(resources.getColor(R.color.transparent1))
                        addSelectedSeats(seatTagData,seatView,rowsCount,j)
                    } else {
                        OptionDialog(this@MTSeatLayoutActivity,R.mipmap.ic_launcher, R.string.app_name,getString(R.string.max_seat_msz),R.string.ok,R.string.no,{},{}
                        ).show()
                    }
                } else if (seatTagData.s!=null  && seatTagData.s == 3) {
                    seatTagData.s = 1
                    seatView.setBackgroundResource(R.drawable.ic_vacant)
                    seatView.setTextColor(resources.getColor(R.color.black_with_fifteen_opacity))
                    removeSelectedSeats(seatTagData)

                }
            }
        }
    }

    /**
     * Appends to both lists at the same position and then recomputes the summary. The !! lookup
     * throws when the seat's c code is missing from priceMap.
     */
    private fun addSelectedSeats(seatTagData: SeatTagData,seatView: TextView,rowsCount: Int,j: Int) {
        val seat = Seat()
        seat.seatBookingId=seatTagData.b
        seat.priceCode=priceMap!![seatTagData.getC() as String?]!!.priceCode
        noOfSeatsSelected.add(seatTagData)
        selectedSeats.add(seat)

        calculatePrice()

    }

    @SuppressLint("SetTextI18n")
    private fun calculatePrice() {
        findViewById<AppCompatTextView>(R.id.seat_no).text=""
        if (noOfSeatsSelected.size>0) {
            findViewById<AppCompatTextView>(R.id.proceed_btn).isClickable = true
            findViewById<AppCompatTextView>(R.id.no_of_seat).text = noOfSeatsSelected.size.toString() + " Seats Selected"
        } else {
            findViewById<AppCompatTextView>(R.id.proceed_btn).isClickable = false
            findViewById<AppCompatTextView>(R.id.no_of_seat).text = "No Seats Selected"}

        var price = 0f
        val seatsNumbers =  ArrayList<String>()
        var totalPrice = BigDecimal(0)

        // Builds the label as "Seats: " plus the first sn, then "," plus each next one, for
        // example "Seats: A1,A2".
        for (i in noOfSeatsSelected.indices) {
            val bigPrice: BigDecimal
            try {
                val seat = noOfSeatsSelected[i]
                val price1 = priceMap!![seat.getC() as String?]
                var value:String
                if (findViewById<AppCompatTextView>(R.id.seat_no).text.toString().equals("", true)){
                    value="Seats: "+seat.sn

                }else{
                    value=","+seat.sn

                }
                findViewById<AppCompatTextView>(R.id.seat_no).append(value)

                seatsNumbers.add(value)
                // Running total: with prices "150.00" and "200.50", the first pass gives 0.0 +
                // 150.00 = 150.00 and the second 150.0 + 200.50 = 350.50.
                bigPrice = BigDecimal(price.toString()).add(BigDecimal(price1?.price))

            } catch (e: Exception) {
                continue
            }
            try {
                // price carries the running sum into the next pass, while totalPrice holds the
                // latest sum for display.
                price = bigPrice.toFloat()
            } catch (e: Exception) {
            }
            totalPrice = bigPrice

        }

        // The total is passed as a float to the formatter and shown after the currency string.
        val tp = Constant().removeTrailingZeroFormater(totalPrice.toFloat())
        findViewById<AppCompatTextView>(R.id.price_text).text=getString(R.string.currency) + " $tp"

    }

    /**
     * Finds the first Seat whose seatBookingId equals the tag's b and removes that index from both
     * lists, which stay in step only because they were appended together.
     */
    private fun removeSelectedSeats(seats: SeatTagData) {
        for (i in selectedSeats.indices) {
            if (seats.b==selectedSeats[i].seatBookingId) {
                println("selectedSeats-->$selectedSeats")
                noOfSeatsSelected.removeAt(i)
                selectedSeats.removeAt(i)
                break
            }
        }
        if (noOfSeatsSelected.size==0) {
            findViewById<AppCompatTextView>(R.id.no_of_seat).text = "No Seats Selected"
            findViewById<AppCompatTextView>(R.id.seat_no).text=""
        }

        calculatePrice()
    }


    /**
     * Packs the selection, cinema, transaction id and numeric session id into JSON for
     * reserveSeat. A non-numeric showID throws in toInt, is caught here, and no reservation is
     * made.
     */
    private fun clickData(transid:String) {
        try {
            val seats = SelectedSeats()
            seats.seats = selectedSeats
            seats.cinemacode = cinemaID
            seats.transid = transid
            seats.sessionid = showID.toInt()
            val seatsstring = Gson().toJson(seats)

            reserveSeat(seatsstring)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 1 only clears the error guard; any other type also reloads the seat map and empties the
     * selection and the booking data.
     */
    override fun onRefereshClick(type: Int) {

        if (type==1){
            call = 0
        }else{
            call = 0
            getSeatLayoutData()
            selectedSeats = ArrayList<Seat>()
            noOfSeatsSelected = ArrayList<SeatTagData>()
            ticket_bookingData = PaymentIntentData()
        }
    }


}
