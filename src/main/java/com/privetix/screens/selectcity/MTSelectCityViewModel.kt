/*
 * Loads the city list and saves a chosen city through the injected repository, each on a coroutine
 * in this view model's scope. Results go to separate LiveData fields: success holds the list and
 * success1 holds the save reply. Both calls share one error field, so a message there may come
 * from either request.
 */
package com.privetix.screens.selectcity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.CitiesResponse
import com.privetix.models.SaveCityResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class MTSelectCityViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

    val success = MutableLiveData<CitiesResponse?>()
    val success1 = MutableLiveData<SaveCityResponse?>()
    val error = MutableLiveData<String?>()

    fun getCityList(av:String,pt:String,did:String,lat:String,lng:String,userid:String) {
        viewModelScope.launch {
            // An empty string fills the repository argument after lat, which this method has no
            // parameter for.
            when (val response = repositories.getCityList(av,did,pt,lng,lat,"",userid)) {
                is Result.Success -> {
                    success.postValue(response.data)
                }
                is Result.Error -> {
                    error.postValue(response.message)
                }
            }
        }
    }

    fun saveCity(av:String,pt:String,did:String,city:String,userid:String) {
        viewModelScope.launch {
            when (val response = repositories.saveCity(av,did,pt,city,userid)) {
                is Result.Success -> {
                    success1.postValue(response.data)
                }
                is Result.Error -> {
                    error.postValue(response.message)
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Null replaces any result still pending from postValue, so observers see no stale value
        // once cleared.
        success.postValue(null)
        success1.postValue(null)
        error.postValue(null)
    }
}
