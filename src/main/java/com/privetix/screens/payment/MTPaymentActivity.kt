/*
 * Shows the payment options for a ticket or food order, starts a gateway payment for the chosen
 * option, then polls the server for the outcome. onCreate copies the booking from the intent into
 * fields such as cinemaID, bid and bookType, and getPaymode loads gateways, offers and wallets
 * into three lists. A tap on any row reaches onItemClick or onItemOfferClick, which map the row id
 * to a type string for getPaytmToken. Its reply builds an order for the gateway SDK, and every SDK
 * callback, like the activity result, calls checkStatus. checkStatus waits 3000 ms, asks for the
 * status, then opens the ticket screen, polls again or shows a failure dialog leading back to
 * home, cinema or show times.
 */
package com.privetix.screens.payment

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetix.R
import com.privetix.adapters.OffersPayAdapter
import com.privetix.adapters.PaymentAdapter
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.FoodCatModel
import com.privetix.models.FoodDataResponse
import com.privetix.models.PaymentModeResponse
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.showtime.MTShowTimeActivity
import com.privetix.screens.ticket.MTTicketActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimer
import com.privetix.utils.MTTimerBroadCast
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_paymode.*
import javax.inject.Inject

/**
 * Implements both adapter click interfaces, so gateway rows and offer or wallet rows call back
 * into this activity; it is also the lifecycle owner of every LiveData observer and the context
 * for each dialog and intent.
 */
