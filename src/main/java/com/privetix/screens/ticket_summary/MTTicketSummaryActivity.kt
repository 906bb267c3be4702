/*
 * Shows the summary of a ticket booking or food order before payment. onCreate reads a
 * PaymentIntentData parcel from the launching intent and derives a book type from it. It then does
 * one of three things: sends the user to login, loads food-only details, or loads ticket details
 * through TicketSummaryViewModel. LiveData observers fill in the image, the text and price rows
 * inflated at run time, while `open` and linearLayoutArrayList keep those rows in step with the
 * expand toggle. Applying or rolling back a promo calls the view model and then runs getDetails
 * again on success. For non-food orders a MTTimerBroadCast receiver is built in onCreate,
 * registered in onResume and unregistered in onPause.
 */
package com.privetix.screens.ticket_summary

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.TicketDetailResponse
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.payment.MTPaymentActivity
import com.privetix.utils.Constant
import com.privetix.utils.InputTextValidator
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimer
import com.privetix.utils.MTTimerBroadCast
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_ticket_summary.*
import java.text.DecimalFormat
import javax.inject.Inject

@ActivityScoped
class MTTicketSummaryActivity : DaggerAppCompatActivity() {

    /**
     * True while the price breakdown is expanded. llClickExpand flips it, and rows rebuilt from a
     * response copy it, so new rows match the current expand state.
     */
    var open = false
    /**
     * Set in onCreate from the fnb check. It picks whether visible() and gone() toggle
     * llTicketFood alone or every layout stored in linearLayoutArrayList.
     */
    var Is_Food = false

    /**
     * Stays null when fnb equals Constant.FNB, so onResume and onPause skip registering and
     * unregistering it.
     */
    private var timerBroadCast: MTTimerBroadCast? = null

    /**
     * Created lazily from viewmodelFactory. It is first read after super.onCreate, by which point
     * DaggerAppCompatActivity has injected the factory.
     */
    val ticketModel: TicketSummaryViewModel by viewModels { viewmodelFactory }

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mtPrefrences: MovieTimePreferences
    var loader: LoaderDialog? = null
    /**
     * Replaced in onCreate by the parcel from the intent.
     */
    private var paymentIntentData = PaymentIntentData()
    /**
     * These ids are filled through string templates, so a null property in the parcel becomes the
     * text "null" rather than staying empty.
     */
    private var cinemaID = ""
    private var showID = ""
    private var transactionId = ""
    private var bookType = ""
    private var bookingID = ""
    var applied = 0
    var call = 0
    private var paymentType = ""
    /**
     * Stays "" when the parcel's fnb is null. Every comparison with Constant.FNB in this class
     * decides between the food-only flow and the ticket flow.
     */
    private var fnb = ""

