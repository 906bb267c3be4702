/*
 * Application subclass that adds no behaviour of its own.
 */
package com.privetix.utils

import android.app.Application

class AnalyticsTrackers
    : Application() {}
