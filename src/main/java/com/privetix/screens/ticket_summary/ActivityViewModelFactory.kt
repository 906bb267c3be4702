/*
 * Returns the activity's default ViewModel factory from a no-argument function, reading it again
 * on each call.
 */
package com.privetix.screens.ticket_summary

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
