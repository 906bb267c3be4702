/*
 * ViewModel with no members of its own that holds an injected Repositories instance.
 */
package com.privetix.screens.location

import androidx.lifecycle.ViewModel

import com.privetix.network.Repositories

import javax.inject.Inject

class MTLocationViewModel @Inject constructor(
    private val repositories: Repositories
    ): ViewModel()
{

}
