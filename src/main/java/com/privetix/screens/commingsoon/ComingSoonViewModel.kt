package com.privetix.screens.commingsoon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.CinemaSessionResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Requests a cinema session through Repositories on viewModelScope and publishes a Success's data
 * to success or an Error's message to error.
 */
class ComingSoonViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    val success = MutableLiveData<CinemaSessionResponse>()
    val error = MutableLiveData<String>()

    /**
     * The nine strings go to repositories.cinemaSession in this order. Each call starts its own
     * coroutine, so overlapping calls post in the order they finish.
     */
    fun cinemaSession(av: String, did: String, pt: String, city: String, userid: String, cid: String, lat: String, lng: String, date: String) {

        viewModelScope.launch {
            when (val result = repositories.cinemaSession(av,did,pt,city,userid,cid,lat,lng,date)) {
                is Result.Success -> {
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
