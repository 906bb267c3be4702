package com.privetix.booking

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.models.SeatTagData
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.screens.signedIn
import com.privetix.screens.showtime.MTShowTimeActivity
import android.location.LocationManager
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.payment.MTPaymentActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The booking jobs' tests: the seeded user logged in with Mumbai as city, stored as the login screen stores them. */
abstract class BookingTest : JobTest() {

    fun logIn() = signedIn()

    /** Taps the OK button of the dialog on top through the window, if one shows. */
    fun ok(): Boolean {
        val d = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return false
        touch(d.findViewById(R.id.positive_btn))
        return true
    }

    fun views(v: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    fun texts(a: Activity): List<String> = views(a.window.decorView).filter { it is TextView && it.visibility == View.VISIBLE }
        .map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    /**
     * With location off, the Monsoon Line's show times as the movie list opens them, or Privetix Central's as the
     * cinema list opens them; tomorrow's first show opened as a tap does.
     */
    fun seatLayout(cinema: Boolean = false): MTSeatLayoutActivity {
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val st = if (cinema) launch(MTCinemaActivity::class.java, Intent(app, MTCinemaActivity::class.java)
            .putExtra("cinemaID", "101").putExtra("cinemaName", "Privetix Central").putExtra("lat", "18.9432").putExtra("lng", "72.8236"))
        else launch(MTShowTimeActivity::class.java, Intent(app, MTShowTimeActivity::class.java)
            .putExtra("movieId", "5001").putExtra("masterMovieId", "5001").putExtra("language", "Hindi")
            .putExtra("movieName", "The Monsoon Line"))
        settle(st); ok()
        st.findViewById<LinearLayout>(R.id.llScrollParent).getChildAt(1).performClick()
        settle(st)
        val list = st.findViewById<RecyclerView>(if (cinema) R.id.cinema_showsList else R.id.showsList)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        views(list).first { it.id == R.id.show_time }.let { it.parent as View }.performClick()
        var next = settle(st)
        while (next == null && ok()) next = settle(st)
        return follow(next) as MTSeatLayoutActivity
    }

    /** Android destroys a screen that finished itself once the next one shows (its view models cleared). */
    fun destroyFinished(a: Activity) {
        if (!a.isFinishing) return
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(a); callActivityOnStop(a); callActivityOnDestroy(a) }
    }

    /** Seat A3 chosen and reserved: the food screen the seat layout opens. */
    fun food(cinema: Boolean = false): MTFoodActivity {
        val s = seatLayout(cinema)
        settle(s)
        seat(s, "A3").performClick()
        s.findViewById<View>(R.id.proceed_btn).performClick()
        return (follow(settle(s)) as MTFoodActivity).also { destroyFinished(s) }
    }

    /** The row of the food item with this name, as the food list shows it. */
    fun foodRow(a: Activity, name: String): View {
        val list = a.findViewById<RecyclerView>(R.id.foodList)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvFoodName).text == name }
    }

    /** A3 with one salted popcorn attached: the order summary the food screen opens. */
    fun summary(cinema: Boolean = false): MTTicketSummaryActivity {
        val f = food(cinema)
        settle(f)
        foodRow(f, "Salted Popcorn (Regular)").performClick()
        f.findViewById<View>(R.id.proceedBtn).performClick()
        return (follow(settle(f)) as MTTicketSummaryActivity).also { destroyFinished(f) }
    }

    /** Pay tapped on the summary: the payment screen, its modes loaded. */
    fun payment(cinema: Boolean = false): MTPaymentActivity {
        val s = summary(cinema)
        settle(s)
        s.findViewById<View>(R.id.tvPay).performClick()
        val p = follow(settle(s)) as MTPaymentActivity
        settle(p)
        return p
    }

    /** Taps the first pay mode (or the one of this name) and runs the looper until the server has been asked for the Paytm token. */
    fun payFirstMode(p: MTPaymentActivity, name: String? = null) {
        val list = p.findViewById<RecyclerView>(R.id.paymentList)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { r -> name == null || views(r).any { (it as? TextView)?.text?.toString() == name } }.performClick()
        while (server.lastRequest("api/payment/paytmex/hmac") == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
    }

    fun seat(a: Activity, name: String): TextView =
        views(a.findViewById(R.id.llSeatlayout)).first { (it.tag as? SeatTagData)?.sn == name } as TextView
}
