/*
 * Runs password login and OTP sending for the login screen, each in a coroutine on viewModelScope,
 * and reports outcomes through LiveData. Each call awaits a Repositories method. It then posts
 * Result.Success data to that call's own LiveData and Result.Error messages to the shared error
 * LiveData. Views observe these fields, and onCleared resets them to null.
 */
package com.privetix.screens.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.LoginResponse
import com.privetix.models.SendOTPResponse
import com.privetix.models.VerifyOTPResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class MTLoginViewModel @Inject constructor(private val repositories: Repositories): ViewModel() {

    var success: MutableLiveData<LoginResponse> = MutableLiveData()
    val success2: MutableLiveData<SendOTPResponse> = MutableLiveData()
    val success1: MutableLiveData<VerifyOTPResponse> = MutableLiveData()
    var error: MutableLiveData<String> = MutableLiveData()
    val error1: MutableLiveData<String> = MutableLiveData()

    /**
     * The repository receives did before pt, unlike this method's parameter order, so keep both in
     * step when editing.
     */
    fun login(av: String, pt: String, did: String, city: String, mobile: String, password: String) {
        viewModelScope.launch {
            when (val result = repositories.login(av, did, pt, city, mobile, password)) {
                is Result.Success -> {
                    // postValue hands the value to the main thread, so it can be called from any
                    // coroutine dispatcher.
                    success.postValue(result.data)
                    println("callS--")
                }
                is Result.Error -> {
                    error.postValue(result.message)
                    println("callR--")
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        success.postValue(null)
        success2.postValue(null)
        error.postValue(null)
    }

    /**
     * Failures share the error LiveData with login, so an observer of error cannot tell which call
     * failed.
     */
    fun loginOTP(av: String, pt: String, did: String, mobile: String) {
        viewModelScope.launch {
            when (val result = repositories.loginOTP(av, did, pt, mobile)) {
                is Result.Success -> {
                    success2.postValue(result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }
    }
}
