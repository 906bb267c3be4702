/*
 * Fetches offer details through the injected repository on a coroutine scoped to this ViewModel,
 * then publishes the outcome to one of two LiveData fields: the response data on success, or the
 * message on error. Observers watch both fields.
 */
package com.privetix.screens.offerdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.OfferDetailsResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class OfferDetailsViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {
    val success = MutableLiveData<OfferDetailsResponse>()
    val error = MutableLiveData<String>()

    fun getOffersDetails(av: String, pt: String,did:String,userid:String,id:String) {
        // The coroutine is cancelled when the ViewModel is cleared, and postValue lets the results
        // be set from any thread.
        viewModelScope.launch {
            when (val response = repositories.getOffersDetails(av, did, pt,userid,id)) {
                is Result.Success -> {
                    success.postValue(response.data)
                    println("text-->" + response.data)
                }
                is Result.Error -> {
                    error.postValue(response.message)
                }

            }
        }
    }
}