@ActivityScoped
class MTPaymentActivity : DaggerAppCompatActivity(), PaymentAdapter.RecycleViewItemClickListener,
    OffersPayAdapter.RecycleViewItemClickListener {
    /**
     * Counts successful status replies for the current payment attempt; getPaytmToken sets it to 0
     * and the status observer increments it before reading the payment state.
     */
    var call_count: Int = 0
    /**
     * Holds the latest progress dialog; getPaymode and getPaytmToken each replace it, and their
     * observers dismiss whichever one is stored when the reply arrives.
     */
    var loader: LoaderDialog? = null

    /**
     * Injected by the Dagger activity base class; read only for the user_id sent with the paymode,
     * token and timer requests.
     */
    @Inject
    lateinit var mtPrefrences: MovieTimePreferences

    private var selectedSeats = 0
    /**
     * Created in onCreate only when the order is not FNB, so it stays null for food orders and
     * onResume and onPause then skip registration.
     */
    private var timerBroadCast: MTTimerBroadCast? = null

    /**
     * Supplies the factory for the viewModels delegate; it is read only when paymentViewModel is
     * first used, which happens after super.onCreate has run injection.
     */
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    private val paymentViewModelDelegate = viewModels<PaymentViewModel> { viewmodelFactory }
    /**
     * Reads the booking and settles bookType before anything else runs, because getPaymode, the
     * timer receiver and later requests all read these fields. A missing extra or a null cinemaID
     * throws here, while other absent values leave the empty-string defaults in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        setContentView(R.layout.activity_paymode)
        btnBack.setImageResource(R.drawable.back)
        // INVISIBLE hides the header's filter control but keeps its space in the layout.
        filter.visibility = View.INVISIBLE

        titleText.visibility = View.VISIBLE
        titleText.text = this.getString(R.string.payment_options)
        // The !! with the cast requires the extra to exist and be a PaymentIntentData; this same
        // object is later forwarded to the ticket screen.
        paymentIntentData =
            intent.getParcelableExtra<Parcelable>("ticket_booking_details")!! as PaymentIntentData
        cinemaID=paymentIntentData.cinemaID!!
        // Each optional field is copied only when present, so an absent one keeps its empty-string
        // default instead of becoming null.
        if(paymentIntentData.showID!=null)
        {
            showID=paymentIntentData.showID!!
        }
        if(paymentIntentData.transactionID !=null)
        {
            transactionId=paymentIntentData.transactionID!!
        }
        if(paymentIntentData.fnb !=null)
        {
            fnb=paymentIntentData.fnb!!
        }
        if(paymentIntentData.paymentType!=null)
        {
            paymentType=paymentIntentData.paymentType!!
        }
        if(paymentIntentData.selectedSeats!=0)
        {
            selectedSeats=paymentIntentData.selectedSeats!!
        }
        if(paymentIntentData.bookingID!=null)
        {
            bid=paymentIntentData.bookingID!!
        }
        // An explicit booktype extra wins over anything derived from paymentType. Otherwise
        // giftcard and LOYALTY keep their own types, the four food-flow payment types give FOOD,
        // and every other value, including none, gives BOOKING. For example paymentType myBookings
        // without a booktype extra gives FOOD here.
        if(intent.getStringExtra("booktype")!=null)
        {
            bookType=intent.getStringExtra("booktype")!!
        } else
        if(paymentIntentData.paymentType.equals("giftcard"))
        {
            bookType="GIFTCARD"
        } else
        if(paymentIntentData.paymentType.equals("LOYALTY"))
        {
            bookType="LOYALTY"
        }else
        if(paymentIntentData.paymentType.equals("ordersnacks") || paymentIntentData.paymentType.equals("chooseMovie") || paymentIntentData.paymentType.equals("myBookings") || paymentIntentData.paymentType.equals("inTheatre"))
        {
            bookType="FOOD"

        }else
        {
            bookType="BOOKING"
            // Takes bookingID as a string when present, else keeps the bid set above or its empty
            // default.
            bid=paymentIntentData.bookingID?.toString() ?: bid
        }

        // This test settles the bookType sent to paytmHmac and checkStatus. When fnb equals
        // Constant.FNB it is FOOD; otherwise FOOD becomes BOOKING, and GIFTCARD, LOYALTY or
        // another explicit booktype stays.
        if(fnb.equals(Constant.FNB))
        {
            bookType="FOOD"
            println("fnb-->$fnb")
        }else if(bookType=="FOOD")
        {
            bookType="BOOKING"
        }
        println("paymentType123-->$paymentType")

        // Back goes through onBackPressed, which only defers to the default behaviour.
        btnBack.setOnClickListener {
            onBackPressed()

        }
        // getPaymode also registers the success and error observers, so it runs once here before
        // any tap can reach getPaytmToken.
        getPaymode()
        if(!fnb.equals(Constant.FNB)) {
            // The receiver gets the same identifiers and view model as the payment requests, so
            // its handling applies to this booking.
            timerBroadCast = MTTimerBroadCast(
                errorLayoutP,
                this,
                cinemaID,
                transactionId,
                paymentType,
                mtPrefrences.getString("user_id").toString(),
                bid,
                paymentViewModel
            )
        }
    }

    /**
     * Points the shared MTTimer at this activity and registers the receiver for the timer
     * broadcast action while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        com.privetix.utils.MTTimer.context = this
        val intentFilter = IntentFilter("com.privetix.TimerBroadCast")
        timerBroadCast?.let { this.registerReceiver(it, intentFilter) }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; both skip when no receiver was created.
        timerBroadCast?.let { this.unregisterReceiver(it) }
    }

    /**
     * Fetches the payment modes for paymentType at cinemaID and binds the reply to the gateway
     * list and, when they have entries, the offer and wallet sections.
     */
    private fun getPaymode() {
        categoryList.add(FoodCatModel("ALL", false))
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        // The request carries the version string, device id, platform name and user id along with
        // the payment type and cinema.
        paymentViewModel.getPaymode(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            mtPrefrences.getString("user_id").toString(),
            paymentType,cinemaID
        )
        // Observed with this activity as owner, so delivery follows its lifecycle; each new
        // success value rebuilds the lists.
        paymentViewModel.success.observe(this, Observer { response ->

            loader?.onDestroyView()
            // Only a result of exactly success is used; anything else shows the server message in
            // a dialog whose buttons do nothing.
            if (response.result.equals("success")) {
                // Gateway rows call onItemClick, because this activity is passed as their
                // listener.
                var adapter = PaymentAdapter(
                    applicationContext,
                    response.output.gateway,
                    this
                )
                val layoutManager = LinearLayoutManager(
                    applicationContext, RecyclerView.VERTICAL, false
                )
                paymentList.layoutManager = layoutManager
                paymentList.adapter = adapter
                // A null or empty offer list hides the whole section; offer rows call
                // onItemOfferClick.
                if (response.output.offers != null && response.output.offers.size > 0)
                {
                    offersView.visibility=View.VISIBLE
                    var adapter = OffersPayAdapter(
                        applicationContext,
                        response.output.offers,
                        this
                    )
                    val layoutManager = LinearLayoutManager(
                        applicationContext, RecyclerView.VERTICAL, false
                    )
                    offerList.layoutManager = layoutManager
                    offerList.adapter = adapter
                } else
                {
                    offersView.visibility=View.GONE
                }

                // Wallet rows use the same adapter type as offers, so a wallet tap also arrives at
                // onItemOfferClick with the wallet's id.
                if (response.output.wallets != null && response.output.wallets.size > 0)
                {
                    walletView.visibility=View.VISIBLE
                    var adapter = OffersPayAdapter(
                        applicationContext,
                        response.output.wallets,
                        this
                    )
                    val layoutManager = LinearLayoutManager(
                        applicationContext, RecyclerView.VERTICAL, false
                    )
                    walletList.layoutManager = layoutManager
                    walletList.adapter = adapter
                } else
                {
                    walletView.visibility=View.GONE
                }
            } else {
                // Both buttons only close the dialog, leaving the user on this screen to retry.
                OptionDialog(
                    this,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    response.msg,
                    R.string.ok,
                    R.string.no,
                    {
                    },
                    {
                    }).show()

            }
        })
        // This observer also ends the status checks' progress bar; the status checks add no error
        // observer of their own, so one error shows one dialog.
        paymentViewModel.error.observe(this, Observer {
            // An error from the token request also lands here, because this observer already
            // exists when getPaytmToken checks hasObservers.
            loader?.onDestroyView()
            progress_bar.visibility = View.GONE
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
        })

    }

    /**
     * Asks the server for the signed order data for the chosen payment type, then hands it to the
     * gateway SDK.
     */
    private fun getPaytmToken(type: String) {
        categoryList.add(FoodCatModel("ALL", false))
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        call_count = 0
        // bookType, transactionId and bid identify the booking, and type is the mode string chosen
        // in onItemClick or onItemOfferClick.
        paymentViewModel.paytmHmac(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            mtPrefrences.getString("user_id").toString(),
            bookType,
            transactionId,
            bid,
            type
        )

        // The hasObservers test keeps one observer for all taps; each later tap sends a new
        // request whose reply this same observer turns into a new transaction.
        if (!paymentViewModel.success1.hasObservers()) paymentViewModel.success1.observe(this, Observer { response ->
            loader?.onDestroyView()
            if (response.result.equals("success")) {

                var amount = response.output.amount

                // The booking id serves as order id, and the callback URL is callingurl with
                // bookid appended, e.g. callingurl X and bookid 123 give X123.
                val paytmOrder = PaytmOrder(
                    response.output.bookid, response.output.mid,
                    response.output.hmackey, amount,
                    response.output.callingurl + response.output.bookid
                )
                // Every callback below, success or failure, shows errorLayoutP and calls
                // checkStatus, so the outcome is decided by the server's status reply and not by
                // what the SDK reports.
                val Service = TransactionManager(
                    paytmOrder,
                    object : PaytmPaymentTransactionCallback {
                        override fun onTransactionResponse(bundle: Bundle?) {
                            // Logs every key and value of the SDK result; a null bundle throws
                            // before the status check starts.
                            var s: MutableSet<String>? =
                                bundle?.keySet()
                            if (s == null) throw NullPointerException()
                            for (key in s) {
                                Log.d(
                                    "myApplication",
                                    "$key is a key in the bundle  ${bundle?.getString(key)}"

                                )
                            }
                            println("call1")
                            errorLayoutP.visibility = View.VISIBLE
                            // Called directly here, while each other callback posts checkStatus
                            // through runOnUiThread.
                            checkStatus(0)
                        }

                        override fun networkNotAvailable() {
                            errorLayoutP.visibility = View.VISIBLE
                            println("call2")
                            runOnUiThread { checkStatus(0) }

                        }

                        override fun onErrorProceed(s: String) {
                            println("call3")
                            errorLayoutP.visibility = View.VISIBLE
                            runOnUiThread { checkStatus(0) }
                        }

                        override fun clientAuthenticationFailed(s: String) {
                            println("call4")
                            errorLayoutP.visibility = View.VISIBLE
                            runOnUiThread { checkStatus(0) }
                        }

                        override fun someUIErrorOccurred(s: String) {
                            errorLayoutP.visibility = View.VISIBLE
                            println("call5")
                            runOnUiThread { checkStatus(0) }
                        }

                        override fun onErrorLoadingWebPage(
                            i: Int,
                            s: String,
                            s1: String
                        ) {
                            errorLayoutP.visibility = View.VISIBLE
                            println("call6")
                            runOnUiThread { checkStatus(0) }
                        }

                        // A cancel from the back key is also checked with the server rather than
                        // treated as a failure.
                        override fun onBackPressedCancelTransaction() {
                            errorLayoutP.visibility = View.VISIBLE
                            runOnUiThread { checkStatus(0) }
                        }

                        override fun onTransactionCancel(
                            s: String,
                            bundle: Bundle
                        ) {
                            println("call7")
                            errorLayoutP.visibility = View.VISIBLE
                            runOnUiThread { checkStatus(0) }
                        }
                    })
                // 2 is the request code that onActivityResult tests for.
                Service.startTransaction(this, 2)
            } else {
                // A token request that does not succeed shows the server message and starts no
                // transaction.
                OptionDialog(
                    this,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    response.msg,
                    R.string.ok,
                    R.string.no,
                    {
                    },
                    {
                    }).show()

            }
        })
        // Adds an error observer only when none exists; getPaymode registers one in onCreate, so
        // error values normally reach that one.
        if (!paymentViewModel.error.hasObservers()) paymentViewModel.error.observe(this, Observer {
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
        })
    }


    // Asks for the payment status after a delay; a pending payment is asked again up to three times
    internal fun checkStatus(call: Int) {
        // The bar shows at once and is hidden by the status observer or by the error observer in
        // getPaymode.
        progress_bar.visibility = View.VISIBLE
        // The request goes out 3000 ms later on the main thread; each retry schedules its own
        // delay, so polls are spaced by at least that much.
        Handler(Looper.getMainLooper()).postDelayed({
            // Only bookType and bid identify the booking for the status query.
            paymentViewModel.checkStatus("2.3",Constant().getDeviceId(this),"ANDROID", bookType, bid)

            // The observer is attached on the first check only; later checks rely on it to handle
            // their replies and to schedule the next poll.
            if (!paymentViewModel.success2.hasObservers()) paymentViewModel.success2.observe(this, Observer { response ->
                progress_bar.visibility = View.GONE
                // A non-success result shows the server message and ends polling without changing
                // call_count.
                if (response.result.equals("success")) {
                    // Counted before the when, so the PENDING test sees this reply included.
                    call_count++
                    when(response.output.p) {
                        "PAID" -> {
                            // Stops the shared countdown, forwards the same booking data to the
                            // ticket screen with activity_name soundlikeplan, and finishes this
                            // screen so back does not return to payment.
                            MTTimer.stopTimer()
                            val intent =
                                Intent(applicationContext, MTTicketActivity::class.java)
                            intent.putExtra(
                                "ticket_booking_details",
                                paymentIntentData as Parcelable
                            )
                            intent.putExtra("activity_name", "soundlikeplan")
                            startActivity(intent)
                            finish()
                        }
                        "PENDING" -> {
                            // call_count has already been incremented for this reply. Replies 1 to
                            // 3 schedule another check and the fourth PENDING reply shows the
                            // failure dialog, so at 3000 ms each a pending payment is polled for
                            // about 12 seconds. call_count is reset when a new payment attempt starts.
                            if (call_count<=3)
                            {
                                checkStatus(0)

                            }else {
                                // Both buttons run the same navigation: food orders clear back to
                                // home, theatre payments reopen the cinema with its id, name and
                                // zero coordinates, and others reopen show times for the movie.
                                OptionDialog(
                                    this,
                                    R.mipmap.ic_launcher,
                                    R.string.app_name,
                                    "Transaction Failed",
                                    R.string.ok,
                                    R.string.no,
                                    {
                                        if (fnb.equals(Constant.FNB)) {
                                            val i = Intent(
                                                applicationContext,
                                                MTHomeActivity::class.java
                                            )
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(i)
                                            finish()
                                        } else
                                        if (paymentType == "theatre") {
                                            val intent =
                                                Intent(this, MTCinemaActivity::class.java)
                                            intent.putExtra("cinemaID", cinemaID).putExtra("cinemaName", paymentIntentData.name).putExtra("lat", "0.0").putExtra("lng", "0.0")
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(intent)
                                            finish()
                                        } else {
                                            val intent = Intent(
                                                applicationContext,
                                                MTShowTimeActivity::class.java
                                            )
                                            intent.putExtra("movieId", paymentIntentData.movieId)
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(intent)
                                            finish()
                                        }

                                    },
                                    {
                                        if (fnb.equals(Constant.FNB)) {
                                            val i = Intent(
                                                applicationContext,
                                                MTHomeActivity::class.java
                                            )
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(i)
                                            finish()
                                        } else
                                        if (paymentType == "theatre") {
                                            val intent =
                                                Intent(this, MTCinemaActivity::class.java)
                                            intent.putExtra("cinemaID", cinemaID).putExtra("cinemaName", paymentIntentData.name).putExtra("lat", "0.0").putExtra("lng", "0.0")
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(intent)
                                            finish()
                                        } else {
                                            val intent = Intent(
                                                applicationContext,
                                                MTShowTimeActivity::class.java
                                            )
                                            intent.putExtra("movieId", paymentIntentData.movieId)
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(intent)
                                            finish()
                                        }

                                    }).show()
                            }
                        }
                        else -> {
                            // Any status other than PAID or PENDING shows the failure dialog at
                            // once, without retrying, with the same navigation on both buttons.
                            OptionDialog(
                                this,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                "Transaction Failed",
                                R.string.ok,
                                R.string.no,
                                {
                                    if (fnb.equals(Constant.FNB)) {
                                        val i = Intent(
                                            applicationContext,
                                            MTHomeActivity::class.java
                                        )
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(i)
                                        finish()
                                    } else
                                    if (paymentType == "theatre") {
                                        val intent =
                                            Intent(this, MTCinemaActivity::class.java)
                                        intent.putExtra("cinemaID", cinemaID).putExtra("cinemaName", paymentIntentData.name).putExtra("lat", "0.0").putExtra("lng", "0.0")
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        val intent = Intent(
                                            applicationContext,
                                            MTShowTimeActivity::class.java
                                        )
                                        intent.putExtra("movieId", paymentIntentData.movieId)
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                        finish()
                                    }

                                },
                                {
                                    if (fnb.equals(Constant.FNB)) {
                                        val i = Intent(
                                            applicationContext,
                                            MTHomeActivity::class.java
                                        )
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(i)
                                        finish()
                                    } else
                                    if (paymentType == "theatre") {
                                        val intent =
                                            Intent(this, MTCinemaActivity::class.java)
                                        intent.putExtra("cinemaID", cinemaID).putExtra("cinemaName", paymentIntentData.name).putExtra("lat", "0.0").putExtra("lng", "0.0")
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        val intent = Intent(
                                            applicationContext,
                                            MTShowTimeActivity::class.java
                                        )
                                        intent.putExtra("movieId", paymentIntentData.movieId)
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                        finish()
                                    }

                                }).show()
                        }
                    }

                } else {
                    OptionDialog(
                        this,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        response.msg,
                        R.string.ok,
                        R.string.no,
                        {
                        },
                        {
                        }).show()

                }
            })

        }, 3000)
    }

    /**
     * Reacts only to request code 2 and only when data is present; it shows errorLayoutP and
     * starts a status check, the same step each SDK callback takes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode === 2 && data != null) {
            errorLayoutP.visibility = View.VISIBLE
            checkStatus(1)
            println("data-->" + data.getStringExtra("response"))
        }
    }


    /**
     * Maps the gateway id to the type string for getPaytmToken: 101 to 103 use string resources,
     * 104 and 105 send fixed strings, and any other id does nothing.
     */
    override fun onItemClick(payment: PaymentModeResponse.Gateway) {
        when (payment.id) {
            "101" -> {
                getPaytmToken(
                    this.getString(R.string.mobikwik_addmoney_payment_type_dedit_card)
                )
            }
            "102" -> {
                getPaytmToken(
                    this.getString(R.string.mobikwik_addmoney_payment_type_credit_card)
                )
            }
            "103" -> {
                getPaytmToken(
                    this.getString(R.string.mobikwik_addmoney_payment_type_net_banking)
                )
            }
            "104" -> {
                getPaytmToken("UPI")
            }
            "105" -> {
                getPaytmToken("WB")
            }
        }
    }


    val categoryList = ArrayList<FoodCatModel>()

    var food_list = ArrayList<FoodDataResponse.R>()
    var selected_list = ArrayList<FoodDataResponse.R>()
    /**
     * Replaced in onCreate by the intent's copy; this default exists only until then.
     */
    var paymentIntentData=PaymentIntentData()
    /**
     * Must stay below paymentViewModelDelegate, because property initializers run top to bottom
     * and this line reads the delegate when the object is built.
     */
    private val paymentViewModel by paymentViewModelDelegate
    /**
     * Filled in onCreate; fields with no value in the intent stay empty and are sent as empty
     * strings.
     */
    private var cinemaID = ""
    private var cinemaname: String = ""
    private var cinemadate: String = ""
    private var showID = ""
    private var paymentType = ""
    private var transactionId = ""
    private var bid = ""
    private var fnb = ""
    /**
     * Settled in onCreate to FOOD, BOOKING, GIFTCARD, LOYALTY or the booktype extra; paytmHmac and
     * checkStatus both send it.
     */
    private var bookType = ""
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Same mapping as onItemClick, reached from offer and wallet rows, so an offer with id 104
     * starts the same UPI token request as a gateway with that id.
     */
    override fun onItemOfferClick(payment: PaymentModeResponse.Offer) {
        when (payment.id) {
            "101" -> {
                getPaytmToken(
                    this.getString(R.string.mobikwik_addmoney_payment_type_dedit_card)
                )
            }
            "102" -> {
                getPaytmToken(
                    this.getString(R.string.mobikwik_addmoney_payment_type_credit_card)
                )
            }
            "103" -> {
                getPaytmToken(
                    this.getString(R.string.mobikwik_addmoney_payment_type_net_banking)
                )
            }
            "104" -> {
                getPaytmToken("UPI")
            }
            "105" -> {
                getPaytmToken("WB")
            }
        }
    }
}
