/*
 * Chooses which light source a single toggle request reaches.
 */
package com.zenrelin.lightbeam.domain.usecase

import com.zenrelin.lightbeam.domain.repository.FlashlightRepository
import javax.inject.Inject

class ToggleLightUseCase @Inject constructor(
    private val flashlightRepository: FlashlightRepository
) {

    suspend operator fun invoke(useScreenLight: Boolean): Result<Boolean> {
        // True routes to the screen light and false to the camera flash; the repository's Result,
        // failure included, is passed back unchanged.
        return if (useScreenLight) {
            flashlightRepository.toggleScreenLight()
        } else {
            flashlightRepository.toggleFlashlight()
        }
    }
}
