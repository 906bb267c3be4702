/*
 * Runs two password requests through Repositories on viewModelScope. forgotPassword posts a
 * ForgotResponse to success1. resetPassword also sends authcode and password, and it posts a
 * ResetPasswordResponse to success. Failures from either call post their message to the shared
 * error field.
 */
package com.privetix.screens.forgotpass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.ForgotResponse
import com.privetix.models.ResetPasswordResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class MTForgotPasswordViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    val success1 = MutableLiveData<ForgotResponse>()
    val success = MutableLiveData<ResetPasswordResponse>()
    /**
     * Both requests write here, so the message alone does not show which call failed.
     */
    val error = MutableLiveData<String>()

    fun forgotPassword(av: String , pt: String , did: String ,mobile :String ,email :String) {
        viewModelScope.launch {
            // Arguments go out as av, did, pt, in a different order from the parameters av, pt,
            // did, and resetPassword does the same.
            when (val result = repositories.forgotPassword(av, did ,pt ,mobile,email)) {
                is Result.Success -> {
                    success1.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    fun resetPassword(av: String , pt: String , did: String ,mobile :String ,email: String ,authcode :String ,password :String) {
        viewModelScope.launch {
            when (val result = repositories.resetPassword(av, did ,pt ,mobile,email ,authcode,password)) {
                is Result.Success -> {
                    success.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    /**
     * On clearing, all three fields are queued to null, and observers must tolerate that null.
     */
    public override fun onCleared() {
        super.onCleared()
        success.postValue(null)
        success1.postValue(null)
        error.postValue(null)
    }

}
