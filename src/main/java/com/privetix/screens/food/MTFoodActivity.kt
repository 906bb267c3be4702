/*
 * Shows a cinema's food menu, lets the user build a cart, and sends the selection to the server
 * before opening the ticket summary screen. onCreate fills the booking fields from a deep-link
 * path or from a PaymentIntentData extra. It then calls getFoods, whose observer builds the
 * category chips and the menu list. Taps from FoodAdapter and FoodCartAdapter come back through
 * onItemClick and onItemCClick, which keep selected_list, the counts in food_list and the shown
 * total in step. The proceed button either skips to the summary, calls setFoods for a ticket
 * booking, or calls saveFoods for a food-only order (fnb equal to Constant.FNB).
 */
package com.privetix.screens.food

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.R
import com.privetix.adapters.FoodAdapter
import com.privetix.adapters.FoodCartAdapter
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.FoodCatModel
import com.privetix.models.FoodDataResponse
import com.privetix.models.SaveFoodResponse
import com.privetix.models.SetFoodResponse
import com.privetix.models.ShowSessionResponse
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimerBroadCast
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData

import dagger.android.support.DaggerAppCompatActivity

import kotlinx.android.synthetic.main.activity_food.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

/**
 * Implements both adapters' click callbacks, so menu rows and cart rows change the same
 * selected_list and food_list.
 */
