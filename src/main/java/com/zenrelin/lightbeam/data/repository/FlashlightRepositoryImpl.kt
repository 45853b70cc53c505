/*
 * Adapts the flash and screen-light controllers to the repository interface, reporting each
 * light's on/off state as a Boolean wrapped in Result. Toggling the flash returns true only when
 * the controller's resulting state is On. Toggling the screen light first reads whether max
 * brightness is active, then either restores the original brightness or switches to maximum.
 */
package com.zenrelin.lightbeam.data.repository

import com.zenrelin.lightbeam.domain.controller.FlashlightController
import com.zenrelin.lightbeam.domain.controller.ScreenLightController
import com.zenrelin.lightbeam.domain.model.FlashlightState
import com.zenrelin.lightbeam.domain.repository.FlashlightRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlashlightRepositoryImpl @Inject constructor(
    private val flashlightController: FlashlightController,
    private val screenLightController: ScreenLightController,
) : FlashlightRepository {

    // Flashlight operations
    override suspend fun toggleFlashlight(): Result<Boolean> {
        // Controller failures pass through unchanged, and a success becomes true only when the new
        // state is FlashlightState.On.
        return flashlightController.toggle().fold(
            onSuccess = { state -> Result.success(state == FlashlightState.On) },
            onFailure = { error -> Result.failure(error) }
        )
    }

    override suspend fun isFlashlightOn(): Result<Boolean> {
        // Reads the controller's current state directly, so this never returns a failure.
        return Result.success(flashlightController.state == FlashlightState.On)
    }

    // Screen Light operations
    override suspend fun toggleScreenLight(): Result<Boolean> {
        // getOrThrow turns a failed step into an exception caught below, so a failed read changes
        // no brightness and the caller receives that failure.
        return try {
            val isCurrentlyOn = screenLightController.isMaxBrightnessOn().getOrThrow()
            if (isCurrentlyOn) {
                screenLightController.restoreOriginalBrightness().getOrThrow()
                Result.success(false)
            } else {
                screenLightController.turnOnMaxBrightness().getOrThrow()
                Result.success(true)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun isScreenLightOn(): Result<Boolean> {
        return screenLightController.isMaxBrightnessOn()
    }

    // Device capabilities
    override fun hasFlash(): Boolean {
        return flashlightController.hasFlash()
    }

    override fun canControlScreenBrightness(): Boolean {
        return screenLightController.canControlBrightness()
    }
}
