package com.privetix.utils

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's key-value store (one SharedPreferences file). ConsultantPreferences(ctx) must run
 * before any get or put; the generated factory calls it right after construction.
 */
@Singleton
class MovieTimePreferences @Inject constructor() {

    private lateinit var preferences: SharedPreferences

    @Inject
    fun ConsultantPreferences(ctx: Context) {
        preferences = ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A key never written (or cleared) reads as "".
     */
    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun clearData() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "privetix_preferences"
    }
}
