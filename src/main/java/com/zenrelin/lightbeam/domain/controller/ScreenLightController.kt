/*
 * Contract for pushing screen brightness to maximum and back, with each step reporting failure
 * through Result.
 */
package com.zenrelin.lightbeam.domain.controller

interface ScreenLightController {
    suspend fun turnOnMaxBrightness(): Result<Unit>
    suspend fun restoreOriginalBrightness(): Result<Unit>
    suspend fun isMaxBrightnessOn(): Result<Boolean>
    fun canControlBrightness(): Boolean
}
