/*
 * Runs one process-wide booking countdown, kept in the timer field, with a one-second tick. Once
 * the remaining time drops below alertTime, each tick broadcasts the remaining milliseconds under
 * action "com.privetix.TimerBroadCast", which MTTimerBroadCast turns into a countdown view. When
 * the countdown finishes, it stops both counters, reports session expiry and asks the passed view
 * model to cancel the transaction. startTimer replaces timer without cancelling it, so stopTimer
 * has to be called first to end an earlier countdown.
 */
package com.privetix.utils

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import com.privetix.screens.food.FoodViewModel
import com.privetix.screens.payment.PaymentViewModel
import com.privetix.screens.seatlayout.SeatLayoutViewModel
import com.privetix.screens.ticket_summary.TicketSummaryViewModel

object MTTimer {
    /**
     * When set, onFinish reports expiry to this activity in preference to the activity given to
     * startTimer.
     */
    var context: Activity? = null
    var timer: CountDownTimer? = null
    fun startTimer(
        context: Activity,
        expireTime: Int,
        alertTime: Int,
        cinemaID: String,
        sessionID: String,
        paymentType: String,
        bookingid: String,
        userid: String,
        b: Boolean,
        seatLayoutModel: ViewModel
    ) {
        // This counter is incremented on every start, independent of whether the countdown later
        // finishes or is stopped.
        Constant.timerCounter++
        timer = object : CountDownTimer(expireTime.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Both values are in milliseconds. For example, with expireTime 600000 and
                // alertTime 120000, broadcasts begin with roughly two minutes left and are sent
                // about 120 times.
                if (millisUntilFinished < alertTime) {
                    try {
                        val intent = Intent()
                        intent.action = "com.privetix.TimerBroadCast"
                        // A false flag tells the receiver to redraw the countdown rather than stop
                        // it. "value" carries b through unchanged.
                        intent.putExtra("is_session_expire", false)
                        intent.putExtra("value", b)
                        intent.putExtra("remaing_time", millisUntilFinished)
                        // A failed broadcast is swallowed, so the countdown keeps ticking.
                        context.sendBroadcast(intent)
                    } catch (e: java.lang.Exception) {
                    }
                }
            }

            override fun onFinish() {
                try {
                    println("cancelThisTrans-->")
                    ErrorViewHandler.stopCounter()
                    stopTimer()
                    Constant().onSessionExpired(MTTimer.context ?: context, paymentType) // the screen in front
                    // ViewModel itself has no cancelTrans, so the call is dispatched on the
                    // runtime type. Each of the four types gets the same version "2.3", device id,
                    // "ANDROID" platform and booking identifiers. Any other type gets no cancel
                    // request.
                    if (seatLayoutModel is SeatLayoutViewModel) {
                        seatLayoutModel.cancelTrans(
                            "2.3",
                            Constant().getDeviceId(context),
                            "ANDROID",
                            userid,
                            cinemaID, sessionID, bookingid
                        )
                    } else if (seatLayoutModel is FoodViewModel) {
                        seatLayoutModel.cancelTrans(
                            "2.3",
                            Constant().getDeviceId(context),
                            "ANDROID",
                            userid,
                            cinemaID, sessionID, bookingid
                        )
                    } else if (seatLayoutModel is TicketSummaryViewModel) {
                        seatLayoutModel.cancelTrans(
                            "2.3",
                            Constant().getDeviceId(context),
                            "ANDROID",
                            userid,
                            cinemaID, sessionID, bookingid
                        )
                    } else if (seatLayoutModel is PaymentViewModel) {
                        seatLayoutModel.cancelTrans(
                            "2.3",
                            Constant().getDeviceId(context),
                            "ANDROID",
                            userid,
                            cinemaID, sessionID, bookingid
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }.start()
    }

    /**
     * Cancels the current countdown but keeps the reference, so onTick and onFinish stop firing.
     */
    fun stopTimer() {
        if (timer != null) timer!!.cancel()
    }
}
