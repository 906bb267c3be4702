/*
 * Runs the network calls of the seat-booking screen (seat layout, transaction start, seat
 * reservation, cancellation and time extension) through Repositories and hands the results to the
 * screen as LiveData. The screen observes these LiveData fields. getSeatLayout, initTrans and
 * reserveSeat show a loader dialog before the request and remove it before handling the outcome.
 * They report failures in an OptionDialog, which is shown only while the activity is still alive.
 * extendTime also rewrites the shared timer values in Constant and restarts MTTimer, so the
 * booking countdown of the whole app depends on it.
 */
package com.privetix.screens.seatlayout

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.R
import com.privetix.models.ExtendTranscation
import com.privetix.models.InitTransResponse
import com.privetix.models.ReserveSeatResponse
import com.privetix.models.SeatLayoutResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import com.privetix.utils.Constant
import com.privetix.utils.ErrorViewHandler
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MTTimer
import com.privetix.utils.OptionDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Repositories is injected through the constructor, and every request in this model goes through
 * it.
 */
class SeatLayoutViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {
    /**
     * Set only when the response's result is "success" and its code is 10001. Any other response
     * is shown in a dialog and never posted here.
     */
    val success = MutableLiveData<SeatLayoutResponse?>()
    val success1 = MutableLiveData<InitTransResponse?>()
    /**
     * Unlike success and success1, this receives every successful reply without a result or code
     * check, so observers must inspect the response themselves.
     */
    val success2 = MutableLiveData<ReserveSeatResponse?>()
    /**
     * Holds the raw JSON reply of cancelTrans.
     */
    val success3 = MutableLiveData<JSONObject?>()
    val success4 = MutableLiveData<ExtendTranscation?>()
    /**
     * Only cancelTrans and extendTime post here. The other calls report failures through dialogs
     * instead, and the posted message may be null.
     */
    val error = MutableLiveData<String?>()

