package com.privetix.utils

/**
 * Told when an error dialog is closed; type 1 asks the screen to reload, 0 only to reset.
 */
interface ViewRefreshListener {
    fun onRefereshClick(type: Int)
}
