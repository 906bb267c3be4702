/*
 * Exposes a splash-text request to the UI through two LiveData fields. getSplashText starts a
 * coroutine in viewModelScope, asks the repository for the text and posts the result to success on
 * success or its message to error on failure; anything else is ignored.
 */
package com.privetix.screens.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.models.SplashResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {


    val success = MutableLiveData<SplashResponse>()
    val error = MutableLiveData<String?>()

    /**
     * The repository receives the arguments in the order av, did, pt, city, which is not this
     * method's parameter order.
     */
    fun getSplashText(
        av: String,
        pt: String,
        did: String,
        city: String
    ) {
        // The coroutine is cancelled with the ViewModel, so a reply arriving after that is never
        // posted.
        viewModelScope.launch {
            when (val result = repositories.getSplashText(av, did, pt, city)) {

                is Result.Success -> {
                    // postValue is used because it can be called from any thread. If several
                    // values are posted before the main thread runs, observers only see the last
                    // one.
                    success.postValue(result.data)
                    println("text-->"+result.data)
                }
                is Result.Error -> {
                    error.postValue(result.message)
                }
                else->{

                }

            }
        }
    }




}
