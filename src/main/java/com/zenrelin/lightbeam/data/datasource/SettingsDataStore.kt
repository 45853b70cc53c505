/*
 * Stores one dark-mode flag in the app's Preferences DataStore. Readers observe it through the
 * isDarkMode Flow and writers change it with setDarkMode, and both reach the store through
 * getDataStore.
 */
package com.zenrelin.lightbeam.data.datasource

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.zenrelin.lightbeam.di.dataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun getDataStore(context: Context) = context.dataStore

@Singleton
class SettingsDataStore @Inject constructor(private val context: Context) {
    private val isDarkModeKey = booleanPreferencesKey("is_dark_mode")

    /**
     * A missing key maps to false, so the Flow emits false until a value has first been written.
     */
    val isDarkMode: Flow<Boolean> = getDataStore(context).data.map { it[isDarkModeKey] ?: false }
    suspend fun setDarkMode(isDarkMode: Boolean) {
        getDataStore(context).edit { it[isDarkModeKey] = isDarkMode }
    }
}
