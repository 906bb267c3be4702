/*
 * Runs the payment screen's network calls on viewModelScope and reports each result through
 * LiveData. Each repository call posts success to its own field, but every Result.Error from any
 * call goes to the shared error field, which carries only a message. Observers must therefore tell
 * from context which call failed. extendTime also resets the global session timer values in
 * Constant and restarts MTTimer when the server grants more time.
 */
package com.privetix.screens.payment

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.ExtendTranscation
import com.privetix.models.PaymentModeResponse
import com.privetix.models.PaymentStatusRes
import com.privetix.models.PaytmHmac
import com.privetix.network.Repositories
import com.privetix.network.Result
import com.privetix.utils.Constant
import com.privetix.utils.ErrorViewHandler
import com.privetix.utils.MTTimer
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

class PaymentViewModel @Inject constructor(private val repositories: Repositories) : ViewModel(){
    /**
     * Each successN field is fed by one method: success by getPaymode, success1 by paytmHmac,
     * success2 by checkStatus, success3 by cancelTrans and success4 by extendTime.
     */
    val success: MutableLiveData<PaymentModeResponse> = MutableLiveData()
    val success1: MutableLiveData<PaytmHmac> = MutableLiveData()
    val success2: MutableLiveData<PaymentStatusRes> = MutableLiveData()
    val success3: MutableLiveData<JSONObject> = MutableLiveData()
    val success4: MutableLiveData<ExtendTranscation> = MutableLiveData()
    /**
     * postValue keeps only the latest pending value, so two errors posted before the main thread
     * runs may reach observers as one.
     */
    val error: MutableLiveData<String> = MutableLiveData()

    fun getPaymode(av:String,pt: String,did:String,userid: String,booktype:String,ccode:String){
        viewModelScope.launch {
            // The repository takes did before pt, the reverse of this method's parameters, so its
            // order governs.
            val result = repositories.getPaymode(av,did,pt,userid,booktype,ccode)
            if (result is Result.Success) {
                success.postValue(result.data)
                val text = "text-->" + result.data
                println(text)
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }

        }
    }

    fun paytmHmac(av:String,pt: String,did:String,userid: String,booktype:String,transid:String,bookingid:String,ptype:String){
        viewModelScope.launch {
            // The repository gets bookingid before booktype, and a fixed "false" in eighth place.
            val result = repositories.paytmHmac(av,pt,did,userid,bookingid,booktype,transid,"false",ptype)
            if (result is Result.Success) {
                success1.postValue(result.data)
                val text = "text-->" + result.data
                println(text)
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }

        }
    }
    fun checkStatus(av:String,pt: String,did:String,booktype:String,bookingid:String){
        viewModelScope.launch {
            // The result is posted once; repeated status checks need repeated calls.
            val result = repositories.checkStatus(av,did,pt,booktype,bookingid)
            if (result is Result.Success) {
                success2.postValue(result.data)
                val text = "text-->" + result.data
                println(text)
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }

        }
    }

    fun cancelTrans(av: String, did: String, pt: String, userid: String, cinemacode:String, transid:String,bookingid:String){
        viewModelScope.launch {
            // The repository takes pt before did here.
            val result = repositories.cancelTrans(av,pt,did,userid,cinemacode,transid,bookingid)
            if (result is Result.Success) {
                success3.postValue(result.data)
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }

        }
    }
    fun extendTime(av: String, did: String, pt: String, userid: String, cinemacode:String, transid:String,context: Activity,viewModel: ViewModel,bookingid:String,errorLayout: RelativeLayout){
        // The launched coroutine can outlive the activity, so only weak references are kept; after
        // collection get() returns null and the ?. calls do nothing.
        val activityRef = WeakReference(context)
        val layoutRef = WeakReference(errorLayout)
        viewModelScope.launch {
            // The error layout is cleared and hidden before the request, whatever the outcome.
            layoutRef.get()?.removeAllViews()
            layoutRef.get()?.visibility = View.GONE
            val result = repositories.extendTime(av,pt,did,userid,cinemacode,transid,bookingid)
            if (result is Result.Success) {
                success4.postValue(result.data)
                val response=result.data
                // Only code 10001 with status "success" touches the timers; any other success is
                // still posted to success4.
                if(response?.code==10001&&response?.status=="success"){
                    // ET and AT are received in minutes and kept in milliseconds
                    Constant.ET=response?.data?.et!! * 60 * 1000
                    // With et = 10 and at = 3, ET = 600000 ms and AT = 600000 - 180000 = 420000
                    // ms. If data, et or at is null, !! throws before any timer changes.
                    Constant.AT=response?.data?.et!! * 60 * 1000 - (response?.data?.at!! * 60 * 1000)
                    layoutRef.get()?.removeAllViews()
                    // Both timers are stopped before startTimer. If neither MTTimer.context nor
                    // the activity is available, return@launch skips the restart with the timers
                    // left stopped.
                    ErrorViewHandler.stopCounter()
                    MTTimer.stopTimer()
                    // The session timer always restarts; it runs with the screen in front (a recreated
                    // screen sets MTTimer.context on resume), not with the one that asked.
                    MTTimer.startTimer(MTTimer.context ?: activityRef.get() ?: return@launch,Constant.ET,Constant.AT,cinemacode,transid,"","",userid,true,viewModel)
                }
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }

        }
    }

}
