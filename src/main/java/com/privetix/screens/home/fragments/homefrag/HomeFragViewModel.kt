/*
 * Fetches movie listings and coming-soon data from Repositories on viewModelScope and publishes
 * each outcome through LiveData. Both fetch methods launch a coroutine, branch on the Result, and
 * post either data to their own success stream or the message to the shared error stream, so an
 * error observer cannot tell which request failed. Pending requests are cancelled when the view
 * model is cleared.
 */
package com.privetix.screens.home.fragments.homefrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.ComingSoonResponse
import com.privetix.models.MovieResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeFragViewModel @Inject constructor(val repositories: Repositories) : ViewModel() {
    /** Property for the success response live data */
    val success = MutableLiveData<MovieResponse>()
    /**
     * Carries coming-soon results; success carries the movieData results.
     */
    val success1 = MutableLiveData<ComingSoonResponse>()
    /** Property for the error message live data */
    val error = MutableLiveData<String>()


    fun comingSoon(
        av: String,
        pt: String,
        did: String,
        city: String,
        userid: String,
        lang: String
    ) {

        viewModelScope.launch {

            // postValue hands the value to the main thread; if two posts arrive before it runs,
            // observers see only the latest.
            when (val result = repositories.comingSoon(av, did, pt, city, userid, lang)) {
                is Result.Success -> success1.postValue(result.data)
                is Result.Error -> error.postValue(result.message)
            }
        }
    }

    fun movieData(av: String, pt: String, did: String, city: String, userid: String, upbooking: String) {
        viewModelScope.launch {

            when(val result=repositories.movieData(av, did, pt, city, userid, upbooking)){
                is Result.Success -> success.postValue(result.data)
                is Result.Error -> error.postValue(result.message)
            }

        }

    }

    public override fun onCleared() {
        super.onCleared()
    }
}
