/*
 * ViewModel with no behavior, holding only a constructor-injected Repositories instance.
 */
package com.privetix.screens.player

import androidx.lifecycle.ViewModel
import com.privetix.network.Repositories
import javax.inject.Inject

class PlayerViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

}
