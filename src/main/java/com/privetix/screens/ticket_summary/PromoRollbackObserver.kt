/*
 * Reacts to a SetFoodResponse by showing its msg in an OptionDialog, guarded by the activity's
 * call flag. On result "success" with code 10001 it also reveals the coupon view and hides the
 * apply row, and the first callback clears ticketModel and reloads the details through getDetails.
 * Any other response gets a dialog whose callback only clears ticketModel. A null response is
 * ignored.
 */
package com.privetix.screens.ticket_summary

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.privetix.R
import com.privetix.models.SetFoodResponse
import com.privetix.utils.OptionDialog

internal class PromoRollbackObserver(private val activity: MTTicketSummaryActivity) : Observer<SetFoodResponse> {

    override fun onChanged(response: SetFoodResponse?) {
        response?.let {
            if (response.result == "success" && response.code == 10001) {
                activity.findViewById<RelativeLayout>(R.id.couponView).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.applyCou).visibility = View.GONE
                println("callthis-->" + activity.call)
                if (activity.call == 0) {
                    activity.call = 1
                    OptionDialog(activity, R.mipmap.ic_launcher, R.string.app_name, response.msg, R.string.ok, R.string.no, {
                        activity.call = 0
                        // Calls onCleared directly so the model's state is dropped before
                        // getDetails fetches again.
                        activity.ticketModel.onCleared()
                        activity.getDetails()
                    }, GetDetailsPositiveAction).show()
                }
            } else {
                if (activity.call == 0) {
                    activity.call = 1
                    OptionDialog(activity, R.mipmap.ic_launcher, R.string.app_name, response.msg, R.string.ok, R.string.no, {
                        activity.ticketModel.onCleared()
                        activity.call = 0
                    }, GetDetailsNegativeAction).show()
                }
            }
        }
    }
}
