/*
 * Shows the confirmation screen for one booking, either a movie ticket or a food order, using a
 * booking id taken from the launch intent. onCreate reads a PaymentIntentData parcel or plain
 * extras and picks one of three ViewModel requests: printTicket, printFood or myTicketSingle. The
 * matching print method shows a loader and registers observers on the shared success and error
 * LiveData. On success it fills the views: banner, QR bitmap, totals, and price rows built by
 * addMoneyOnView or ADDDetailsFood. The shared open flag, Is_Food and linearLayoutArrayList let
 * the expand toggle show or hide those rows, and from decides where the back action leads.
 */
package com.privetix.screens.ticket

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.TicketResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData

import dagger.android.support.DaggerAppCompatActivity

import java.text.DecimalFormat

import javax.inject.Inject

/**
 * Gets its ViewModel factory and preferences by member injection. DaggerAppCompatActivity injects
 * in its own onCreate, so both fields are set before this onCreate sends its first request.
 */
@ActivityScoped
class MTTicketActivity : DaggerAppCompatActivity() {
    /**
     * Formats amounts with grouping and exactly two decimals, e.g. 1234.5 becomes "1,234.50". A
     * value below one keeps its leading zero, so 0.5 becomes "0.50".
     */
    var df = DecimalFormat("#,##0.00");
    private var selectedSeats: Int = 0
    /**
     * When the payment parcel is present, onCreate always ends by setting this to FOOD or BOOKING,
     * based on fnb alone.
     */
    private var bookType: String = ""
    /**
     * Keeps "Ticket" only on the payment-parcel path. The other path overwrites it with the FROM
     * extra, and onBackPressed checks for "Ticket".
     */
    private var from = "Ticket"
    /**
     * Filled from the response's qrb. Tapping the QR image passes it to TicketQRCodeActivity as
     * "qrcode_url".
     */
    var qrData:String=""
    /**
     * Set only by printFoodTicket. visible and gone then toggle the flat food container instead of
     * the per-row lists.
     */
    var Is_Food: Boolean = false
    /**
     * These three hold raw amount text that addMoneyOnView copies from rows matched by name. They
     * keep "0.0" when no such row arrives.
     */
    var fnb_price: String = "0.0"
    var ticket_price: String = "0.0"
    var taxes_val: String = "0.0"
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first use through the injected factory, so it must not be read before
     * injection has run.
     */
    private val ticketViewModel: TicketViewModel by viewModels { viewmodelFactory }

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    private var cinemaID: String = ""
    private var cinemaname: String = ""
    private var cinemadate: String = ""
    private var showID: String = ""
    private var paymentType: String = ""
    private var transactionId: String = ""
    private var bid: String = ""
    /**
     * Created afresh by each print method. The observers close it through onDestroyView once a
     * success or error result arrives.
     */
    var loader: LoaderDialog? = null
    private var fnb: String = ""
    var paymentIntentData: PaymentIntentData = PaymentIntentData()
    /**
     * Set by printTicket's observer. dataTicket1 is set by printMyTicket's observer. The share
     * button reads whichever one is not null, trying this one first.
     */
    var dataTicket:TicketResponse.Output?= null
    var dataTicket1:TicketResponse.Output?= null
    /**
     * Holds the collapsible inner container of every row that addMoneyOnView adds, so visible and
     * gone can toggle all of them together.
     */
    var linearLayoutArrayList = kotlin.collections.ArrayList<LinearLayout>()
    var firebaseAnalytics: FirebaseAnalytics? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_ticket)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // With the payment parcel, the request comes from fnb. Without it, the bookingId and FROM
        // extras choose between the food receipt and the saved ticket.
        if (intent.hasExtra("ticket_booking_details")) {
            paymentIntentData =
                (intent.getParcelableExtra("ticket_booking_details") as PaymentIntentData?)!!
            // cinemaID is required. A parcel without it throws a NullPointerException before any
            // request is made.
            cinemaID = paymentIntentData.cinemaID!!
            if (paymentIntentData.showID != null) {
                showID = paymentIntentData.showID!!
            }
            if (paymentIntentData.transactionID != null) {
                transactionId = paymentIntentData.transactionID!!
            }
            if (paymentIntentData.fnb != null) {
                fnb = paymentIntentData.fnb!!
            }
            if (paymentIntentData.paymentType != null) {
                paymentType = paymentIntentData.paymentType!!
            }
            if (paymentIntentData.selectedSeats != 0) {
                selectedSeats = paymentIntentData.selectedSeats

            }
            if (paymentIntentData.bookingID != null) {
                bid = paymentIntentData.bookingID!!
            }
            // An explicit booktype extra wins. Otherwise paymentType is matched exactly and
            // case-sensitively: "giftcard" gives GIFTCARD, "ordersnacks" gives FOOD, and a null or
            // unknown value gives BOOKING.
            if(intent.getStringExtra("booktype")!=null){
                bookType =intent.getStringExtra("booktype").toString()
            }else{

                if (paymentIntentData.paymentType.equals("giftcard")){
                    bookType = "GIFTCARD"

                }else if (paymentIntentData.paymentType.equals("LOYALTY")){
                    bookType = "LOYALTY"
                }
                else if (paymentIntentData.paymentType.equals("ordersnacks")||paymentIntentData.paymentType.equals("chooseMovie")||paymentIntentData.paymentType.equals("myBookings")||paymentIntentData.paymentType.equals("inTheatre")){
                    bookType = "FOOD"

                }else{
                    bookType = "BOOKING"
                    // Kotlin's toString on a null bookingID yields the text "null", which is then
                    // sent as the booking id.
                    bid = paymentIntentData.bookingID.toString()

                }
            }

            // This is the only branch that decides which request runs. fnb equal to Constant.FNB
            // prints the food receipt, and any other value prints the movie ticket.
            if (fnb == Constant.FNB) {
                bookType = "FOOD"
                printFoodTicket()
            } else {
                bookType = "BOOKING"
                printTicket()
            }
        }
        else {
            // A missing extra becomes the text "null". With FROM absent, from is "null", so the
            // saved-ticket request runs and back falls through to the default behaviour.
            bid = intent.getStringExtra("bookingId").toString()
            from=intent.getStringExtra("FROM").toString()
            if(from=="FOOD"){
                printFoodTicket()
            }else{
                printMyTicket()
            }

        }
        
        // Flips between the expanded and collapsed price breakdown. The open flag records which
        // state is current.
        findViewById<LinearLayout>(R.id.llClickExpandT).setOnClickListener { view ->
            if (open) {
                gone()
            } else {
                visible()
            }
        }

        // Both the done text and the back arrow go through onBackPressed, so they follow the same
        // home-or-default rule.
        findViewById<AppCompatTextView>(R.id.done_booking_txtvw).setOnClickListener {
            onBackPressed()

        }

        findViewById<ImageView>(R.id.back_arrow).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatImageView>(R.id.qrCodeImg).setOnClickListener {
            val qrcode_act = Intent(this,TicketQRCodeActivity::class.java)
            qrcode_act.putExtra("qrcode_url", qrData)
            startActivity(qrcode_act)
        }

        // Food receipts never show the share button, on either launch path.
        if(fnb==Constant.FNB||from=="FOOD"){
            findViewById<LinearLayout>(R.id.share_new).visibility=View.GONE
        }
        findViewById<LinearLayout>(R.id.share_new).setOnClickListener{
            System.out.println("called---?"+dataTicket1)
            // If neither response has arrived yet, or printMyTicket got a failure result, the tap
            // does nothing. A null tu or ms is shared as the text "null".
            if(dataTicket!=null){
                var shareMessageText: String = dataTicket?.tu.toString().trimIndent()
                var shareURL: String = dataTicket?.ms.toString()
                shareTicket(getApplicationContext(), shareMessageText, shareURL)
            }else if(dataTicket1!=null){
                var shareMessageText: String = dataTicket1?.tu.toString().trimIndent()
                var shareURL: String = dataTicket1?.ms.toString()
                shareTicket(getApplicationContext(), shareMessageText, shareURL)
            }
        }
        
    }

    fun shareTicket(context: Context, shareMessage: String, shareURL: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "$shareMessage $shareURL"
        )
        // Required because the caller passes the application context, and Android only lets a
        // non-Activity context start an activity in a new task.
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    private fun printTicket() {
        // The loader stays up until either observer below closes it.
        loader= LoaderDialog(R.string.pleasewait)
        loader!!.show(supportFragmentManager, null)
        val deviceId = Constant().getDeviceId(this)
        // Asks for the movie ticket of booking bid, sending the device id and the user_id stored
        // in preferences. The last argument fixes the request type as BOOKING.
        ticketViewModel.printTicket(
            "2.3",
            deviceId,
            "ANDROID",
            consultantPreferences.getString("user_id").toString(),
            bid,
            "BOOKING"
        )
        // The observers are registered after the request is sent. LiveData still delivers a value
        // posted before registration once this activity is active.
        ticketViewModel.success.observe(this) {
            // Stored before the result check, so a failure response still fills dataTicket and the
            // share button can use it.
            dataTicket= it.output
            loader?.onDestroyView()
            if (it.result == "success" && it.code == 10001) {


                // setDefaultEventParameters attaches these values to every Analytics event logged
                // afterwards in this app session, not just one event.
                val bundle = Bundle()
                bundle.putString("level_name", it.output.m)
                bundle.putString("level_seats", it.output.seats)
                bundle.putString("level_audi", it.output.audi)
                bundle.putInt("level_difficulty", 4)
                firebaseAnalytics?.setDefaultEventParameters(bundle)
                Glide.with(applicationContext).load(it.output.imh).placeholder(R.drawable.ticket_default)
                    .into(findViewById(R.id.movieBanner))
                // The raw qrb text is kept for the full-size screen, while createQrCode turns it
                // into the bitmap shown here.
                qrData=it.output.qrb
                val qrCode = Constant().createQrCode(it.output.qrb)
                System.out.println("QrCode-->" + qrCode)
                findViewById<AppCompatImageView>(R.id.qrCodeImg).setImageBitmap(qrCode)
                findViewById<AppCompatTextView>(R.id.bookID).setText(it.output.bi);
                findViewById<AppCompatTextView>(R.id.tvMovieName).setText(it.output.m);
                findViewById<AppCompatTextView>(R.id.location_data).setText(it.output.c);
                findViewById<AppCompatTextView>(R.id.time_data).setText(it.output.md + " • " + it.output.t);
                findViewById<AppCompatTextView>(R.id.seat_data).setText(it.output.seats);
                findViewById<AppCompatTextView>(R.id.audi_data).setText(it.output.audi);
                findViewById<AppCompatTextView>(R.id.content_data)
                    .setText(it.output.cen + " | " + it.output.lg + " | " + it.output.fmt)
                val tvTOtalAmountT = findViewById<AppCompatTextView>(R.id.tvTOtalAmountT)


                tvTOtalAmountT.setTag(it.output.amount);
                tvTOtalAmountT.text =
                    "₹ " + df.format(it.output.amount.toDouble());
                addMoneyOnView(it.output.f);

                val tvTOtalAmountCUtT =
                    findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUtT)

                // A non-empty it value is shown struck through as the earlier amount. "Rs. 1500"
                // becomes the tag "1500" and the text "₹ 1,500.00".
                if (it.output.it != null && it.output.it != "") {
                    tvTOtalAmountCUtT.visibility = View.VISIBLE
                    tvTOtalAmountCUtT.tag = it.output.it.replace("Rs.", "").trim();
                    tvTOtalAmountCUtT.setText("₹ " + df.format(it.output.it.replace("Rs.", "").trim().toDouble()))
                    tvTOtalAmountCUtT.setPaintFlags(
                        tvTOtalAmountCUtT.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON
                    );
                } else {
                    tvTOtalAmountCUtT.visibility = View.GONE

                }
            } else {
                // A response without success and code 10001 shows its msg in a dialog. Both
                // buttons only close it.
                OptionDialog(
                    this,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it.msg,
                    R.string.ok,
                    R.string.no,
                    {

                    },
                    {

                    }).show()
            }
        }

        // Transport or server errors arrive here as a message string. The loader is closed before
        // the dialog appears.
        ticketViewModel.error.observe(this) {
            loader?.onDestroyView()
            OptionDialog(
                this,
                R.mipmap.ic_launcher,
                R.string.app_name,
                it,
                R.string.ok,
                R.string.no,
                {

                },
                {

                }).show()
        }
    }



    private fun printFoodTicket() {
        // Food receipts use a white background and label the time row as a pickup time instead of
        // a show time.
        findViewById<LinearLayout>(R.id.ticketBG).setBackgroundColor(Color.parseColor("#ffffff"))
        findViewById<AppCompatTextView>(R.id.showTimeTitle).setText("Pickup Time")
        // Must be set before the response arrives, so the expand toggle works on llTicketFoodT and
        // not on the per-row lists.
        Is_Food = true
        loader = LoaderDialog(R.string.pleasewait)
        loader!!.show(supportFragmentManager, null)
        val deviceId = Constant().getDeviceId(this)
        ticketViewModel.printFood(
            "2.3",
            deviceId,
            "ANDROID",
            consultantPreferences.getString("user_id").toString(),
            bid
        )
        ticketViewModel.success.observe(this) {
            loader?.onDestroyView()
            if (it.result == "success" && it.code == 10001) {

                findViewById<LinearLayout>(R.id.seatViewT).visibility = View.GONE
                // The QR is drawn only when qrb is non-empty, so qrData can stay at its empty
                // starting value.
                if (it.output.qrb != null && it.output.qrb !="") {
                    qrData=it.output.qrb
                    val qrCode = Constant().createQrCode(it.output.qrb)
                    System.out.println("QrCode-->" + qrCode)
                    findViewById<AppCompatImageView>(R.id.qrCodeImg).setImageBitmap(qrCode)
                }
                findViewById<LinearLayout>(R.id.fbook).setVisibility(View.VISIBLE);
                findViewById<AppCompatTextView>(R.id.fbookID).setText(it.output.bi);
                // Counts entries, not quantities. A list of three entries shows "3 items ordered".
                findViewById<AppCompatTextView>(R.id.content_data)
                    .setText("" + it.output.f.size + " items ordered");

                findViewById<AppCompatImageView>(R.id.movieBanner).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.qr_View).visibility=View.GONE
                findViewById<AppCompatTextView>(R.id.tvMovieName).setText(it.output.m);
                findViewById<AppCompatTextView>(R.id.location_data).setText(it.output.c);
                findViewById<AppCompatTextView>(R.id.time_data).setText(it.output.md + " • " + it.output.t);

                val tvTOtalAmountT = findViewById<AppCompatTextView>(R.id.tvTOtalAmountT)


                tvTOtalAmountT.setTag(it.output.amount);
                tvTOtalAmountT.text =
                    "₹ " + df.format(it.output.amount.toDouble());
                // Food orders get flat name and price rows, with no nested children.
                ADDDetailsFood(it.output.f);
                val tvTOtalAmountCUtT =
                    findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUtT)

                if (it.output.it != null && it.output.it != "") {
                    tvTOtalAmountCUtT.visibility = View.VISIBLE
                    tvTOtalAmountCUtT.tag = it.output.it.replace("Rs.", "").trim();
                    tvTOtalAmountCUtT.setText("₹ " + df.format(it.output.it.replace("Rs.", "").trim().toDouble()))
                    tvTOtalAmountCUtT.setPaintFlags(
                        tvTOtalAmountCUtT.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON
                    );
                }else {
                    tvTOtalAmountCUtT.visibility = View.GONE

                }
            } else {
                OptionDialog(
                    this,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it.msg,
                    R.string.ok,
                    R.string.no,
                    {

                    },
                    {

                    }).show()
            }
        }

        ticketViewModel.error.observe(this) {
            loader?.onDestroyView()
            OptionDialog(
                this,
                R.mipmap.ic_launcher,
                R.string.app_name,
                it,
                R.string.ok,
                R.string.no,
                {

                },
                {

                }).show()
        }
    }

    var open = false
    /**
     * Rebuilds the movie price breakdown from the response list, adding one inflated row per entry
     * to llTicketT. Along the way it captures the tax, ticket and food amounts into fields.
     */
    private fun addMoneyOnView(f: List<TicketResponse.F>) {
        findViewById<AppCompatTextView>(R.id.tvDetailT).setVisibility(View.VISIBLE);
        // Clearing both the container and the toggle list first means a repeated delivery replaces
        // the rows instead of adding a second set.
        findViewById<LinearLayout>(R.id.llTicketT).removeAllViews();
        linearLayoutArrayList.clear();
        for (i in f.indices) {
            // Uses contains, so any name that includes "Taxes & Fees" is captured. If several
            // match, the last one wins.
            if (f.get(i).n.contains("Taxes & Fees")) {
                try {
                    taxes_val = f.get(i).v
                } catch (ex: Exception) {

                }
            }
            // Voucher entries use the orange row layout and have no struck-through price view.
            if (f.get(i).n == "Food vouchers") {
                val llChildView: View = LayoutInflater.from(this).inflate(
                    R.layout.row_layout_movie_food_orange,
                    findViewById<LinearLayout>(R.id.llTicketT), false
                );

                val tvNameT: TextView = llChildView.findViewById(R.id.tvNameT)
                val tvCount: TextView = llChildView.findViewById(R.id.tvCount)
                val tvMoney: TextView = llChildView.findViewById(R.id.tvMoney)


                val rlCount: RelativeLayout = llChildView.findViewById(R.id.rlCount)
                val llInnerChild: LinearLayout = llChildView.findViewById(R.id.llChild)
                // A rebuilt row takes on the current open state, so a refresh does not collapse an
                // expanded breakdown.
                if (open) {
                    llInnerChild.visibility = View.VISIBLE

                } else {
                    llInnerChild.visibility = View.GONE

                }
                linearLayoutArrayList.add(llInnerChild);
                if (f.get(i).c > 0) {
                    tvCount.text = "" + f.get(i).c

                    rlCount.visibility = View.VISIBLE
                } else {
                    rlCount.visibility = View.GONE
                }
                tvNameT.text = f.get(i).n
                if (f.get(i).v.replace("Rs.", "").trim().toDouble() > 0) {
                    tvMoney.text =
                        df.format(f.get(i).v.replace("Rs.", "").trim().toDouble())
                } else {
                    tvMoney.text = f.get(i).v.replace("Rs.", "").trim()
                }
                //add child price view


                for (j in f.get(i).it.indices) {
                    //add child view
                    val llInnerChildView: View = LayoutInflater.from(this).inflate(
                        R.layout.row_layout_child,
                        llInnerChild, false
                    );
                    val tvNameT: TextView = llInnerChildView.findViewById(R.id.tvNameText)
                    val tvPriceText: TextView = llInnerChildView.findViewById(R.id.tvPriceText)
                    tvNameT.text = f.get(i).it.get(j).n
                    tvPriceText.text = "" + f.get(i).it.get(j).v
                    llInnerChild.addView(llInnerChildView)
                }
                findViewById<LinearLayout>(R.id.llTicketT).addView(llChildView)
            } else {
                val llChildView: View = LayoutInflater.from(this).inflate(
                    R.layout.row_layout_movie_food,
                    findViewById<LinearLayout>(R.id.llTicketT), false
                );

                val tvNameT: TextView = llChildView.findViewById(R.id.tvNameT)
                val tvCount: TextView = llChildView.findViewById(R.id.tvCount)
                val tvMoney: TextView = llChildView.findViewById(R.id.tvMoney)
                val tvMoneyCut: TextView = llChildView.findViewById(R.id.tvMoneyCut)

                val rlCount: RelativeLayout = llChildView.findViewById(R.id.rlCount)

                val llInnerChild: LinearLayout = llChildView.findViewById(R.id.llChild)
                if (open) {
                    llInnerChild.visibility = View.VISIBLE

                } else {
                    llInnerChild.visibility = View.GONE

                }
                linearLayoutArrayList.add(llInnerChild);
                if (f.get(i).c > 0) {
                    tvCount.text = "" + f.get(i).c

                    rlCount.visibility = View.VISIBLE
                } else {
                    rlCount.visibility = View.GONE
                }

                // Only "Rs." is removed here, with no trim. "Rs. 300" is stored as " 300", and the
                // same applies to fnb_price.
                if (f.get(i).n == "Tickets") {
                    ticket_price = f.get(i).v.replace("Rs.", "")
                }

                tvNameT.text = f.get(i).n
                if (f.get(i).n == "Food & Beverages") {
                    fnb_price = f.get(i).v.replace("Rs.", "")
                }
                // The GST row shows its value untouched, while other rows lose "Rs." and
                // surrounding spaces.
                if (f.get(i).n.trim() == "State GST Number") {
                    tvMoney.text = f.get(i).v
                } else {
                    tvMoney.text = f.get(i).v.replace("Rs.", "").trim()
                }


                // A non-empty cp is shown struck through beside the amount, also with "Rs."
                // removed.
                if (!TextUtils.isEmpty(f.get(i).cp)) {
                    tvMoneyCut.setVisibility(View.VISIBLE);
                    tvMoneyCut.setText(f.get(i).cp.replace("Rs.", "").trim());
                    tvMoneyCut.setPaintFlags(
                        tvMoneyCut.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON
                    );
                } else {
                    tvMoneyCut.setVisibility(View.GONE);                }
                //add child price view


                for (j in f.get(i).it.indices) {
                    //add child view
                    val llInnerChildView: View = LayoutInflater.from(this).inflate(
                        R.layout.row_layout_child,
                        llInnerChild, false
                    );
                    // Each nested entry adds a name and price line inside this row's collapsible
                    // container. The price is shown as given, without formatting.
                    val tvNameT: TextView = llInnerChildView.findViewById(R.id.tvNameText)
                    val tvPriceText: TextView = llInnerChildView.findViewById(R.id.tvPriceText)
                    tvNameT.text = f.get(i).it.get(j).n
                    tvPriceText.text = "" + f.get(i).it.get(j).v
                    llInnerChild.addView(llInnerChildView)
                }
                findViewById<LinearLayout>(R.id.llTicketT).addView(llChildView)
            }
        }


    }

    /**
     * Expands the breakdown. For food this means the single llTicketFoodT container, and for movie
     * tickets every stored inner row container.
     */
    fun visible() {
        if (Is_Food) {
            findViewById<LinearLayout>(R.id.llTicketFoodT).visibility = View.VISIBLE
        } else {
            for (i in linearLayoutArrayList.indices) {

                linearLayoutArrayList.get(i).visibility = View.VISIBLE
            }
        }
        open = true
        // A rotation of 180 flips the arrow. gone sets 360, which looks the same as the resting
        // position.
        findViewById<AppCompatImageView>(R.id.IVDownT).setRotation(180f);
    }

    /**
     * Collapses what visible expands and clears open, so the next click expands again.
     */
    fun gone() {
        if (Is_Food) {
            findViewById<LinearLayout>(R.id.llTicketFoodT).visibility = View.GONE
        } else {
            for (i in linearLayoutArrayList.indices) {
                linearLayoutArrayList.get(i).visibility = View.GONE
            }
        }
        open = false
        // The detail label is always made visible here, whatever its state before.
        findViewById<AppCompatTextView>(R.id.tvDetailT).setVisibility(View.VISIBLE);
        findViewById<AppCompatImageView>(R.id.IVDownT).setRotation(360f);
    }

    /**
     * Rebuilds the flat food list in llTicketFoodT, one name and price row per entry. It also
     * empties linearLayoutArrayList, which the food toggle does not use.
     */
    fun ADDDetailsFood(f: List<TicketResponse.F>) {
        findViewById<LinearLayout>(R.id.llTicketFoodT).removeAllViews();
        linearLayoutArrayList.clear();
        for (i in f.indices) {

            //add parent view
            val llChildView: View = LayoutInflater.from(this).inflate(
                R.layout.row_layout_child,
                findViewById<LinearLayout>(R.id.llTicketFoodT), false
            );
            val tvNameT: TextView = llChildView.findViewById(R.id.tvNameText)
            val tvPriceText: TextView = llChildView.findViewById(R.id.tvPriceText)
            tvNameT.text = f.get(i).n
            tvPriceText.text = "" + f.get(i).v
            // Container visibility follows open and is set once per entry. With an empty list the
            // rows are cleared and the visibility is left as it was.
            if (open) {
                findViewById<LinearLayout>(R.id.llTicketFoodT).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llTicketFoodT).visibility = View.GONE

            }
            findViewById<LinearLayout>(R.id.llTicketFoodT).addView(llChildView)
        }
    }

    /**
     * Loads a saved ticket by bid with the same views as printTicket, but without the Analytics
     * parameters. It keeps the response in dataTicket1 only on success.
     */
    private fun printMyTicket(){
        loader = LoaderDialog(R.string.pleasewait)
        loader!!.show(supportFragmentManager, null)
        val deviceId = Constant().getDeviceId(this)
        ticketViewModel.myTicketSingle("2.3", deviceId, "ANDROID",
            consultantPreferences.getString("user_id").toString(),  bid)

        ticketViewModel.success.observe(this) {
            loader?.onDestroyView()
            if(it.result=="success"&&it.code==10001){
                // Assigned only inside the success branch, so a failed response leaves sharing
                // disabled for this path.
                dataTicket1=it.output
                Glide.with(applicationContext).load(it.output.imh).placeholder(R.drawable.ticket_default)
                    .into(findViewById(R.id.movieBanner))
                qrData=it.output.qrb
                val qrCode = Constant().createQrCode(it.output.qrb)
                findViewById<AppCompatTextView>(R.id.bookID).setText(it.output.bi);
                System.out.println("QrCode-->" + qrCode)
                findViewById<AppCompatImageView>(R.id.qrCodeImg).setImageBitmap(qrCode)
                findViewById<AppCompatTextView>(R.id.tvMovieName).setText(it.output.m);
                findViewById<AppCompatTextView>(R.id.location_data).setText(it.output.c);
                findViewById<AppCompatTextView>(R.id.time_data).setText(it.output.md + " • " + it.output.t);
                findViewById<AppCompatTextView>(R.id.seat_data).setText(it.output.seats);
                findViewById<AppCompatTextView>(R.id.audi_data).setText(it.output.audi);
                findViewById<AppCompatTextView>(R.id.content_data)
                    .setText(it.output.cen + " | " + it.output.lg + " | " + it.output.fmt)
                val tvTOtalAmountT = findViewById<AppCompatTextView>(R.id.tvTOtalAmountT)


                tvTOtalAmountT.setTag(it.output.amount);
                tvTOtalAmountT.text =
                    "₹ " + df.format(it.output.amount.toDouble());
                addMoneyOnView(it.output.f);

                val tvTOtalAmountCUtT =
                    findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUtT)

                if (it.output.it != null && it.output.it != "") {
                    tvTOtalAmountCUtT.visibility = View.VISIBLE
                    tvTOtalAmountCUtT.tag = it.output.it.replace("Rs.", "").trim();
                    tvTOtalAmountCUtT.setText("₹ " + df.format(it.output.it.replace("Rs.", "").trim().toDouble()))
                    tvTOtalAmountCUtT.setPaintFlags(
                        tvTOtalAmountCUtT.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON
                    );
                } else {
                    tvTOtalAmountCUtT.visibility = View.GONE

                }

            }else{
                OptionDialog(
                    this,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it.msg,
                    R.string.ok,
                    R.string.no,
                    {

                    },
                    {

                    }).show()
            }
        }

        ticketViewModel.error.observe(this) {
            loader?.onDestroyView()
            OptionDialog(
                this,
                R.mipmap.ic_launcher,
                R.string.app_name,
                it,
                R.string.ok,
                R.string.no,
                {

                },
                {

                }).show()
        }
    }
    /**
     * Only the payment-parcel path keeps from as "Ticket" and leads to the home screen. Every
     * other value uses the default back behaviour.
     */
    override fun onBackPressed() {
        if(from=="Ticket"){
            val homeIntent = Intent(applicationContext, MTHomeActivity::class.java)
            // CLEAR_TOP brings an existing home activity forward and removes the activities above
            // it. finish then drops this screen as well.
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(homeIntent)
            finish()
        }else{
            super.onBackPressed()
        }
    }
}
