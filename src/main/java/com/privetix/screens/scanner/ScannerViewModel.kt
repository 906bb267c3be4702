/*
 * Keeps an injected Repositories instance and declares no state or methods of its own.
 */
package com.privetix.screens.scanner

import androidx.lifecycle.ViewModel
import com.privetix.network.Repositories
import javax.inject.Inject

class ScannerViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

}
