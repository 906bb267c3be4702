/*
 * Sends a preference choice to the repository in a coroutine and reports the outcome through two
 * LiveData fields, the response on success and a message on error.
 */
package com.privetix.screens.profile.fragments.theatrefrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.SetPrefrencesResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class TheatreViewModel @Inject constructor(val repositories: Repositories) : ViewModel() {
    val success = MutableLiveData<SetPrefrencesResponse>()
    val error = MutableLiveData<String>()

    fun setPrefrenences(
        av: String, pt: String, did: String, userid: String, id: String, type: String, isLike: String
    ) {
        // viewModelScope cancels this call when the ViewModel is cleared, so nothing is posted
        // afterwards.
        viewModelScope.launch {
            // the repository takes the device id before the platform
            val result = repositories.setPrefrenences(av, did, pt, userid, id, type, isLike)
            if (result is Result.Success) {
                // postValue delivers on the main thread, so rapid repeat calls may show observers
                // only the latest value.
                success.postValue(result.data)
            } else if (result is Result.Error) {
                error.postValue(result.message)
            }
        }
    }
}