    /**
     * The loader is shown on the caller's FragmentManager before the coroutine starts, so it
     * covers the whole request.
     */
    fun getSeatLayout(cinemaId:String,showid:String,av:String,did:String,pt:String,screenid:String,bundle:String,cdate:String,activity: Activity,fm: FragmentManager) {
        var loaderDialog=LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fm,null)
        viewModelScope.launch {
            when (val dataState = repositories.getSeatLayout(cinemaId,showid,av,did,pt,screenid,bundle,cdate)) {
                is Result.Success -> {
                    // The loader is removed before branching, so it disappears whichever way the
                    // response goes.
                    loaderDialog.onDestroyView()
                    when{
                        (dataState.data.result.equals("success")&&dataState.data.code==10001)->{
                            success.postValue(dataState.data)
                        }
                        else->if(!activity.isFinishing&&!activity.isDestroyed){
                            // Both button handlers are empty, so the dialog only informs the user
                            // and nothing is retried.
                            OptionDialog(
                                activity,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                dataState.data.msg,
                                R.string.ok,
                                R.string.no,
                                {

                                },
                                {

                                }
                            ).show()
                        }
                    }
                }

                is Result.Error -> {
                    loaderDialog.onDestroyView()
                    if(!activity.isFinishing&&!activity.isDestroyed) OptionDialog(
                        activity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        dataState.message.toString(),
                        R.string.ok,
                        R.string.no,
                        {

                        },
                        {

                        }
                    ).show()
                }
            }
        }
    }
    /**
     * Uses the same flow as getSeatLayout but takes no bundle. A successful reply reaches success1
     * only when result is "success" and code is 10001.
     */
    fun initTrans(cinemaId:String,showid:String,av:String,did:String,pt:String,screenid:String,cdate:String,activity: Activity,fm: FragmentManager) {
        var loaderDialog=LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fm,null)
        viewModelScope.launch {
            when (val dataState = repositories.initTrans(cinemaId,showid,av,did,pt,screenid,cdate)) {
                is Result.Success -> {
                    loaderDialog.onDestroyView()
                    when{
                        (dataState.data.result.equals("success")&&dataState.data.code==10001)->{
                            success1.postValue(dataState.data)
                        }
                        else->{
                            if(!activity.isFinishing&&!activity.isDestroyed) OptionDialog(
                                activity,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                dataState.data.msg,
                                R.string.ok,
                                R.string.no,
                                {

                                },
                                {

                                }
                            ).show()
                        }
                    }

                }

                is Result.Error -> {
                    loaderDialog.onDestroyView()
                    if(!activity.isFinishing&&!activity.isDestroyed) OptionDialog(
                        activity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        dataState.message.toString(),
                        R.string.ok,
                        R.string.no,
                        {

                        },
                        {

                        }
                    ).show()
                }
            }
        }
    }
    /**
     * The reservation payload is passed to the repository as a JSONObject and is not changed here.
     */
    fun reserveSeat(av:String,did:String,pt:String,reserve:JSONObject,activity: Activity,fm: FragmentManager) {
        var loaderDialog=LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fm,null)
        viewModelScope.launch {
            when (val dataState = repositories.reserveSeat(av,did,pt,reserve)) {
                is Result.Success -> {
                    loaderDialog.onDestroyView()
                    println("dataGet1-->"+dataState.data)
                    success2.postValue(dataState.data)
                }

                is Result.Error -> {
                    loaderDialog.onDestroyView()
                    if(!activity.isFinishing&&!activity.isDestroyed) OptionDialog(
                        activity,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        dataState.message.toString(),
                        R.string.ok,
                        R.string.no,
                        {

                        },
                        {

                        }
                    ).show()
                }
            }
        }
    }

    /**
     * Takes no activity or FragmentManager, so it shows no loader and no dialog. Its outcomes
     * arrive only through success3 or error.
     */
    fun cancelTrans(av:String,did:String,pt:String,userid:String,cinemacode:String,transid:String,bookingid:String) {
        // Not viewModelScope: the session timer cancels through this model after the seat screen has finished.
        MainScope().launch {
            when (val dataState = repositories.cancelTrans(av,pt,did,userid,cinemacode,transid,bookingid)) {
                is Result.Success -> {
                success3.postValue(dataState.data)
                }

                is Result.Error -> {
                    error.postValue(dataState.message)
                }
            }
        }
    }

    /**
     * The activity and the error layout are held weakly, so the suspended request does not keep a
     * closed screen alive. Every later use of them tolerates their being gone.
     */
    fun extendTime(av:String, did:String, pt:String, userid:String, cinemacode:String, transid:String, context:Activity,viewModel: ViewModel,bookingid:String,errorLayout:RelativeLayout) {
        val activityRef = WeakReference(context)
        val layoutRef = WeakReference(errorLayout)
        viewModelScope.launch {
            // The error layout is cleared and hidden before the request, so an old error view does
            // not stay visible while the extension is pending.
            layoutRef.get()?.removeAllViews()
            layoutRef.get()?.visibility = View.GONE
            when (val dataState = repositories.extendTime(av,pt,did,userid,cinemacode,transid,bookingid)) {
                is Result.Success -> {
                    // The reply is posted before the code and status check, so observers also see
                    // rejected extensions.
                    success4.postValue(dataState.data)
                   if(dataState.data.code==10001&&dataState.data.status.equals("success")){

                       // Minutes become milliseconds. For example, et = 10 gives 10 × 60 × 1000 =
                       // 600000. The data, et and at fields must all be present.
                       Constant.ET=dataState.data.data!!.et!! *60 *1000
                       // AT is the gap between et and at in milliseconds. For example, et = 10 and
                       // at = 2 give 600000 − 120000 = 480000.
                       Constant.AT=(dataState.data.data!!.et!! *60 *1000)-(dataState.data.data!!.at!! *60 *1000)

                       layoutRef.get()?.removeAllViews()

                       // The running counter and timer are stopped before the new one starts, so
                       // two countdowns never run together.
                       ErrorViewHandler.stopCounter()
                       MTTimer.stopTimer()

                       // MTTimer's own context is preferred and the activity is the fallback. If
                       // both are gone, the coroutine returns and leaves the timers stopped.
                       MTTimer.startTimer(MTTimer.context ?: activityRef.get() ?: return@launch,(Constant.ET),(Constant.AT),cinemacode,transid,"","",userid,true,viewModel)

                   }
                }

                is Result.Error -> {
                    error.postValue(dataState.message)
                }
            }
        }
    }

    /**
     * Only success, success1 and success2 are reset to null. Any observer still attached to them
     * receives that null.
     */
    public override fun onCleared() {
        super.onCleared()
        success.postValue(null)
        success1.postValue(null)
        success2.postValue(null)
    }
}
