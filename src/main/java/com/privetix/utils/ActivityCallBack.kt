/*
 * Routes navigation from a caller identified by a name string. It either opens the ticket summary
 * with the booking data attached, goes back and finishes the current screen, or clears the stack
 * to the home screen. Each Intent it starts uses NEW_TASK and CLEAR_TOP, so an existing target
 * instance in the task has the activities above it removed. Several names lead to the same home
 * launch.
 */
package com.privetix.utils

import android.app.Activity
import android.content.Intent
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity

object ActivityCallBack {

    /**
     * Dispatches on the caller's name string; an empty name (sign-in from the slider) goes home.
     * Any other unmatched name, or "soundlikeplan" with null data, does nothing.
     */
    fun startActivityName(currentContext: Activity, paymentIntentData:  PaymentIntentData?, activityName: String) {
        if (activityName == "soundlikeplan" && paymentIntentData != null) {
            val intent = Intent(currentContext, MTTicketSummaryActivity::class.java)
            // The booking data travels as an Intent extra under this key.
            intent.putExtra("ticket_booking_details", paymentIntentData)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            currentContext.startActivity(intent)
        } else if (activityName == "quickBiteActivity") {
            // Goes back first and then finishes, so the current activity closes even if back
            // handling would keep it open.
            currentContext.onBackPressed()
            currentContext.finish();
        } else if (activityName == "myTicketActivity") {
            val intent = Intent(currentContext, MTHomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            currentContext.startActivity(intent)
        } else if (activityName == "preferencesActivity" || activityName.isEmpty()) {
            val intent = Intent(currentContext, MTHomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            currentContext.startActivity(intent)
        } else if (activityName == "offerActivity") {
            val intent = Intent(currentContext, MTHomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            currentContext.startActivity(intent)
        }

    }
}
