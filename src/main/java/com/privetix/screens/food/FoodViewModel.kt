/*
 * Forwards food-ordering and booking-transaction requests to the repository and publishes each
 * outcome as LiveData for the screen to observe. Each request runs in a coroutine and branches on
 * the returned Result: a Success payload goes to that request's own success field, and an Error
 * message goes to the single error field that every request shares. Only cancelTrans runs outside
 * viewModelScope. extendTime also rewrites the timer values held in Constant and restarts MTTimer
 * when the server accepts the extension.
 */
package com.privetix.screens.food

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.ExtendTranscation
import com.privetix.models.FoodDataResponse
import com.privetix.models.SaveFoodResponse
import com.privetix.models.SetFoodResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import com.privetix.utils.Constant
import com.privetix.utils.ErrorViewHandler
import com.privetix.utils.MTTimer
import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class FoodViewModel @Inject constructor(
    private val repositories: Repositories
) : ViewModel() {

    /**
     * Each request has its own field: getFoods fills success, setFood fills success1, saveFoods
     * fills success2, cancelTrans fills success3 and extendTime fills success4.
     */
    val success: MutableLiveData<FoodDataResponse> = MutableLiveData()
    val success1: MutableLiveData<SetFoodResponse> = MutableLiveData()
    val success2: MutableLiveData<SaveFoodResponse> = MutableLiveData()
    /**
     * All five requests post failures here, so an observer sees only the latest message and cannot
     * tell which request produced it.
     */
    val error: MutableLiveData<String> = MutableLiveData()
    val success3 = MutableLiveData<JSONObject>()
    val success4 = MutableLiveData<ExtendTranscation>()

    fun getFoods(
        av: String,
        pt: String,
        did: String,
        userid: String,
        bookingid: String,
        ccode: String,
        seat: String,
        audi: String,
        type: String,
        cbookid: String
    ) {
        // Because the coroutine belongs to viewModelScope, it is cancelled when the model is
        // cleared and then posts nothing.
        viewModelScope.launch {
            when (val result = repositories.getFoods(av, pt, did, userid, bookingid, ccode, seat, audi, type, cbookid)) {
                is Result.Success -> {
                    success.postValue(result.data)
                    println("text-->" + result.data)
                }

                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    fun setFood(av: String, pt: String, did: String, userid: String, transid: String, cinemacode: String, foods: String, seat: String, audi: String) {
        viewModelScope.launch {
            when (val result = repositories.setFood(av, pt, did, userid, transid, cinemacode, foods, seat, audi)) {
                is Result.Success -> {
                    success1.postValue(result.data)
                    println("text-->" + result.data)
                }

                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    fun saveFoods(av: String, pt: String, did: String, userid: String, fb_itemStrDescription: String, cinemacode: String, pickupdate: String, seat: String, audi: String, type: String, fb_totalprice: String, cbookid: String) {
        viewModelScope.launch {
            // The repository takes type, cbookid and fb_totalprice before seat and audi, which is
            // a different order from this method's parameters.
            when (val result = repositories.saveFoods(av, pt, did, userid, fb_itemStrDescription, cinemacode, pickupdate, type, cbookid, fb_totalprice, seat, audi)) {
                is Result.Success -> {
                    success2.postValue(result.data)
                    println("text-->" + result.data)
                }

                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    fun cancelTrans(av: String, did: String, pt: String, userid: String, cinemacode: String, transid: String, bookingid: String) {
        // Not viewModelScope: the session timer cancels through this model after the food screen has finished.
        MainScope().launch {
            // This method takes did before pt, but the repository call passes pt before did.
            when (val result = repositories.cancelTrans(av, pt, did, userid, cinemacode, transid, bookingid)) {
                is Result.Success -> {
                    success3.postValue(result.data)
                }

                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    fun extendTime(av: String, did: String, pt: String, userid: String, cinemacode: String, transid: String, context: Activity, viewModel: ViewModel, bookingid: String, errorLayout: RelativeLayout) {
        // The activity and layout are held only weakly, so the coroutine does not keep them in
        // memory; each later step that uses them is skipped once they are gone.
        val activityRef = WeakReference(context)
        val layoutRef = WeakReference(errorLayout)
        viewModelScope.launch {
            // The error layout is emptied and hidden before the request is sent.
            layoutRef.get()?.removeAllViews()
            layoutRef.get()?.visibility = View.GONE
            when (val result = repositories.extendTime(av, pt, did, userid, cinemacode, transid, bookingid)) {
                is Result.Success -> {
                    success4.postValue(result.data)
                    // The timer changes only when code is 10001 and status is "success"; any other
                    // reply only reaches success4.
                    if (result.data.code != null && result.data.code == 10001 && result.data.status.equals("success")) {
                        // et and at come in minutes; the timer works in milliseconds
                        Constant.setET(result.data.data?.et!! * 60 * 1000)
                        // With et = 10 and at = 3, ET becomes 600000 ms and AT becomes 600000 −
                        // 180000 = 420000 ms.
                        Constant.setAT((result.data.data?.et!! * 60 * 1000) - (result.data.data?.at!! * 60 * 1000))
                        layoutRef.get()?.removeAllViews()
                        // The error counter and the running timer are stopped first, and MTTimer
                        // is then started again with the new ET and AT.
                        ErrorViewHandler.stopCounter()
                        MTTimer.stopTimer()
                        // MTTimer.context is tried first and the activity second; if both are
                        // null, the launch block returns and the timer stays stopped.
                        MTTimer.startTimer(MTTimer.context ?: activityRef.get() ?: return@launch,
                            Constant.getET(), Constant.getAT(), cinemacode, transid, "", "", userid, true, viewModel)
                    }
                }

                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // success, success1, success3, success4 and error receive null here, while success2 keeps
        // its last value.
        success.postValue(null)
        success1.postValue(null)
        success4.postValue(null)
        success3.postValue(null)
        error.postValue(null)
    }
}
