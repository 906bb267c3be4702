/*
 * Fetches movie details through Repositories on the viewModelScope and exposes the outcome as two
 * LiveData streams: one for the parsed response and one for an error message. Callers observe
 * success and error, then call movieDetails. Each call starts its own coroutine.
 */
package com.privetix.screens.moviedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.MovieDetailsResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class MovieDetailsViewModel @Inject constructor(private val repositories: Repositories) :
    ViewModel() {
    val success = MutableLiveData<MovieDetailsResponse>()
    val error = MutableLiveData<String>()

    fun movieDetails(
        av: String,
        pt: String,
        did: String,
        city: String,
        userid: String,
        mid: String,
        type: String
    ) {
        viewModelScope.launch {
            when (val response = repositories.movieDetails(av, did, pt, city, userid, mid, type)) {
                is Result.Success -> {
                    // postValue delivers to observers on the main thread whichever thread the
                    // coroutine resumes on; if several posts land before that thread runs, only
                    // the latest is delivered.
                    this@MovieDetailsViewModel.success.postValue((response.data))
                    println("text-->" + response.data)
                }
                is Result.Error -> {
                    this@MovieDetailsViewModel.error.postValue(response.message)
                }
            }
        }
    }


}