    /**
     * Holds the llChild layout of each row built by addMoneyOnView, so visible() and gone() can
     * show or hide them all. It is cleared whenever the rows are rebuilt.
     */
    var linearLayoutArrayList: ArrayList<LinearLayout> = ArrayList()
    /**
     * Keeps a leading zero before the point: 1234.5 formats as "1,234.50", and 0.5 as "0.50".
     */
    var df = DecimalFormat("#,##0.00")
    /**
     * These keep raw strings from the last ticket-details response. They hold "0.0" until a
     * response sets them.
     */
    var fnb_price = "0.0"
    var ticket_price = "0.0"
    var taxes_val = "0.0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_ticket_summary)
        btnBack.setImageResource(R.drawable.back)
        filter.visibility = View.INVISIBLE
        titleText.visibility = View.VISIBLE
        titleText.text = getString(R.string.summary_title)
        // The !! throws if the intent carries no "ticket_booking_details" parcel, so every caller
        // must put one.
        paymentIntentData = intent.getParcelableExtra("ticket_booking_details")!!
        cinemaID = "${paymentIntentData.cinemaID}"
        showID = "${paymentIntentData.showID}"
        transactionId = "${paymentIntentData.transactionID}"
        bookingID = "${paymentIntentData.bookingID}"
        // An explicit "booktype" extra wins. Otherwise the type comes from paymentType:
        // "ordersnacks" gives "FOOD", and any unmatched value, null included, gives "BOOKING".
        if (intent.getStringExtra("booktype") != null) {

            bookType = "${intent.getStringExtra("booktype")}"
        } else {
            if (paymentIntentData.paymentType == "giftcard") {
                bookType = "GIFTCARD"
            } else if (paymentIntentData.paymentType == "LOYALTY") {
                bookType = "LOYALTY"
            } else if (paymentIntentData.paymentType == "ordersnacks" || paymentIntentData.paymentType == "chooseMovie" || paymentIntentData.paymentType == "myBookings" || paymentIntentData.paymentType == "inTheatre") {
                bookType = "FOOD"

            } else {
                bookType = "BOOKING"
                bookingID = "${paymentIntentData.bookingID}"
            }
        }
        if (paymentIntentData.fnb != null) {
            fnb = "${paymentIntentData.fnb}"
        }
        if (paymentIntentData.paymentType != null) {
            paymentType = "${paymentIntentData.paymentType}"
        }
        // Only non-food orders show offerView and get a timer receiver. Its user id is read from
        // preferences through a template.
        if (fnb != Constant.FNB) {

            offerView.visibility = View.VISIBLE
            timerBroadCast =
                MTTimerBroadCast(errorLayoutT, this, cinemaID, transactionId, paymentType, "${mtPrefrences.getString("user_id")}", bookingID, ticketModel)
        }
        println("bookingID-->$bookingID")
        // Forwards the same parcel to MTPaymentActivity without finishing, so this screen stays on
        // the back stack.
        tvPay.setOnClickListener {
            val intent = Intent(applicationContext, MTPaymentActivity::class.java)
            intent.putExtra("ticket_booking_details", paymentIntentData)
            intent!!.putExtra("activity_name", "soundlikeplan")
            startActivity(intent)
        }
        llClickExpand.setOnClickListener {
            if (open) {
                gone()
            } else {
                visible()
            }
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }

        // validateInputFields also updates the validation message, so it runs on every tap even
        // when applyPromo is skipped.
        applyBtn.setOnClickListener {
            if (validateInputFields())
                applyPromo()
        }

        removeoff.setOnClickListener {
            promoRollback()
        }

