/*
 * Models what the screen shows: loading, one snapshot of light settings, or an error with its
 * message.
 */
package com.zenrelin.lightbeam.viewmodel

/**
 * Sealed class for UI state management.
 */
sealed class LightBeamUiState {
    object Loading : LightBeamUiState()
    data class Active(
        val isFlashlightOn: Boolean,
        val isScreenLight: Boolean,
        val screenBrightness: Float,
        val isSosActive: Boolean
    ) : LightBeamUiState()
    data class Error(val message: String) : LightBeamUiState()
}
