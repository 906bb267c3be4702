/*
 * Runs profile fetch and profile edit requests in the view model's coroutine scope and publishes
 * each result through LiveData. Both requests post failures to the same error stream.
 */
package com.privetix.screens.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.EditProfileResponse
import com.privetix.models.ProfileDataResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {
    val success = MutableLiveData<ProfileDataResponse>()
    /**
     * Receives only edit results; fetched profile data goes to success instead.
     */
    val success1 = MutableLiveData<EditProfileResponse>()
    /**
     * Shared by both requests, so a message alone does not show which call failed.
     */
    val error = MutableLiveData<String>()
    fun getPrefrenences(av:String, pt:String, did:String, city:String, userid:String) {
        // The scope cancels this request when the view model is cleared. postValue may drop a
        // value if a newer one is posted before observers run.
        viewModelScope.launch {
            when (val result = repositories.getPrefrenences(av, did, pt, city, userid)) {
                is Result.Success -> success.postValue(result.data)
                is Result.Error -> error.postValue(result.message)
            }
        }
    }
    fun editProfile(av: String, pt: String, did: String, userid: String, name:String, mobile:String, email:String, dob:String, doa:String, gender:String, mstatus:String) {
        viewModelScope.launch {
            when (val result = repositories.editProfile(av, did, pt, userid, name, mobile, email, dob, doa, gender, mstatus)) {
                is Result.Success -> success1.postValue(result.data)
                is Result.Error -> error.postValue(result.message)
            }
        }
    }
}
