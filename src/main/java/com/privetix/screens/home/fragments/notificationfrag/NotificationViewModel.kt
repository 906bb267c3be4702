/*
 * Fetches a cinema list through the injected repository on the ViewModel's coroutine scope and
 * publishes the result to one of two LiveData streams: the response body on success, the message
 * text on error.
 */
package com.privetix.screens.home.fragments.notificationfrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.CinemaResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationViewModel @Inject constructor(
    val repositories: Repositories
) : ViewModel() {


    val success = MutableLiveData<CinemaResponse>()

    val error = MutableLiveData<String>()


    fun cinemaList(av: String, pt: String, did: String, city: String, userid: String, lat: String, lng: String) {
        viewModelScope.launch {
            when (val result = repositories.cinemaList(av,did,pt,city,userid,lat,lng)) {
                is Result.Success -> {
                    // postValue hands the value to the main thread, so the coroutine needs no
                    // dispatcher switch.
                    success.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }
}
