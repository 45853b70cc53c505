/*
 * Contract for driving the camera flash: one-shot switches report the resulting state inside a
 * Result, while SOS emits a stream of states until stopSOS is called.
 */
package com.zenrelin.lightbeam.domain.controller

import com.zenrelin.lightbeam.domain.model.FlashlightState
import kotlinx.coroutines.flow.Flow

interface FlashlightController {
    val state: FlashlightState
    fun hasFlash(): Boolean
    suspend fun turnOn(): Result<FlashlightState>
    suspend fun turnOff(): Result<FlashlightState>
    suspend fun toggle(): Result<FlashlightState>
    fun startSOS(): Flow<FlashlightState>
    suspend fun stopSOS()
}
