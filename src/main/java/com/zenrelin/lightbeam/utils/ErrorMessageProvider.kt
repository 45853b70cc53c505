/*
 * Exposes error texts from string resources through the application context; each property has a
 * getter, so the string is looked up again on every read rather than stored.
 */
package com.zenrelin.lightbeam.utils

import android.content.Context
import com.zenrelin.lightbeam.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance serves the whole app through the injector.
 */
@Singleton
class ErrorMessageProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    val unknownError: String get() = context.getString(R.string.unknown_error)
    val permissionRequired: String get() = context.getString(R.string.permission_required)
    val failedGetLightStates: String get() = context.getString(R.string.failed_get_light_states)
}
