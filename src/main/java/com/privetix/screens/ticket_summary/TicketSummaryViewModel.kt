/*
 * Runs the ticket-summary network calls through Repositories and passes their results to the
 * screen through LiveData fields. Each call launches in viewModelScope and waits for a Result. On
 * Success with code 10001, the body is posted to that call's own field; other codes and errors
 * open an OptionDialog, and Error messages also go to the shared error field. tckDetails,
 * applyPromo and promoRollback first show a LoaderDialog on the given FragmentManager and dismiss
 * it when the result arrives. extendTime also writes new time limits into Constant and restarts
 * MTTimer.
 */
package com.privetix.screens.ticket_summary

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.R
import com.privetix.models.ExtendTranscation
import com.privetix.models.PromoResponse
import com.privetix.models.SetFoodResponse
import com.privetix.models.TicketDetailResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import com.privetix.utils.Constant
import com.privetix.utils.ErrorViewHandler
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimer
import com.privetix.utils.OptionDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

class TicketSummaryViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {
    /**
     * Filled by tckDetails on code 10001, and by foodDetails with any Success body, without a code
     * check.
     */
    val success: MutableLiveData<TicketDetailResponse> = MutableLiveData()
    /**
     * Filled only by applyPromo on code 10001; reset to null in onCleared.
     */
    val success2: MutableLiveData<PromoResponse> = MutableLiveData()
    /**
     * Filled only by promoRollback on code 10001; reset to null in onCleared.
     */
    val success5: MutableLiveData<SetFoodResponse> = MutableLiveData()
    /**
     * Shared by every call: receives the Result.Error message, whichever request failed.
     */
    val error: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the raw JSONObject from cancelTrans whenever the call succeeds, with no code check.
     */
    val success3: MutableLiveData<JSONObject> = MutableLiveData()
    /**
     * Receives every successful extendTime body, including ones whose code or status marks a
     * failure.
     */
    val success4: MutableLiveData<ExtendTranscation> = MutableLiveData()
    fun tckDetails(
        av: String,
        pt: String,
        did: String,
        userid: String,
        bookingid: String,
        cinemacode: String,
        transid: String,
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        // The loader is shown before the coroutine starts, so it is already visible while the
        // request runs.
        val loaderDialog = LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fragmentManager, null)

