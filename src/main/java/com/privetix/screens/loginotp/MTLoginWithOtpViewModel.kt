/*
 * Drives OTP login and guest registration: sending an OTP, verifying it and registering a guest
 * each launch a coroutine on viewModelScope that awaits a Repositories call. Success data goes to
 * a separate LiveData for each step (success, success1, success2), while every error message goes
 * to the single error LiveData. The coroutines are cancelled when the ViewModel is cleared, and
 * onCleared then posts null to all four fields.
 */
package com.privetix.screens.loginotp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.GuestRegisterResponse
import com.privetix.models.SendOTPResponse
import com.privetix.models.VerifyOTPResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class MTLoginWithOtpViewModel @Inject constructor(private val repositories: Repositories): ViewModel() {

    val success: MutableLiveData<SendOTPResponse> = MutableLiveData()
    val success1: MutableLiveData<VerifyOTPResponse> = MutableLiveData()
    val success2: MutableLiveData<GuestRegisterResponse> = MutableLiveData()
    val error: MutableLiveData<String> = MutableLiveData()

    /**
     * As on the login screen, did is passed to the repository before pt.
     */
    fun loginOTP(av: String, pt: String, did: String, mobile: String) {
        viewModelScope.launch {
            when (val result = repositories.loginOTP(av, did, pt, mobile)) {
                is Result.Success -> {
                    success.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    fun verifyOTP(mobile: String, otp: String, pt: String, av: String) {
        viewModelScope.launch {
            // The arguments go through in this method's own order: mobile, otp, pt, av.
            when (val result = repositories.verifyOTP(mobile, otp, pt, av)) {
                is Result.Success -> {
                    success1.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    /**
     * The registration result goes to success2, separate from the OTP results, so observers can
     * tell the steps apart.
     */
    fun guestRegister(email:String,name:String,mobile:String,city:String,av:String,pt:String,did:String){
        viewModelScope.launch {
            when(val result=repositories.guestRegister(email, name, mobile, city, av, pt, did)) {
                is Result.Success -> {
                    success2.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        success.postValue(null)
        success1.postValue(null)
        success2.postValue(null)
        error.postValue(null)
    }
}
