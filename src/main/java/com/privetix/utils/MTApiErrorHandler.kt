/*
 * Turns an API error code into a user-facing dialog by checking which numeric band the code falls
 * in. Codes 10001–10999 show nothing, and 12008, 12011 and 12020 each get their own handling.
 * Every other code shows the generic alertDialog. Each dialog is an OptionDialog with the launcher
 * icon, the app name as title and OK/No buttons. The OK button of alertDialog asks the listener to
 * refresh with 1, while refreshAlert uses 0. Any exception thrown while building or showing a
 * dialog is printed and not rethrown.
 */
package com.privetix.utils

import android.app.Activity
import android.view.ViewGroup
import com.privetix.R
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.screens.seatlayout.SeatLayoutViewModel

object MTApiErrorHandler {

    fun handleErrorMessage(
        errorCode: Int,
        errorMessage: String,
        context: Activity,
        errorLayout: ViewGroup,
        refereshListner: ViewRefreshListener,
        paymentType: String?,
        viewModel: SeatLayoutViewModel
    ) {

        // The bands are inclusive at both ends, so 10500 shows nothing. The exact values 11000 and
        // 12000, and the whole 13001–13999 band, match no range and fall through to the final
        // else.
        if (10001 <= errorCode && 10999 >= errorCode) {
            // success range: nothing to show
        } else if (11001 <= errorCode && 11999 >= errorCode) {
            alertDialog(
                context,
                errorMessage,
                viewModel,
                refereshListner
            )
        } else if (12001 <= errorCode && 12999 >= errorCode) {
            // Only three codes in the 12001–12999 band are treated specially. Any other code in
            // that band, e.g. 12005, gets the same alert as the 11xxx band.
            when (errorCode) {
                12008 -> {
                    refreshAlert(context, errorMessage, refereshListner, viewModel)
                }
                12011 -> {
                    logOutDialog(context, errorMessage, refereshListner)
                }
                12020 -> {
                    // No dialog is shown for this code. Session expiry is handed straight to
                    // Constant.onSessionExpired with an empty payment type.
                    Constant().onSessionExpired(context, "")
                }
                else -> {
                    alertDialog(
                        context,
                        errorMessage,
                        viewModel,
                        refereshListner
                    )
                }
            }
        } else if (14001 <= errorCode && 14999 >= errorCode) {
            alertDialog(
                context,
                errorMessage,
                viewModel,
                refereshListner
            )
        } else if (15001 <= errorCode && 15999 >= errorCode) {
            alertDialog(
                context,
                errorMessage,
                viewModel,
                refereshListner
            )
        } else {
            // Both branches make the same call, so INTERNET_PROBLEM (code 0) and an unmatched code
            // such as 13500 produce the same dialog.
            when (errorCode) {
                MTErrorMessage.INTERNET_PROBLEM.code -> {
                    alertDialog(
                        context,
                        errorMessage,
                        viewModel,
                        refereshListner
                    )
                }

                else -> {
                    alertDialog(
                        context,
                        errorMessage,
                        viewModel,
                        refereshListner
                    )
                }
            }
        }
    }


    /**
     * On OK, this clears the view model, sets call to 0 on MTSeatLayoutActivity() and asks the
     * listener to refresh with 1. On No, it only sets call to 0.
     */
    private fun alertDialog(
        ctx: Activity,
        message: String,
        viewModel: SeatLayoutViewModel,
        refreshListener: ViewRefreshListener
    ) {
        try {
            // An empty message is replaced with "Error", so the dialog never shows a blank body.
            val message1 =
                if (message == null || message == "") "Error" else message

            OptionDialog(
                ctx,
                R.mipmap.ic_launcher,
                R.string.app_name,
                message1,
                R.string.ok,
                R.string.no,
                {
                    // The view model is cleared before the listener is told to refresh, so the
                    // refresh runs after the cleared state is in place.
                    viewModel.onCleared()
                    MTSeatLayoutActivity().call = 0
                    refreshListener.onRefereshClick(1)
                },
                {
                    MTSeatLayoutActivity().call = 0
                }
            ).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The OK button only sets MTSeatLayoutActivity().call to 0, and the No button does nothing.
     */
    fun logOutDialog(ctx: Activity, message: String, refreshListener: ViewRefreshListener) {
        try {
            OptionDialog(
                ctx,
                R.mipmap.ic_launcher,
                R.string.app_name,
                message,
                R.string.ok,
                R.string.no,
                {
                    MTSeatLayoutActivity().call = 0
                },
                {
                }
            ).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike alertDialog, this leaves the view model untouched and refreshes with 0 instead of 1.
     * The No button does nothing.
     */
    fun refreshAlert(
        ctx: Activity,
        message: String,
        refreshListener: ViewRefreshListener,
        viewModel: SeatLayoutViewModel
    ) {
        try {
            OptionDialog(
                ctx,
                R.mipmap.ic_launcher,
                R.string.app_name,
                message,
                R.string.ok,
                R.string.no,
                {
                    MTSeatLayoutActivity().call = 0
                    refreshListener.onRefereshClick(0)
                },
                {
                }
            ).show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
