/*
 * Loads movie and cinema data through the repository in coroutines on viewModelScope. Each result
 * is published through LiveData: a success goes to its own stream, and either failure goes to the
 * shared error stream. Work in progress is cancelled when the ViewModel is cleared.
 */
package com.privetix.screens.profile.fragments.personalfrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.CinemaResponse
import com.privetix.models.MovieResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class PersonalViewModel @Inject constructor(val repositories: Repositories) : ViewModel() {
    val success = MutableLiveData<MovieResponse>()
    val success1 = MutableLiveData<CinemaResponse>()
    /**
     * Both calls report failures here, so an observer cannot tell which request failed from this
     * value alone.
     */
    val error = MutableLiveData<String>()
    fun movieData(av: String, pt: String, did: String, city: String, userid: String,upbooking:String) {
        // postValue hands the value to the main thread. If two values are posted before it runs,
        // observers see only the last one.
        viewModelScope.launch {
            val response = repositories.movieData(av, did, pt, city, userid,upbooking)
            when (response) {
                is Result.Success -> success.postValue(response.data)
                is Result.Error -> error.postValue(response.message)
            }
        }
    }
    fun cinemaList(
        av: String,
        pt: String,
        did: String,
        city: String,
        userid: String,
        lat: String,
        lng: String
    ) {
        viewModelScope.launch {
            val response = repositories.cinemaList(av, did, pt, city, userid, lat, lng)
            when (response) {
                is Result.Success -> success1.postValue(response.data)
                is Result.Error -> error.postValue(response.message)
            }
        }
    }
}
