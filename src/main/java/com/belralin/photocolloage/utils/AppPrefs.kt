/*
 * Wraps one private SharedPreferences file, and init must run first. Until then, getters return
 * the given default and puts do nothing.
 */
package com.belralin.photocolloage.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small key-value store of the app's settings (first_open, app_language), kept in SharedPreferences.
 */
object AppPrefs {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("kmv", Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String): String = prefs?.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs?.getBoolean(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        // apply updates memory at once and writes to disk in the background, returning no result.
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }
}
