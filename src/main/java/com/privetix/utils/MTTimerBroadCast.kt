/*
 * Listens for MTTimer's broadcasts and keeps the session-expiry view inside errorLayout up to
 * date. It is also that view's OnSessionRefresh callback. An intent flagged is_session_expire true
 * stops both counters, while false rebuilds the view with the remaining time. onSessionRefresh
 * hides the layout and asks the screen's view model to extend the session, choosing the call by
 * the view model's runtime type.
 */
package com.privetix.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import com.privetix.screens.food.FoodViewModel
import com.privetix.screens.payment.PaymentViewModel
import com.privetix.screens.seatlayout.SeatLayoutViewModel
import com.privetix.screens.ticket_summary.TicketSummaryViewModel

class MTTimerBroadCast(
    private val errorLayout: RelativeLayout,
    private val activity: Activity,
    private val cinemaID: String,
    private val sessionID: String,
    private val paymentType: String,
    private val userid: String,
    private val bookingid: String,
    private val viewModel: ViewModel

) :
    BroadcastReceiver(), OnSessionRefresh {
    override fun onReceive(context: Context?, intent: Intent) {
        println("action-->" + intent.action)
        // An intent without this extra is only logged and otherwise ignored.
        if (intent.hasExtra("is_session_expire")) {
            // A true flag stops the ErrorViewHandler counter and cancels MTTimer's countdown
            // without touching the layout.
            if (intent.getBooleanExtra("is_session_expire", false)) {
                ErrorViewHandler.stopCounter()
                MTTimer.stopTimer()
            } else {
                if (errorLayout != null) {
                    // Clearing first makes childCount 0, so the view is rebuilt on every tick with
                    // the new time, e.g. 119000 ms and then 118000 ms.
                    errorLayout.removeAllViews()
                    // A missing extra reads as 0 milliseconds.
                    val remiain_time: Long = intent.getLongExtra("remaing_time", 0)
                    if (errorLayout.childCount == 0) {
                        // Passing this as the refresh callback means that a refresh from the
                        // expiry view lands in onSessionRefresh below.
                        ErrorViewHandler.setSessionExpireView(
                            errorLayout, activity, this, remiain_time,
                            intent.getBooleanExtra("value", false)
                        )
                    }
                }
            }
        }
    }

    /**
     * The countdown view is removed and the layout hidden before the extend request is sent.
     */
    override fun onSessionRefresh() {
        if (errorLayout != null) {
            errorLayout.removeAllViews()
            errorLayout.visibility=View.GONE
            // All four branches send the same version "2.3", device id, "ANDROID" platform and
            // identifiers, plus the activity, view model and layout. A view model of any other
            // type gets no extend call, but the layout stays hidden.
            if(viewModel is SeatLayoutViewModel)
                viewModel.extendTime(
                    "2.3",
                    Constant().getDeviceId(activity),
                    "ANDROID",
                    userid,
                    cinemaID, sessionID, activity, viewModel, bookingid, errorLayout
                )
            else if (viewModel is FoodViewModel)
                viewModel.extendTime(
                    "2.3",
                    Constant().getDeviceId(activity),
                    "ANDROID",
                    userid,
                    cinemaID, sessionID, activity, viewModel, bookingid, errorLayout
                )
            else if (viewModel is TicketSummaryViewModel)
                viewModel.extendTime(
                    "2.3",
                    Constant().getDeviceId(activity),
                    "ANDROID",
                    userid,
                    cinemaID, sessionID, activity, viewModel, bookingid, errorLayout
                )
            else if (viewModel is PaymentViewModel)
                viewModel.extendTime(
                    "2.3",
                    Constant().getDeviceId(activity),
                    "ANDROID",
                    userid,
                    cinemaID, sessionID, activity, viewModel, bookingid, errorLayout
                )
        }
    }


}
