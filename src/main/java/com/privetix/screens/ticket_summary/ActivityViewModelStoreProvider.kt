/*
 * Wraps the activity's ViewModelStore in a no-argument function that reads the store each time it
 * runs.
 */
package com.privetix.screens.ticket_summary

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {

    override fun invoke() = activity.viewModelStore
}
