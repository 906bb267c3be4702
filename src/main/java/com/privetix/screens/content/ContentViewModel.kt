/*
 * A ViewModel whose only member is the Repositories that Dagger passes to its @Inject constructor.
 */
package com.privetix.screens.content

import androidx.lifecycle.ViewModel

import com.privetix.network.Repositories

import javax.inject.Inject

class ContentViewModel @Inject constructor(private val repositories: Repositories) : ViewModel() {

}
