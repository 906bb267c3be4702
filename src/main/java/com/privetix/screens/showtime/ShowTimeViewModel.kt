/*
 * Fetches show sessions through the repository on the ViewModel's coroutine scope and reports each
 * outcome through one of two LiveData fields: the response data on success, the message on error.
 */
package com.privetix.screens.showtime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.ShowSessionResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class ShowTimeViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {
    val success = MutableLiveData<ShowSessionResponse>()
    val error = MutableLiveData<String>()

    fun showSession(
        av: String,
        did: String,
        pt: String,
        city: String,
        userid: String,
        mid: String,
        lat: String,
        lng: String,
        date: String
    ) {
        // The coroutine is cancelled when the ViewModel is cleared, so a response arriving after
        // that is dropped.
        viewModelScope.launch {
            val response = repositories.showSession(av, did, pt, city, userid, mid, lat, lng, date)
            when (response) {
                is Result.Success -> {
                    // postValue hands the value to observers on the main thread, whichever thread
                    // the coroutine resumes on.
                    success.postValue(response.data)
                    println("text-->" + response.data)
                }
                is Result.Error -> error.postValue(response.message)
            }
        }
    }

}
