/*
 * Fetches a cinema session through Repositories on viewModelScope and reports the outcome on two
 * LiveData streams: the response on success and the message on error. Observers need to watch
 * both, because each call posts to only one of them.
 */
package com.privetix.screens.cinema

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.CinemaSessionResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class CinemaViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    val success = MutableLiveData<CinemaSessionResponse>()
    val error = MutableLiveData<String>()

    fun cinemaSession(av: String,did: String,pt: String,city: String,userid: String,cid: String,lat: String,lng: String,date: String) {

        viewModelScope.launch {
            when (val result = repositories.cinemaSession(av,did,pt,city,userid,cid,lat,lng,date)) {
                is Result.Success -> {
                    // postValue hands the value to the main thread, and several posts before that
                    // runs deliver only the last one.
                    success.postValue(result.data)
                    System.out.println("text-->" + result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }


}
