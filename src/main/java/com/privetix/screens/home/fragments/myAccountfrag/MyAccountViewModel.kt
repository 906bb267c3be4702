/*
 * Holds the injected Repositories for the account screen and adds no state or methods of its own.
 */
package com.privetix.screens.home.fragments.myAccountfrag

import androidx.lifecycle.ViewModel
import com.privetix.network.Repositories
import javax.inject.Inject

class MyAccountViewModel  @Inject constructor(
    val repositories: Repositories
): ViewModel() {
}
