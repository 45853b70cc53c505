/*
 * Contract covering both light sources: the flash and the screen each get a toggle, an on-query
 * and a capability check.
 */
package com.zenrelin.lightbeam.domain.repository

interface FlashlightRepository {
    suspend fun toggleFlashlight(): Result<Boolean>
    suspend fun isFlashlightOn(): Result<Boolean>
    fun hasFlash(): Boolean
    suspend fun toggleScreenLight(): Result<Boolean>
    suspend fun isScreenLightOn(): Result<Boolean>
    fun canControlScreenBrightness(): Boolean
}
