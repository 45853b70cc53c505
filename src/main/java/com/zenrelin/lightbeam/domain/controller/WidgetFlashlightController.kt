/*
 * Gives widgets a plain Boolean view of the flashlight.
 */
package com.zenrelin.lightbeam.domain.controller

import com.zenrelin.lightbeam.domain.repository.FlashlightRepository
import javax.inject.Inject

class WidgetFlashlightController @Inject constructor(
    private val flashlightRepository: FlashlightRepository
) {

    suspend fun toggleFlashlight(): Boolean {
        // A failed toggle becomes false, the same value as "off", so callers cannot tell an error
        // from a light that is off.
        return flashlightRepository.toggleFlashlight().getOrDefault(false)
    }

    suspend fun isFlashlightOn(): Boolean {
        return flashlightRepository.isFlashlightOn().getOrDefault(false)
    }
}