        viewModelScope.launch {
            // The argument order is did before pt, and the last value is the fixed string "false";
            // check the repository signature before reordering.
            val result = repositories.tckDetails(
                av,
                did,
                pt,
                userid,
                bookingid,
                cinemacode,
                transid,
                "false"
            )

            if (result is Result.Success) {
                // The loader is dismissed before the code is checked, so it closes for both
                // accepted and rejected responses.
                loaderDialog.onDestroyView()
                // Only code 10001 counts as success. Any other code shows the server's msg and
                // posts nothing, so observers of success and error get no signal.
                if (result.data.code == 10001) {
                    this@TicketSummaryViewModel.success.postValue(result.data)
                }
                else {
                    // Both button callbacks are empty, so the dialog only informs the user.
                    val optionDialog = OptionDialog(
                        activity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        (result.data.msg).toString(),
                        R.string.ok,
                        R.string.no,
                        {

                        }, {

                        }
                    )
                    // Showing a dialog on a finishing or destroyed activity would fail, so the
                    // dialog is skipped and the message is then seen only through error, if at
                    // all.
                    if (!activity.isFinishing && !activity.isDestroyed) optionDialog.show()

                }
            }

            else if (result is Result.Error) {
                // The same message is posted to error on both sides of the dismissal; observers
                // may therefore be called for it more than once.
                this@TicketSummaryViewModel.error.postValue(result.message)
                loaderDialog.onDestroyView()
                this@TicketSummaryViewModel.error.postValue(result.message)

                val optionDialog = OptionDialog(
                    activity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                     (result.message).toString(),
                    R.string.ok,
                    R.string.no,
                    {

                    }, {

                    }
                )
                if (!activity.isFinishing && !activity.isDestroyed) optionDialog.show()
            }
        }
    }


    /**
     * Same flow as tckDetails, but the result goes to success2. Here did is passed before pt,
     * matching the repository's order.
     */
    fun applyPromo(
        av: String,
        pt: String,
        did: String,
        userid: String,
        bookingid: String,
        booktype: String,
        transid: String,
        promocode: String,
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        val loaderDialog = LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fragmentManager, null)

        viewModelScope.launch {
            val result = repositories.applyPromo(
                av,
                did,
                pt,
                userid,
                bookingid,
                booktype,
                transid,
                promocode
            )

            // Unlike tckDetails, a rejected promo posts nothing to success2, so a screen waiting
            // on success2 keeps its previous value.
            if (result is Result.Success) {
                loaderDialog.onDestroyView()
                if (result.data.code == 10001) {
                    this@TicketSummaryViewModel.success2.postValue(result.data)
                }
                else {
                    val optionDialog = OptionDialog(
                        activity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        (result.data.msg).toString(),
                        R.string.ok,
                        R.string.no,
                        {

                        }, {

                        }
                    )
                    if (!activity.isFinishing && !activity.isDestroyed) optionDialog.show()

                }
            }

            else if (result is Result.Error) {
                loaderDialog.onDestroyView()

                this@TicketSummaryViewModel.error.postValue(result.message)
                val optionDialog = OptionDialog(
                    activity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    (result.message).toString(),
                    R.string.ok,
                    R.string.no,
                    {

                    }, {

                    }
                )
                if (!activity.isFinishing && !activity.isDestroyed) optionDialog.show()
            }
        }
    }


    fun promoRollback(
        av: String,
        pt: String,
        did: String,
        userid: String,
        bookingid: String,
        booktype: String,
        mobile: String,
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        val loaderDialog = LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fragmentManager, null)

        viewModelScope.launch {
            // Here pt is passed before did, which is the reverse of tckDetails and applyPromo.
            val result = repositories.promoRollback(
                av,
                pt,
                did,
                userid,
                bookingid,
                booktype,
                mobile
            )

            if (result is Result.Success) {
                loaderDialog.onDestroyView()
                // A rollback result reaches success5 only with code 10001; other codes show the
                // server message in a dialog.
                if (result.data.code == 10001) {
                    this@TicketSummaryViewModel.success5.postValue(result.data)
                }
                else {
                    val optionDialog = OptionDialog(
                        activity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        (result.data.msg).toString(),
                        R.string.ok,
                        R.string.no,
                        {

                        }, {

                        }
                    )
                    if (!activity.isFinishing && !activity.isDestroyed) optionDialog.show()

                }
            }

            else if (result is Result.Error) {
                loaderDialog.onDestroyView()

                this@TicketSummaryViewModel.error.postValue(result.message)

                val optionDialog = OptionDialog(
                    activity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    (result.message).toString(),
                    R.string.ok,
                    R.string.no,
                    {

                    }, {

                    }
                )
                if (!activity.isFinishing && !activity.isDestroyed) optionDialog.show()
            }
        }
    }


    /**
     * Runs with no loader and no dialog, so the caller must show any progress or failure itself
     * from success and error.
     */
    fun foodDetails(av: String, pt: String, did: String, userid: String, pktransid: String) {
        viewModelScope.launch {

            val result = repositories.foodDetails(
                    av,
                did,
                pt,
                userid,
                pktransid
            )


            if (result is Result.Success) {
                this@TicketSummaryViewModel.success.postValue(result.data)
            } else if (result is Result.Error) {
                this@TicketSummaryViewModel.error.postValue(result.message)
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // postValue dispatches these nulls later on the main thread, so any observer still
        // attached receives null and must handle it.
        this@TicketSummaryViewModel.success5.postValue(null)
        this@TicketSummaryViewModel.success2.postValue(null)
    }


    fun cancelTrans(
        av: String,
        did: String,
        pt: String,
        userid: String,
        cinemacode: String,
        transid: String,
        bookingid: String
    ) {
        viewModelScope.launch {
            // The parameters are declared as did, pt but passed as pt, did.
            val result = repositories.cancelTrans(av, pt, did, userid, cinemacode, transid, bookingid)
            if (result is Result.Success) {
                success3.postValue(result.data)
                    // println writes to standard output; the log shows the full response body.
                    println("success3-->" + result.data)
            } else if (result is Result.Error) {
                error.postValue(result.message)
                    println("error-->" + result.message)
            }
        }
    }


    fun extendTime(
        av: String,
        did: String,
        pt: String,
        userid: String,
        cinemacode: String,
        transid: String,
        context: Activity,
        viewModel: ViewModel,
        bookingid: String,
        errorLayout: RelativeLayout
    ) {
        // Only weak references to the activity and the error layout are kept in the coroutine, so
        // neither is kept alive while the request is running.
        val activityRef = WeakReference(context)
        val layoutRef = WeakReference(errorLayout)
        viewModelScope.launch {

            // The error view is cleared and hidden before the request. If the screen is gone,
            // get() returns null and these steps are skipped.
            layoutRef.get()?.removeAllViews()
            layoutRef.get()?.visibility = View.GONE

            val result = repositories.extendTime(av, pt, did, userid, cinemacode, transid, bookingid)
            if (result is Result.Success) {
                success4.postValue(result.data)
                // The timers are restarted only when both the code is 10001 and the status string
                // is "success".
                if (result.data.code == 10001 && result.data.status == "success") {
                    // Server times are in minutes; the timer works in milliseconds
                    Constant.setET(result.data.data?.et!! * 60 * 1000)
                    // AT is the remaining gap in milliseconds: for et=10 and at=3, ET is 600000
                    // and AT is 600000 minus 180000, which is 420000.
                    Constant.setAT((result.data.data?.et!! * 60 * 1000) - (result.data.data?.at!! * 60 * 1000))

                    layoutRef.get()?.removeAllViews()
                    // The old counter and timer are stopped before startTimer, so the new ET and
                    // AT take effect.
                    ErrorViewHandler.stopCounter()
                    MTTimer.stopTimer()
                    // MTTimer.context is used first and the weakly held activity second. If both
                    // are null, the coroutine returns with the timer already stopped and not
                    // restarted.
                    MTTimer.startTimer(MTTimer.context ?: activityRef.get() ?: return@launch, Constant.getET(), Constant.getAT(), cinemacode, transid, "", "", userid, true,viewModel)
                }
            } else if (result is Result.Error) {
                // A failed extension only posts to error; it shows no dialog and leaves the
                // current timer running.
                error.postValue(result.message)
            }
        }
    }
}
