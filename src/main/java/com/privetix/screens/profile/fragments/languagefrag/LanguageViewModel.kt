/*
 * Sends a single like or unlike change to the repository and publishes the outcome through two
 * LiveData fields. Each call starts its own coroutine in viewModelScope, which is cancelled when
 * the ViewModel is cleared.
 */
package com.privetix.screens.profile.fragments.languagefrag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.SetPrefrencesResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class LanguageViewModel @Inject constructor(
    val repositories: Repositories
) : ViewModel() {

    /**
     * Filled with postValue, which works from any thread. If several posts arrive before the main
     * thread runs, observers see only the latest value.
     */
    val success = MutableLiveData<SetPrefrencesResponse>()
    val error = MutableLiveData<String>()

    fun setPrefrenences(
        av: String,
        pt: String,
        did: String,
        userid: String,
        id: String,
        type: String,
        isLike: String
    ) {

        viewModelScope.launch {
            when (val result =
                repositories.setPrefrenences(av, did, pt, userid, id, type, isLike)) {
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
