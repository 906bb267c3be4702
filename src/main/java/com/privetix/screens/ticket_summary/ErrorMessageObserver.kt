/*
 * Hides the activity's loader whenever an error string arrives, then shows that string in an
 * OptionDialog. The activity's call field guards the dialog: it is set to 1 while a dialog is open
 * and reset to 0 by the first callback.
 */
package com.privetix.screens.ticket_summary

import androidx.lifecycle.Observer
import com.privetix.R
import com.privetix.utils.OptionDialog

internal class ErrorMessageObserver(private val activity: MTTicketSummaryActivity) : Observer<String> {

    override fun onChanged(s: String?) {
        activity.loader?.onDestroyView()
        // A null string only hides the loader.
        s?.let {
            if (activity.call == 0) {
                activity.call = 1
                OptionDialog(
                    activity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    s,
                    R.string.ok,
                    R.string.no,
                    {
                        activity.call = 0
                    },
                    GetDetailsNegativeAction
                ).show()
            }
        }
    }
}
