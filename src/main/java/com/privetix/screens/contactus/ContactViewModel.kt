/*
 * Sends a contact request through Repositories on viewModelScope. It posts a successful
 * ContactUSResponse to success and an error message to error, so the UI observes two fields
 * instead of getting a return value.
 */
package com.privetix.screens.contactus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privetix.models.ContactUSResponse
import com.privetix.network.Repositories
import com.privetix.network.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class ContactViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    val success = MutableLiveData<ContactUSResponse>()
    val error = MutableLiveData<String>()

    fun contactUS(av: String , pt: String , did: String , ctype: String , mobile: String ,comment: String ,email: String) {
        viewModelScope.launch {
            // Arguments reach the repository as av, did, pt, which differs from this method's own
            // parameter order of av, pt, did.
            when (val result = repositories.contactUS(av, did,pt, ctype, mobile ,comment ,email )) {
                is Result.Success -> {
                    // postValue hands the value to the main thread, and if several posts arrive
                    // before delivery, observers see only the last one.
                    success.postValue(result.data)
                    System.out.println("text-->"+result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
            }
        }



    }

    public override fun onCleared() {
        super.onCleared()
        // On clearing, both fields are queued to null, so any observer still reading them must
        // handle null.
        success.postValue(null)
        error.postValue(null)
    }

}
