/*
 * The four states a flashlight can report, including unavailable and error.
 */
package com.zenrelin.lightbeam.domain.model

sealed class FlashlightState {
    object On : FlashlightState()
    object Off : FlashlightState()
    object Unavailable : FlashlightState()
    object Error : FlashlightState()
}
