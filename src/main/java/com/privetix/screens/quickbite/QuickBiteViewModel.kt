/*
 * Runs the cinema lookup: it shows a blocking loader, calls repositories.cineMaster inside
 * viewModelScope, and sends the Result either to the success LiveData or to an OptionDialog over
 * the calling activity. Each Result branch dismisses the loader first. The activity is reached
 * only through a weak reference because the coroutine can outlive it.
 */
package com.privetix.screens.quickbite

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.R
import com.privetix.models.QuickBiteResponse
import com.privetix.network.Repositories
import com.privetix.network.Result
import com.privetix.utils.LoaderDialog
import com.privetix.utils.OptionDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

class QuickBiteViewModel @Inject constructor(
    private val repositories: Repositories,
) : ViewModel() {

    val success = MutableLiveData<QuickBiteResponse>()
    val error = MutableLiveData<String>()

    fun cineMaster(cinemaId: String, av: String,
                          did: String, pt: String, lat: String, lng: String,
                          fragmentManager: FragmentManager, activity: Activity, city: String) {
        // Shown before the coroutine starts, so it covers the whole network call.
        val loaderDialog = LoaderDialog(R.string.pleasewait)
        loaderDialog.show(fragmentManager, null)
        // Held weakly so the pending coroutine does not keep a closed activity reachable.
        val activityRef = WeakReference(activity)
        viewModelScope.launch {
            when (val response = repositories.cineMaster(cinemaId,av, did, pt, lat, lng,city)) {
                is Result.Success -> {
                    loaderDialog.onDestroyView()
                    // postValue hands the data to observers on the main thread on a later pass.
                    success.postValue(response.data)
                    println("text-->" + response.data)
                }
                is Result.Error -> {
                    loaderDialog.onDestroyView()
                    val host = activityRef.get()
                    // A finishing or destroyed activity cannot host a new dialog window, so in
                    // that case the error is dropped without any message.
                    if (host != null && !host.isFinishing && !host.isDestroyed) {
                        // Both button callbacks are empty, so the dialog only displays the
                        // message.
                        OptionDialog(
                                host,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                response.message.toString(),
                                R.string.ok,
                                R.string.no,
                                {
                                },
                                {
                                }).show()
                    }
                }
            }
        }
    }
}
