/*
 * Holds the injected Repositories but exposes no state or operations yet.
 */
package com.privetix.screens.home

import androidx.lifecycle.ViewModel
import com.privetix.network.Repositories
import javax.inject.Inject

class MTHomeViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

}
