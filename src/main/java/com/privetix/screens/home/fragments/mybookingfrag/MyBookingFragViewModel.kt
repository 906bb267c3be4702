/*
 * Requests a ticket response from Repositories in a coroutine tied to this ViewModel's lifetime,
 * then publishes the outcome to exactly one of two LiveData fields: the response data on success
 * or the error message on failure.
 */
package com.privetix.screens.home.fragments.mybookingfrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.MyTicketResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class MyBookingFragViewModel @Inject constructor(val repositories: Repositories) :
    ViewModel() {

    val success = MutableLiveData<MyTicketResponse>()
    val error = MutableLiveData<String>()

    fun myTicket(av: String, pt: String, did: String, userid: String, city: String) {


        // The coroutine is cancelled when the ViewModel is cleared, so nothing is posted after
        // that point.
        viewModelScope.launch {
            val result = repositories.myTicket(av, did, pt, userid, city)
            when (result) {
                is Result.Success -> {
                    success.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }
}