@ActivityScoped
class MTFoodActivity : DaggerAppCompatActivity(), FoodAdapter.RecycleViewItemClickListener,
  FoodCartAdapter.RecycleViewItemClickListener {
  private var cinemaname = ""
  private var cinemadate = ""
  private var showID = ""
  private var bid = ""
  /**
   * Holds an existing booking id for the myBookings and chooseMovie flows; when it is non-empty,
   * getFoods clears bid, so requests and the proceed button use this value.
   */
  private var cBookId = ""
  /**
   * Equal to Constant.FNB for a food-only order, set by a deep link or by the extra; it decides
   * the button label, what Back does and whether a timer is created.
   */
  var fnb = ""
  private var seat = ""
  private var audi = ""
  private var from = ""
  private var cinemaID = ""
  private var paymentType = ""
  /**
   * Created only for ticket-booking flows; onResume registers it and onPause unregisters it, so it
   * receives broadcasts only while the screen is in front.
   */
  private var timerBroadCast: MTTimerBroadCast?=null
  private var transactionId=""

  /**
   * 0 when no error dialog is pending, 1 while one is open; only the dialog's OK action sets it
   * back to 0, so later errors are not shown until then.
   */
  var call = 0
  /**
   * Category currently listed; "ALL" means the whole menu and changes how the click callbacks
   * update the cart.
   */
  var selcted_cat = "ALL"
  var date = ""
  private var selectedSeats = 0

  /**
   * Last menu response; updateAdapter and the cart pass it with !!, so they can run only after a
   * response has arrived.
   */
  var data: FoodDataResponse? = null
  val categoryList = arrayListOf<FoodCatModel>()
  /**
   * Full menu from the last successful response; after each tap the tapped item's count is copied
   * here so other categories show it.
   */
  var food_list = arrayListOf<FoodDataResponse.R>()
  /**
   * Cart entries; in the ALL category they are changed in place, in other categories the list is
   * replaced by the one the adapter hands back.
   */
  var selected_list = arrayListOf<FoodDataResponse.R>()

  @Inject
  lateinit var mtPrefrences: MovieTimePreferences

  @Inject
  lateinit var viewmodelFactory: ViewModelProvider.Factory

  var loader: LoaderDialog? = null
  var paymentIntentData = PaymentIntentData()
  private val foodViewModel: FoodViewModel by viewModels { viewmodelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.hide()
    setContentView(R.layout.activity_food)
    /**
     * Check for Incoming Intent..
     */
    val data = intent.data
    // A deep link's path is split on "/", and the leading slash yields an empty first element. For
    // example, "/a/c1/x2/s5" gives five parts: cinemaID "c1", audi "x2", seat "s5", and from
    // becomes "scan". Any other length takes only the cinema id and sets from to "pscan".
    if (data != null) {
      val list = data.path!!.split("/".toRegex()).toTypedArray()
      if (list.size == 5) {
        cinemaID = list[2]
        seat = list[4]
        audi = list[3]
        from = "scan"

      } else {
        cinemaID = list[2]
        seat = ""
        audi = ""
        from = "pscan"
      }
      // A deep link is always treated as a food-only order.
      paymentType = "FOOD"
      fnb = Constant.FNB
      paymentIntentData = PaymentIntentData()
      paymentIntentData.fnb = Constant.FNB
      paymentIntentData.cinemaID = cinemaID
      println("fnb-->$fnb")

    }

    findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
    val option: ImageButton = findViewById(R.id.filter)
    option.visibility = View.INVISIBLE

    val titleText: AppCompatTextView = findViewById(R.id.titleText)
    titleText.visibility = View.VISIBLE
    titleText.text = getString(R.string.food_title)
    findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
    // The booking extra overrides the deep-link values. name and cinemaID must be present because
    // of !!, and the other fields are copied only when they are set.
    if (intent.hasExtra("ticket_booking_details")) {
      paymentIntentData =
          intent.getParcelableExtra<Parcelable>("ticket_booking_details")!! as PaymentIntentData
      cinemaname = paymentIntentData?.name!!
      cinemaID = paymentIntentData?.cinemaID!!
      if (paymentIntentData?.showID != null) {
        showID = paymentIntentData?.showID!!
      }

      if (paymentIntentData?.date != null) {
        date = paymentIntentData.date!!
      }
      if (paymentIntentData?.transactionID != null) {
          transactionId = paymentIntentData.transactionID!!
      }

      if (intent.hasExtra("from")) {
        from = intent.getStringExtra("from").toString()
      }
      if (intent.hasExtra("SEAT")) {
        seat = intent.getStringExtra("SEAT").toString()
      }
      if (intent.hasExtra("AUDI")) {
        audi = intent.getStringExtra("AUDI").toString()
      }
      if (paymentIntentData?.fnb != null) {
        fnb = paymentIntentData?.fnb!!
      }
      if (paymentIntentData?.paymentType != null) {
        paymentType = paymentIntentData?.paymentType!!
      }

      // selectedSeats keeps its default when the extra carries 0.
      if (paymentIntentData?.selectedSeats != 0) {
        selectedSeats = paymentIntentData?.selectedSeats!!
      }
      if (paymentIntentData?.bookingID != null) {
        bid = paymentIntentData?.bookingID!!
      }
      // The session timer starts only for a ticket booking whose paymentType is none of
      // chooseMovie, myBookings or inTheatre. It gets the error layout, transaction, booking id
      // and view model.
      if(fnb!= Constant.FNB && paymentType!="chooseMovie" && paymentType!="myBookings" && paymentType!="inTheatre" && fnb!= Constant.FNB){
        timerBroadCast = MTTimerBroadCast(findViewById<RelativeLayout>(R.id.errorLayoutf),this,cinemaID,transactionId,paymentType,mtPrefrences.getString("user_id").toString(),bid,foodViewModel)
      }
    }
    println("BookType--->" + paymentIntentData?.paymentType)

    // For these two types, the existing booking id is taken from the extra and is sent as cBookId
    // by getFoods and saveFoods.
    if (paymentType.equals("myBookings", true) || paymentType.equals("chooseMovie",true)) {
      cBookId= paymentIntentData?.bookingID.toString()
    }
    // Runs after all fields are set, because the request reads bid, cinemaID, seat, audi, from and
    // cBookId.
    getFoods()

    // A food-only order hides the button until the first ADD tap shows it again.
    if (fnb == Constant.FNB) {
      proceedBtn.visibility = View.GONE
    }
    proceedBtn.setOnClickListener {
      // bid wins when non-empty. Since getFoods clears bid whenever cBookId is set, cBookId is
      // used in that case.
      if (bid == ""){
        paymentIntentData?.bookingID= cBookId
      }else{
        paymentIntentData?.bookingID= bid
      }
      // The label goes back to skip when the total drops to zero, so this text means nothing is
      // selected and the summary opens without sending food.
      if (findViewById<AppCompatTextView>(R.id.proceedBtn).text == getString(R.string.skip)) {
        val intent = Intent(applicationContext, MTTicketSummaryActivity::class.java)
        intent.putExtra("ticket_booking_details", paymentIntentData as Parcelable)
        intent.putExtra("activity_name","soundlikeplan")
        startActivity(intent)
        finish()
      } else {
        // Items are sent as h|id|count|price|ho, joined by '#'
        if (fnb == Constant.FNB) {
          // A food-only order goes to saveFoods with a total, and a ticket booking goes to
          // setFoods with the item string alone.
          var itemDC = ""
          var price = 0.0
          // The first entry starts the string and later ones are prefixed with '#'. The regex
          // strips a trailing ".0" from dp's text, so 150.0 is sent as 150 while 12.5 stays 12.5.
          // An empty cart gives an empty string and a price of 0.
          selected_list.forEachIndexed { index, data ->
            itemDC =
              if (index == 0) "${data.h}|${data.id}|${data.count}|${data.dp.toString()
                  .replace("\\.?0*$".toRegex(), "")}|${data.ho}" else itemDC + "#${data.h}|${data.id}|${data.count}|${data.dp.toString()
                  .replace("\\.?0*$".toRegex(), "")}|${data.ho}"
            // Adds each selected entry's dp times its count. For example, entries with dp
            // 150.0 x2 and 80.0 x1 give 380.0, and toInt drops any fraction.
            price = if (index == 0) data.dp * data.count else price + data.dp * data.count
          }
          saveFoods(itemDC, price.toInt())
        } else {
          // Same item string as the food-only branch, without a total.
          var itemDC = ""
          selected_list.forEachIndexed { index, data ->
            itemDC =
              if (index == 0) "${data.h}|${data.id}|${data.count}|${data.dp.toString()
                  .replace("\\.?0*$".toRegex(), "")}|${data.ho}" else itemDC + "#${data.h}|${data.id}|${data.count}|${data.dp.toString()
                  .replace("\\.?0*$".toRegex(), "")}|${data.ho}"
          }
          println("itemDC-->" + itemDC)
          setFoods(itemDC)
        }
      }
    }
    // Each time the cart opens, a new FoodCartAdapter is built over selected_list. An empty cart
    // only makes the list visible and keeps whatever adapter it already had.
    openCart.setOnClickListener {
      if (cartList.visibility == View.GONE) {
        if (selected_list.size > 0) {
          cartList.visibility = View.VISIBLE
          val cartAdapter = FoodCartAdapter(this, selected_list, this, this.data!!)
          val mLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
          cartList.layoutManager = mLayoutManager
          cartList.adapter = cartAdapter
          cartAdapter.notifyDataSetChanged()
        } else {
          cartList.visibility = View.VISIBLE
        }
      } else {
        cartList.visibility = View.GONE
      }

    }
    if (fnb == Constant.FNB) {
      proceedBtn.text = getString(R.string.proceed_to_pay)
    } else {
      proceedBtn.text = getString(R.string.skip)
    }

  }
    /**
     * MTTimer.context is pointed at this screen while it is in front.
     */
    override fun onResume() {
        super.onResume()
        com.privetix.utils.MTTimer.context = this
        val intentFil = IntentFilter("com.privetix.TimerBroadCast")
        timerBroadCast?.let { registerReceiver(it, intentFil) }
    }

    override fun onPause() {
        super.onPause()
        timerBroadCast?.let { unregisterReceiver(it) }
    }

  /**
   * A food-only order simply goes back. Otherwise the transaction is cancelled and the seat layout
   * is reopened with CLEAR_TOP, carrying the show list and extras from the intent that launched
   * this screen. That intent must therefore include extras with "showList".
   */
  override fun onBackPressed() {
    println("Constant.FNB-->" + fnb)
    if (fnb == Constant.FNB){
      super.onBackPressed()
    }else {
      foodViewModel.cancelTrans("2.3", Constant().getDeviceId(this), "ANDROID", mtPrefrences.getString("user_id").toString(), cinemaID, transactionId, bid)
      val intent = Intent(applicationContext, MTSeatLayoutActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
      intent.putExtra("from", "pcSeat")
      val list = getIntent().extras!!.get("showList") as ArrayList<ShowSessionResponse.S>
      intent.putExtra("currentShowIndex", getIntent().getIntExtra("currentShowIndex", -1))
      intent.putExtra("cinemaID", cinemaID)
      intent.putExtra("movieName", getIntent().getStringExtra("movieName"))
      intent.putExtra("screenID", getIntent().getStringExtra("screenID"))
      intent.putExtra("cinemaName", getIntent().getStringExtra("cinemaName"))
      intent.putExtra("showList", list)
      intent.putExtra("paymentType", paymentType)
      startActivity(intent)
      finish()
    }
  }

  /**
   * "ALL" goes in first, so createFoodCat makes it the leftmost chip and highlights it.
   */
  private fun getFoods() {
    categoryList.add(FoodCatModel("ALL", false))
    loader = LoaderDialog(R.string.pleasewait)
    loader?.show(supportFragmentManager, null)
    // The scan type is "AUDI" only for a five-part deep link; every other flow sends an empty
    // string.
    val scanType = if (from == "scan") {
      "AUDI"
    } else {
      ""
    }
    if (cBookId != ""){
      bid =""
    }
    foodViewModel.getFoods(
      "2.3",
      Constant().getDeviceId(this),
      "ANDROID",
      mtPrefrences.getString("user_id").toString(),
      bid,
      cinemaID,
      seat,
      audi,
      scanType,
      cBookId
    )
    // Only result "success" with code 10001 counts as success. Empty category names are skipped,
    // the chips are built, food_list is replaced, and the whole menu is shown. Any other reply
    // shows the server's message in a dialog.
    foodViewModel.success.observe(this@MTFoodActivity, androidx.lifecycle.Observer<FoodDataResponse> { it ->
      loader?.onDestroyView()
      if (it != null) {
        data = it
        if (it.result == "success" && it.code == 10001) {
          it.output.cat.forEach { value ->
            if (value != "") {
              categoryList.add(FoodCatModel(value, false))
            }
          }
          createFoodCat(findViewById(R.id.llFoodcat), categoryList)
          food_list = it.output.r
          updateAdapter("ALL")
        } else {
          if (call == 0) {
            call = 1
            OptionDialog(this@MTFoodActivity, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no,
              {
                foodViewModel.onCleared()
                call = 0
              }, {}).show()
          }
        }
      }
    })

    // Network or parse errors use the same single-dialog rule as a failed reply.
    foodViewModel.error.observe(this@MTFoodActivity, androidx.lifecycle.Observer<String> {
      loader?.onDestroyView()
      if (it != null) {
        if (call == 0) {
          call = 1
          OptionDialog(this@MTFoodActivity, R.mipmap.ic_launcher, R.string.app_name, it, R.string.ok, R.string.no,
            {
              foodViewModel.onCleared()
              call = 0
            }, {}).show()
        }
      }
    })
  }

  /**
   * Sends the cart for the current ticket transaction along with seat and audi.
   */
  private fun setFoods(itemDC: String) {
    categoryList.add(FoodCatModel("ALL", false))
    loader = LoaderDialog(R.string.pleasewait)
    loader?.show(supportFragmentManager, null)
    foodViewModel.setFood(
      "2.3", Constant().getDeviceId(this), "ANDROID", mtPrefrences.getString("user_id").toString(),
      transactionId , cinemaID, itemDC, seat, audi
    )
    // Old success observers are removed first, so repeated proceed taps do not stack handlers that
    // each open the summary.
    foodViewModel.success1.removeObservers(this@MTFoodActivity)
    foodViewModel.success1.observe(this@MTFoodActivity, androidx.lifecycle.Observer<SetFoodResponse> { it ->
      loader?.onDestroyView()
      if (it != null) {
        // On success, the fnb marker in the booking data is cleared before the summary opens.
        if (it.result == "success" && it.code == 10001) {
          paymentIntentData.fnb=""
          val intent = Intent(applicationContext, MTTicketSummaryActivity::class.java)
          intent.putExtra("ticket_booking_details", paymentIntentData as Parcelable)
          intent.putExtra("activity_name","soundlikeplan")
          startActivity(intent)
          finish()
        } else {
          if (call == 0) {
            call = 1
            OptionDialog(this@MTFoodActivity, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no,
              {
                foodViewModel.onCleared()
                call = 0
              }, {}).show()
          }
        }
      }
    })

    foodViewModel.error.observe(this@MTFoodActivity, androidx.lifecycle.Observer<String> {
      loader?.onDestroyView()
      if (it != null) {
        if (call == 0) {
          call = 1
          OptionDialog(this@MTFoodActivity, R.mipmap.ic_launcher, R.string.app_name, it, R.string.ok, R.string.no,
            {
              foodViewModel.onCleared()
              call = 0
            }, {}).show()
        }
      }
    })
  }

  /**
   * Places a food-only order with the cart string and its integer total.
   */
  private fun saveFoods(itemDC: String, total_price: Int) {
    categoryList.add(FoodCatModel("ALL", false))
    loader = LoaderDialog(R.string.pleasewait)
    loader?.show(supportFragmentManager, null)
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val sdf1 = SimpleDateFormat("MMM dd, yyyy")

    // With no date from the booking, today is used in yyyy-MM-dd form. It is then rewritten in
    // "MMM dd, yyyy" form for the request. If parsing fails, the value is sent as it is, which
    // also happens on a second call because date already holds the rewritten form.
    if (date.equals("", true) || date == null) {
      val c = Calendar.getInstance()
      date = sdf.format(c.time)
    }
    try {
      val sd = sdf.parse(date)
      date = sdf1.format(sd)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    println("date--->" + date)
    val scanType = if (from == "scan") {
      "AUDI"
    } else {
      ""
    }
    foodViewModel.saveFoods(
      "2.3",
      Constant().getDeviceId(this),
      "ANDROID",
      mtPrefrences.getString("user_id").toString(),
      itemDC,
      cinemaID,
      date,
      seat,
      audi, scanType,
      total_price.toString(),
      cBookId
    )
    foodViewModel.success2.removeObservers(this@MTFoodActivity)
    // On success, the new booking and transaction ids from the reply are stored in the booking
    // data that is handed to the summary.
    foodViewModel.success2.observe(this@MTFoodActivity, androidx.lifecycle.Observer<SaveFoodResponse> { it ->
      loader?.onDestroyView()
      if (it != null) {
        if (it.result == "success" && it.code == 10001) {
          paymentIntentData?.bookingID = it.output.bi
          paymentIntentData?.transactionID = it.output.tid
          fnb = Constant.FNB
          val intent = Intent(applicationContext, MTTicketSummaryActivity::class.java)
          intent.putExtra("ticket_booking_details", paymentIntentData as Parcelable)
          intent.putExtra("activity_name","soundlikeplan")
          startActivity(intent)
          finish()
        } else {
          if (call == 0) {
            call = 1
            OptionDialog(this@MTFoodActivity, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no,
              {
                foodViewModel.onCleared()
                call = 0
              }, {}).show()
          }
        }
      }
    })

    foodViewModel.error.observe(this@MTFoodActivity, androidx.lifecycle.Observer<String> {
      loader?.onDestroyView()
      if (it != null) {
        if (call == 0) {
          call = 1
          OptionDialog(this@MTFoodActivity, R.mipmap.ic_launcher, R.string.app_name, it, R.string.ok, R.string.no,
            {
              foodViewModel.onCleared()
              call = 0
            }, {}).show()
        }
      }
    })
  }

  /**
   * Inflates one chip per category and tags it with its FoodCatModel. The first chip is marked
   * selected and highlighted, and all the others are reset.
   */
  internal fun createFoodCat(showsLayout: LinearLayout, shows: ArrayList<FoodCatModel>) {
    val viewListForDates = ArrayList<View>()
    var first = true
    for (date in shows) {
      val convertView = LayoutInflater.from(applicationContext).inflate(R.layout.shows, showsLayout, false)
      val dateText = convertView.findViewById<TextView>(R.id.show_time)
      dateText.text = date.name
      showsLayout.addView(convertView)
      convertView.tag = date
      viewListForDates.add(convertView)
      if (first) {
        date.selected = true
        convertView.setBackgroundResource(R.drawable.show_blue)
        dateText.setTextColor(Color.parseColor("#ffffff"))
        first = false
      } else {
        date.selected = false
        convertView.setBackgroundResource(R.drawable.show_default)
        dateText.setTextColor(Color.parseColor("#3f495f"))
      }
      // A tap on an unselected chip marks only that name as selected, recolours every chip and
      // scrolls it into the centre. updateAdapter runs even when the chip was already selected, so
      // the list is rebuilt each time.
      convertView.setOnClickListener {
        val dateModel = it.tag as FoodCatModel
        if (!dateModel.selected) {
          for (d in shows) {
            d.selected = d.name == dateModel.name
          }
          it.getParent().requestChildFocus(it, it);
          focusOnView(convertView, findViewById(R.id.rlf) as HorizontalScrollView)
          for (viewShowDateList in viewListForDates) {
            viewShowDateList.setBackgroundResource(R.drawable.show_default)
            val dText = viewShowDateList.findViewById<TextView>(R.id.show_time)
            dText.setTextColor(Color.parseColor("#3f495f"))
          }
          it.setBackgroundResource(R.drawable.show_blue)
          val text = it.findViewById<TextView>(R.id.show_time)
          text.setTextColor(Color.parseColor("#ffffff"))
        }
        updateAdapter(dateModel.name)
      }
    }
  }

  private fun focusOnView(view: View, scrollView: HorizontalScrollView) {
    // Posted so the scroll runs after layout. The offset centres the chip: left 400, right 600 and
    // width 400 give 300, which places the chip's middle (500) at the middle of the view.
    Handler().post {
      scrollView.smoothScrollTo((view.left + view.right - scrollView.width) / 2, 0)
    }
  }

  /**
   * Rebuilds the adapter and layout manager on each call.
   */
  internal fun updateAdapter(cat: String) {
    selcted_cat = cat
    if (cat == "ALL") {
      // The whole menu is given an empty list as the last argument, while a category gets a
      // filtered copy matched on ct together with selected_list.
      val foodAdapter = FoodAdapter(this, food_list, this, data!!, arrayListOf())
      val mLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
      foodList.layoutManager = mLayoutManager
      foodList.adapter = foodAdapter
      foodAdapter.notifyDataSetChanged()
    } else {
      val selected = arrayListOf<FoodDataResponse.R>()
      food_list.forEach { model ->
        if (model.ct == cat) {
          selected.add(model)
        }
      }
      val foodAdapter = FoodAdapter(this, selected, this, data!!, selected_list)
      val mLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
      foodList.layoutManager = mLayoutManager
      foodList.adapter = foodAdapter
      foodAdapter.notifyDataSetChanged()
    }
  }

  /**
   * Handles taps on menu rows. list is the adapter's list, and the cart view is hidden while the
   * menu changes.
   */
  override fun onItemClick(
    list: ArrayList<FoodDataResponse.R>,
    food: FoodDataResponse.R,
    action: String
  ) {
    cartList.visibility = View.GONE
    when (action) {
      "PLUS" -> {
        println("count12345-->" + list)
        var totPrice: Double = 0.0
        // The shown total is the sum of dp/100 times count. For example, dp 15000 with count 2
        // adds 300.0.
        list.forEach { model ->
          val tot = (model.dp.toFloat() / 100) * model.count
          totPrice += tot
        }
        findViewById<AppCompatTextView>(R.id.fprice_text).text =
          getString(R.string.currency)+ " " + totPrice

        // In ALL, a cart that already holds this item gets count++ on every entry with the same
        // id; otherwise the item is added. In a category, the adapter's list replaces the cart.
        if (selcted_cat == "ALL") {
          if (selected_list.contains(food)) {
            selected_list.forEach {
              if (it.id == food.id) {
                it.count++
              }
            }
          } else {
            selected_list.add(food)
          }
        }else {
          selected_list = list
        }
      }
      "ADD" -> {
        if (selcted_cat == "ALL") {
          selected_list.add(food)
        }else {
          selected_list = list
        }
        println("performClick")
        // The first ADD shows the price bar and the proceed label, and makes the button visible
        // again for food-only orders.
        findViewById<LinearLayout>(R.id.priceView).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.proceedBtn).text = getString(R.string.proceed_to_pay)
        findViewById<AppCompatTextView>(R.id.proceedBtn).visibility = View.VISIBLE

        var totPrice: Double = 0.0
        list.forEach { model ->
          val tot = (model.dp.toFloat() / 100) * model.count
          totPrice += tot
        }
        findViewById<AppCompatTextView>(R.id.fprice_text).text =
          getString(R.string.currency)+ " " + totPrice
      }
      else -> {
        var totPrice: Double = 0.0
        list.forEach { model ->
          val tot = (model.dp.toFloat() / 100) * model.count
          totPrice += tot
        }
        // The shown total is the list sum minus one of this item's dp/100. At zero or below, the
        // price bar hides and the button returns to skip, or is hidden for a food-only order.
        findViewById<AppCompatTextView>(R.id.fprice_text).text =
          getString(R.string.currency) + " " + (totPrice-(food.dp/100))
        if ((totPrice-(food.dp/100)) <= 0) {
          findViewById<LinearLayout>(R.id.priceView).visibility = View.GONE
          findViewById<AppCompatTextView>(R.id.proceedBtn).text = getString(R.string.skip)
          if (fnb == Constant.FNB) {
            proceedBtn.visibility = View.GONE
          }
        }
        if (selcted_cat == "ALL") {
          // The first entry with a matching id is removed if its count is already zero or below.
          // Otherwise it is decremented and removed when it reaches 0. Each break leaves the loop
          // right after a removal, so the iteration never continues over the changed list.
          for (model in selected_list) {
            if (model.id == food.id) {
              if (model.count <= 0) {
                selected_list.remove(food)
                break
              }
              model.count--
              if (model.count == 0) {
                selected_list.remove(food)
                break
              }
            }
          }
        }else {
          selected_list.remove(food)
        }
      }
    }
    // Copies the tapped item's count into every food_list entry with the same id, so the menu
    // shows it after a category switch.
    for (index in 0 until food_list.size) {
      if (food_list[index].id == food.id) {
        food_list[index].count = food.count
      }
    }
  }

  /**
   * Handles taps on cart rows. It always edits selected_list directly, whatever the category, and
   * then redraws the menu with the new counts.
   */
  override fun onItemCClick(
      list: ArrayList<FoodDataResponse.R>,
      food: FoodDataResponse.R,
      action: String
  ) {
    when (action) {
      "PLUS" -> {
        println("count12345-->" + list)
        var totPrice: Double = 0.0
        list.forEach { model ->
          val tot = (model.dp.toFloat() / 100) * model.count
          totPrice += tot
        }
        findViewById<AppCompatTextView>(R.id.fprice_text).text =
          getString(R.string.currency) + " " + totPrice
        // Same add-or-increment rule as a menu tap in ALL, followed by a menu rebuild.
        if (selected_list.contains(food)) {
          selected_list.forEach {
            if (it.id == food.id) {
              it.count++
            }
          }
        } else {
          selected_list.add(food)
        }
        updateAdapter(selcted_cat)
      }
      "ADD" -> {
        selected_list.add(food)
        println("performClick")

        findViewById<LinearLayout>(R.id.priceView).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.proceedBtn).text = getString(R.string.proceed_to_pay)
        findViewById<AppCompatTextView>(R.id.proceedBtn).visibility = View.VISIBLE

        var totPrice: Double = 0.0
        list.forEach { model ->
          val tot = (model.dp.toFloat() / 100) * model.count
          totPrice += tot
        }
        findViewById<AppCompatTextView>(R.id.fprice_text).text =
          getString(R.string.currency) + " " + totPrice
      }
      else -> {
        var totPrice: Double = 0.0
        list.forEach { model ->
          val tot = (model.dp.toFloat() / 100) * model.count
          totPrice += tot
        }
        findViewById<AppCompatTextView>(R.id.fprice_text).text =
          getString(R.string.currency) + " " + (totPrice-(food.dp/100))
        if ((totPrice-(food.dp/100)) <= 0) {
          findViewById<LinearLayout>(R.id.priceView).visibility = View.GONE
          findViewById<AppCompatTextView>(R.id.proceedBtn).text = getString(R.string.skip)
          if (fnb == Constant.FNB) {
            proceedBtn.visibility = View.GONE
          }
        }
        // Entries with other ids are skipped. The first match is removed if its count is already
        // zero or below, otherwise it is decremented and removed at 0, and each removal ends the
        // loop.
        for (model in selected_list) {
          if (model.id != food.id) {
            continue
          }
          if (model.count <= 0) {
            selected_list.remove(food)
            break
          }
          model.count--
          if (model.count == 0) {
            selected_list.remove(food)
            break
          }
        }
        updateAdapter(selcted_cat)
      }
    }
    // Keeps food_list counts in step with the cart, as onItemClick does.
    for (index in 0 until food_list.size) {
      if (food_list[index].id == food.id) {
        food_list[index].count = food.count
      }
    }
  }
}
