/*
 * Submits a registration through repositories.register on viewModelScope and exposes the outcome
 * as LiveData: the response on success and the message on error. onCleared resets both values to
 * null.
 */
package com.privetix.screens.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.LoginResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class MTRegisterViewModel @Inject constructor(
    private val repositories: Repositories,
) : ViewModel() {

    val success = MutableLiveData<LoginResponse>()
    val error = MutableLiveData<String>()


    fun register(av: String,
                          pt: String, did: String, city: String,
                          mobile: String, password: String, name: String, email: String
    ) {
        viewModelScope.launch {
            // Only eight of the fifteen arguments come from the caller; the seven slots between
            // password and name are filled with empty strings.
            when (val response = repositories.register(av,
                     did, pt, city,
                    mobile,password,"","",
                    "","","",
                    "","",name,email)) {
                is Result.Success -> {
                    success.postValue(response.data)
                }
                is Result.Error -> {
                    error.postValue(response.message)
                }
            }
        }
    }



    /**
     * Posting null means any observer still attached receives a null value, so observers must
     * handle null.
     */
    public override fun onCleared() {
        super.onCleared()
        success.postValue(null)
        error.postValue(null)
    }
}
