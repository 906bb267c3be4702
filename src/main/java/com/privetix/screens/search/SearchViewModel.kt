/*
 * Runs a search through the injected repository on a coroutine in this view model's scope. The
 * outcome is published as LiveData: a response on success, a message on error. Observers watch
 * both fields, since each outcome fills only one of them.
 */
package com.privetix.screens.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.SearchResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    val success = MutableLiveData<SearchResponse?>()
    val error = MutableLiveData<String?>()

    fun search(av:String,pt:String,did:String,userid:String,city:String,searchFilter:String) {
        viewModelScope.launch {
            when (val response = repositories.search(av,did,pt,userid,city,searchFilter)) {
                is Result.Success -> {
                    success.postValue(response.data)
                    println("text-->${response.data}")
                }
                is Result.Error -> {
                    error.postValue(response.message)
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // postValue keeps only the latest pending value, so null replaces a result that was posted
        // but not yet dispatched.
        success.postValue(null)
        error.postValue(null)
    }
}