        // This check runs after the listeners and the receiver are set up. When logged out, it
        // passes the parcel and bookType to MTLoginActivity and finishes, so neither details
        // request is sent.
        if (!mtPrefrences.getBoolean("is_login")) {
            var intent = Intent(applicationContext, MTLoginActivity::class.java)
            intent.putExtra("ticket_booking_details", paymentIntentData)
            intent!!.putExtra("booktype", bookType)
            intent.putExtra("skipType", "SkipType")
            intent!!.putExtra("activity_name", "soundlikeplan")
            startActivity(intent)
            finish()
        } else if (fnb == Constant.FNB) {

            Is_Food = true
            tvMovieLanguage.visibility = View.GONE
            seatView.visibility = View.GONE
            contentView.visibility = View.GONE
            foodDetails()
        } else {
            Is_Food = false
            getDetails()
        }

    }

    /**
     * Shows the "required" message for a blank field and clears it otherwise. A non-blank code
     * that fails validatePromoCode leaves the message empty. Returns true only when both hasText
     * and validatePromoCode pass.
     */
    private fun validateInputFields(): Boolean {
        if (!InputTextValidator.hasText(promoCode)) {
            promoCodeValidationMessage.text = this.getString(R.string.promo_code_msg_required)
        } else {
            promoCodeValidationMessage.text = ""
        }

        if (!InputTextValidator.validatePromoCode(promoCode)) {
            var data = "${promoCode.text}"
            // The trim predicate strips spaces and control characters, so "   " counts as empty.
            if (data.trim { it <= ' ' }.isEmpty()) {
                promoCodeValidationMessage.text = this.getString(R.string.promo_code_msg_required)
            } else {
                promoCodeValidationMessage.text = ""
            }


        } else {
            promoCodeValidationMessage.text = ""
        }
        return InputTextValidator.hasText(promoCode) && InputTextValidator.validatePromoCode(promoCode)

    }

    /**
     * Pairs with onPause. The receiver listens only for the "com.privetix.TimerBroadCast" action
     * while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (fnb != Constant.FNB) {

            MTTimer.context = this
            val intentFilter = IntentFilter("com.privetix.TimerBroadCast")
            if (timerBroadCast != null) registerReceiver(timerBroadCast, intentFilter)
        }
    }

    /**
     * Sends the details request with the fixed version "2.3", the device id and "ANDROID", then
     * observes success. It fills the ticket layout from the response.
     */
    fun getDetails(){

        ticketModel.tckDetails("2.3", Constant().getDeviceId(this), "ANDROID", "${mtPrefrences.getString("user_id")}", bookingID, cinemaID, transactionId, this, supportFragmentManager)
        ticketModel.success.observe(this, Observer {
            // Only result "success" together with code 10001 fills the screen. Any other response
            // shows its msg in an OptionDialog.
            if (it.result == "success" && it.code == 10001) {

                Glide.with(this)
                        .load(it.output.im)
                        .placeholder(R.drawable.placeholder_vertical)
                        .into(ivMovieImage)
                tvMovieName_.text = (it.output.m).trim()
                // An empty seats string skips displaySeats, so llSeat keeps whatever it showed
                // before.
                if (it.output.seats != "") {
                    displaySeats(it.output)

                }
                // Tabs are removed first, then each "#" becomes " • ". For example, "Screen
                // 1#\tCity" becomes "Screen 1 • City".
                tvMoviePlace.text = Regex("#").replace(
                        Regex("\\t").replace(
                                it.output.c
                                , ""
                        )
                        , " \u2022 "
                )
                // md is put before t only when it is neither null nor empty.
                if (it.output.md != null && it.output.md != "") {
                    tvMovieTime.text = "${it.output.md} \u2022 ${it.output.t}"
                } else {
                    tvMovieTime.text = it.output.t
                }

                // Parentheses are stripped from cen. A result of exactly "A" is coloured #FFCB07
                // through HTML: "(A)" becomes a yellow "A", while "(UA)" shows as plain "UA".
                if (Regex("\\)").replace(Regex("\\(").replace(it.output.cen, ""), "") == "A") {
                    val txt = "<font color='#FFCB07'>" + Regex("\\)").replace(Regex("\\(").replace(it.output.cen, ""), "") + "</font> \u2022 ${it.output.lg} \u2022 ${it.output.fmt}"
                    tvMovieLanguage.setText(Html.fromHtml(txt), TextView.BufferType.SPANNABLE)
                } else {

                    tvMovieLanguage.setText(Regex("\\)").replace(Regex("\\(").replace(it.output.cen, ""), "") + " \u2022 " + "${it.output.lg} \u2022 ${it.output.fmt}")
                }
                tvClass.text = it.output.st
                // The row is hidden when pe is null or empty, and nothing here shows it again.
                if (TextUtils.isEmpty(it.output.pe)) {
                    rlPrivilegePoint.visibility = View.GONE
                }
                tvTOtalAmount.tag = it.output.a
                tvTOtalAmount.text = "\u20B9 " + df.format(it.output.a.toDouble())
                addMoneyOnView(it.output.f)

                // The struck-through amount has "Rs." removed before parsing. For example, "Rs.
                // 500" shows as "₹ 500.00".
                if (it.output.it != null && it.output.it != "") {
                    tvTOtalAmountCUt.visibility = View.VISIBLE
                    tvTOtalAmountCUt.tag = it.output.it.replace("Rs.", "").trim()
                    tvTOtalAmountCUt.text = "\u20B9 " + df.format(it.output.it.replace("Rs.", "").trim().toDouble())
                    tvTOtalAmountCUt
                            .paintFlags =
                            tvTOtalAmountCUt.paintFlags or Paint
                                    .STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                } else {
                    tvTOtalAmountCUt.visibility = View.GONE
                }
            } else {
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no, { MTTicketSummaryActivity() }, { }).show()
            }

        })
    }

    /**
     * Saves the current success2 value before the request. LiveData hands its latest value to a
     * new observer straight away, and the !== check drops that stale replay. removeObservers keeps
     * repeated taps from stacking observers.
     */
    private fun applyPromo() {
        val previous = ticketModel.success2.value
        ticketModel.applyPromo("2.3", Constant().getDeviceId(this), "ANDROID", "${mtPrefrences.getString("user_id")}", bookingID, "BOOKING", transactionId, "${promoCode.text}", this, supportFragmentManager)
        // Read before the success handler clears the field, so the banner can name the code that
        // was applied.
        val promotext = "${promoCode.text}"

        ticketModel.success2.removeObservers(this)
        ticketModel.success2.observe(this,
                Observer {
                    if (it != null && it !== previous) {
                        // On success it shows the applied banner, clears the field and reloads
                        // details so the totals include the discount.
                        if (it.result == "success" && it.code == 10001) {
                            applied = 1
                            couponView.visibility = View.GONE
                            applyCou.visibility = View.VISIBLE
                            applyco.text = promotext + " applied"

                            promoCodeValidationMessage.setTextColor(Color.parseColor("#2f2f2f"))
                            promoCode.setText("")
                            getDetails()


                        } else {
                            OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no, { }, { }).show()
                        }
                    }
                }
        )
    }

    /**
     * Uses the same stale-value guard as applyPromo, on success5, and sends the stored user_number
     * instead of a promo code. On failure, the dialog's OK button still reloads the details.
     */
    private fun promoRollback() {

        val previous = ticketModel.success5.value
        ticketModel.promoRollback("2.3", Constant().getDeviceId(this), "ANDROID", "${mtPrefrences.getString("user_id")}", bookingID, "BOOKING", "${mtPrefrences.getString("user_number")}", this, supportFragmentManager)
        ticketModel.success5.removeObservers(this)
        ticketModel.success5.observe(this,
                Observer {
                    if (it != null && it !== previous) {
                        if (it.result == "success" && it.code == 10001) {
                            getDetails()
                        } else {
                            OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, "${it.msg}", R.string.ok, R.string.no, { getDetails() }, { }).show()
                        }
                    }
                }
        )
    }

    /**
     * Shows a loader before the food request. Success, failure and the error observer each dismiss
     * it.
     */
    private fun foodDetails() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        ticketModel.foodDetails("2.3", Constant().getDeviceId(this), "ANDROID", "${mtPrefrences.getString("user_id")}", bookingID)
        ticketModel.success.observe(this, Observer {
            if (it.result == "success" && it.code == 10001) {
                loader?.dismissAllowingStateLoss()

                Glide.with(this)
                        .load(it.output.im)
                        .placeholder(R.drawable.placeholder_vertical)
                        .into(ivMovieImage)
                tvMovieName_.text = (it.output.m).trim()

                // The food rows copy the current expand state, so a response that arrives while
                // expanded stays expanded.
                if (open) {
                    llTicketFood.visibility = View.VISIBLE
                } else {
                    llTicketFood.visibility = View.GONE
                }

                ADDDetailsFood(it.output.f)
                // Falls back from md plus t, to t alone, to hiding the time view when both are
                // empty.
                if (it.output.md != null && it.output.md != "") {
                    tvMovieTime.text = "${it.output.md} \u2022 ${it.output.t}"
                } else if (it.output.t != "") {
                    tvMovieTime.text = it.output.t
                } else {
                    tvMovieTime.visibility = View.GONE
                }

                if (it.output.c != "") {
                    tvMoviePlace.text = it.output.c
                } else {
                    tvMoviePlace.visibility = View.GONE
                }
                tvTOtalAmount.tag = it.output.a
                tvTOtalAmount.text = "\u20B9 " + df.format(it.output.a.toDouble())
            }
            else {
                loader?.dismissAllowingStateLoss()

                // Only the second button finishes the activity. OK just closes the dialog.
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, "${it.msg}", R.string.ok, R.string.no, {  }, { finish(); }).show()
            }

        })
        // Only the food flow registers this. Any non-null error dismisses the loader and offers a
        // promo rollback on OK.
        ticketModel.error.observe(this, Observer {
            if (it != null) {

                loader?.dismissAllowingStateLoss()
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, "${it}", R.string.ok, R.string.cancel, { promoRollback() }, { }).show()
            }
        })
    }

    /**
     * Rebuilds llTicketFood with one child row per entry, showing n and v. It also clears
     * linearLayoutArrayList, because the food flow toggles llTicketFood directly. With an empty
     * list, the visibility of llTicketFood is left unchanged.
     */
    fun ADDDetailsFood(f: List<TicketDetailResponse.F>) {
        llTicketFood.removeAllViews()
        linearLayoutArrayList.clear()
        for (i in 0 until f.size) {
            val view = LayoutInflater.from(this).inflate(R.layout.row_layout_child, llTicketFood, false)
            val tvText: TextView = view.findViewById(R.id.tvText)
            val tvPriceText: TextView = view.findViewById(R.id.tvPriceText)

            tvText.text = f[i].n
            tvPriceText.text = "${f[i].v}"
            if (!open) {
                llTicketFood.visibility = View.GONE

            } else {
                llTicketFood.visibility = View.VISIBLE

            }
            llTicketFood.addView(view)

        }

    }

    override fun onPause() {
        super.onPause()
        // Unregisters only when a receiver exists, matching the registration made in onResume for
        // non-food orders.
        if (timerBroadCast != null) unregisterReceiver(timerBroadCast)
    }

    /**
     * Rebuilds llTicket from the response entries. "Food vouchers" entries use the orange layout
     * without a struck price, and all others use the standard layout. Each row's llChild is stored
     * for the expand toggle, with visibility taken from `open`, and each nested it entry becomes a
     * child row.
     */
    private fun addMoneyOnView(f: List<TicketDetailResponse.F>) {
        tvDetail.visibility = View.VISIBLE
        llTicket.removeAllViews()
        linearLayoutArrayList.clear()
        for (i in 0 until f.size) {
            // Matches after trimming and by substring, so "Taxes & Fees (incl.)" also counts. A
            // later match overwrites an earlier one.
            if (f[i].n.trim().contains("Taxes & Fees")) {
                try {
                    taxes_val = f[i].v
                } catch (e: Exception) {

                }
            }
            if (f[i].n == "Food vouchers") {
                val view = LayoutInflater.from(this).inflate(R.layout.row_layout_movie_food_orange, llTicket, false)
                val tvText: TextView = view.findViewById(R.id.tvNameT)
                val tvCount: TextView = view.findViewById(R.id.tvCount)
                val tvMoney: TextView = view.findViewById(R.id.tvMoney)
                val rlCount: RelativeLayout = view.findViewById(R.id.rlCount)
                val llChild: LinearLayout = view.findViewById(R.id.llChild)
                if (!open) {

                    llChild.visibility = View.GONE
                } else {

                    llChild.visibility = View.VISIBLE
                }
                linearLayoutArrayList.add(llChild)
                // The count badge appears only when c is above zero.
                if (f[i].c > 0) {
                    tvCount.text = "${f[i].c}"
                    rlCount.visibility = View.VISIBLE
                } else {
                    rlCount.visibility = View.GONE
                }

                tvText.text = f[i].n
                tvMoney.text = f[i].v
                for (j in 0 until f[i].it.size) {
                    val view = LayoutInflater.from(this).inflate(R.layout.row_layout_child, llChild, false)
                    val tvText: TextView = view.findViewById(R.id.tvText)
                    val tvPriceText: TextView = view.findViewById(R.id.tvPriceText)

                    tvText.text = f[i].it[j].n
                    tvPriceText.text = f[i].it[j].v
                    llChild.addView(view)


                }

                llTicket.addView(view)

            } else {
                val view = LayoutInflater.from(this).inflate(R.layout.row_layout_movie_food, llTicket, false)
                val tvText: TextView = view.findViewById(R.id.tvNameT)
                val tvCount: TextView = view.findViewById(R.id.tvCount)
                val tvMoney: TextView = view.findViewById(R.id.tvMoney)
                val tvMoneyCut: TextView = view.findViewById(R.id.tvMoneyCut)
                val rlCount: RelativeLayout = view.findViewById(R.id.rlCount)
                val llChild: LinearLayout = view.findViewById(R.id.llChild)

                if (!open) {

                    llChild.visibility = View.GONE
                } else {

                    llChild.visibility = View.VISIBLE
                }
                linearLayoutArrayList.add(llChild)
                if (f[i].c > 0) {
                    tvCount.text = "${f[i].c}"
                    rlCount.visibility = View.VISIBLE
                } else {
                    rlCount.visibility = View.GONE
                }

                if (f[i].n == "Tickets") {
                    // Only "Rs." is removed, with no trim, so "Rs. 250" is stored as " 250".
                    ticket_price = f[i].v.replace("Rs.", "")
                }
                tvText.text = f[i].n
                if (f[i].n == "Food & Beverages") {
                    fnb_price = f[i].v.replace("Rs.", "")
                }
                // This row shows its value unchanged. Every other row has "Rs." removed and is
                // trimmed, so "Rs. 120" shows as "120".
                if (f[i].n.trim() == "State GST Number") {
                    tvMoney.text = f[i].v
                } else {
                    tvMoney.text = "" + f[i].v.replace("Rs.", "").trim()
                }
                // cp is struck through only when it is non-empty.
                if (!TextUtils.isEmpty(f[i].cp)) {
                    tvMoneyCut.visibility = View.VISIBLE
                    tvMoneyCut.text = f[i].cp.replace("Rs.", "")
                    tvMoneyCut
                            .paintFlags =
                            tvMoneyCut.paintFlags or Paint
                                    .STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                } else {
                    tvMoneyCut.visibility = View.GONE
                }

                for (j in 0 until f[i].it.size) {
                    val view = LayoutInflater.from(this).inflate(R.layout.row_layout_child, llChild, false)
                    val tvText: TextView = view.findViewById(R.id.tvText)
                    val tvPriceText: TextView = view.findViewById(R.id.tvPriceText)

                    tvText.text = f[i].it[j].n
                    tvPriceText.text = "${f[i].it[j].v}"
                    llChild.addView(view)


                }

                llTicket.addView(view)

            }
        }

    }


    /**
     * Shows the count as "X n" and adds one row per seat. The comma is hidden only on the last
     * row, because childCount equals size−1 just before the final add. With 3 seats, childCount is
     * 0, 1 and then 2, so only the third row loses its comma.
     */
    fun displaySeats(data: TicketDetailResponse.Output) {
        llSeat.removeAllViews()
        seat_count.text = "X ${data.seat.size}"
        for (i in 0 until data.seat.size) {
            val view = LayoutInflater.from(this).inflate(R.layout.row_layout_new_seat, llSeat, false)
            val tvComma: TextView = view.findViewById(R.id.tvComma)
            val tvIcon: TextView = view.findViewById(R.id.tvIcon)
            val tvSeat: TextView = view.findViewById(R.id.tvSeat)
            tvIcon.visibility = View.GONE
            tvSeat.text = (data.seat[i].n).trim()
            if (llSeat.childCount == data.seat.size - 1) {
                tvComma.visibility = View.GONE
            }
            llSeat.addView(view)
        }
    }


    /**
     * Shows either llTicketFood or every stored child layout, records the expanded state and turns
     * the arrow by 180 degrees.
     */
    fun visible() {
        if (Is_Food) {
            llTicketFood.visibility = View.VISIBLE
        } else {
            for (i in 0 until linearLayoutArrayList.size) {

                linearLayoutArrayList[i].visibility = View.VISIBLE

            }
        }
        open = true
        IVDown.rotation = 180F
    }

    /**
     * Mirrors visible(). A rotation of 360 looks the same as 0, and tvDetail is left visible.
     */
    fun gone() {
        if (Is_Food) {
            llTicketFood.visibility = View.GONE

        } else {
            for (i in 0 until linearLayoutArrayList.size) {
                linearLayoutArrayList[i].visibility = View.GONE

            }
        }
        open = false

        tvDetail.visibility = View.VISIBLE
        IVDown.rotation = 360F
    }

    /**
     * The food flow finishes directly. Other flows pass the ids and the view model to
     * Constant().confirmDialog without finishing here or calling super.
     */
    override fun onBackPressed() {

        if (fnb == Constant.FNB) {
            println("cityhh------->${mtPrefrences.getString("selectedCityName")}")
            finish()

        } else {
            Constant().confirmDialog(this, cinemaID, transactionId, paymentType, "${paymentIntentData.bookingID}", ticketModel, "${mtPrefrences.getString("user_id")}")
        }
    }

}
