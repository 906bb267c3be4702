/*
 * Fetches coming-soon data through Repositories and passes the outcome to observers through two
 * LiveData streams.
 */
package com.privetix.screens.commingsoon.fragments.comingfrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.ComingSoonResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class ComingFragViewModel @Inject constructor(
    val repositories: Repositories
) : ViewModel() {

    val success: MutableLiveData<ComingSoonResponse> = MutableLiveData()
    val error: MutableLiveData<String> = MutableLiveData()

    /**
     * The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     * postValue lets the result be set from off the main thread, and results other than Success or
     * Error are dropped.
     */
    fun comingSoon(av: String, pt: String, did: String, city: String, userid: String, lang: String) {
        viewModelScope.launch {
            val result = repositories.comingSoon(av, did, pt, city, userid, lang)
            when (result) {
                is Result.Success -> success.postValue(result.data)
                is Result.Error -> error.postValue(result.message)
                else -> {
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
