package com.privetix.utils

/**
 * Called by the session banner's Refresh button (ErrorViewHandler) to extend the seat hold.
 */
interface OnSessionRefresh {
    fun onSessionRefresh()
}
