/*
 * Fetches offers on viewModelScope through the injected Repositories and routes the outcome to one
 * of two LiveData fields: the data of a Result.Success to success, the message of a Result.Error
 * to error.
 */
package com.privetix.screens.home.fragments.offerfrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.OffersResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class OffersViewModel @Inject constructor(val repositories: Repositories) : ViewModel() {
    val success: MutableLiveData<OffersResponse> = MutableLiveData<OffersResponse>()
    val error: MutableLiveData<String> = MutableLiveData()

    fun getOffers(av: String, pt: String, did: String, userid: String) {
        viewModelScope.launch {
            val result = repositories.getOffers(av, did, pt, userid)
            if (result is Result.Success) {
                // postValue delivers to observers on the main thread; any other Result subtype
                // posts nothing.
                success.postValue(result.data)
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }
        }
    }
}
