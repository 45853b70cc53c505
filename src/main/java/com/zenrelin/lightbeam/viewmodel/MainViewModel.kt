/*
 * Holds the screen state and turns UI events into repository and controller calls. uiState starts
 * as Loading and becomes Active or Error once the initial light states are read; every later
 * change goes through updateActive, which edits only the Active state. SOS and the timer each run
 * as a coroutine job kept in a field, so later calls can cancel them. When the timer ends it stops
 * SOS, turns the torch off and closes the screen light, in that order.
 */
package com.zenrelin.lightbeam.viewmodel

import android.app.Activity
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManager
import com.zenrelin.lightbeam.R
import com.zenrelin.lightbeam.data.datasource.SettingsDataStore
import com.zenrelin.lightbeam.domain.controller.FlashlightController
import com.zenrelin.lightbeam.domain.model.FlashlightState
import com.zenrelin.lightbeam.domain.repository.FlashlightRepository
import com.zenrelin.lightbeam.domain.usecase.ToggleLightUseCase
import com.zenrelin.lightbeam.utils.ErrorMessageProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val flashlightRepository: FlashlightRepository,
    private val flashlightController: FlashlightController,
    dataStore: DataStore<Preferences>,
    private val errorMessageProvider: ErrorMessageProvider,
    private val reviewManager: ReviewManager
) : AndroidViewModel(application) {

    /**
     * Built here from the injected repository, so the use case and the view model act on the same
     * repository.
     */
    private val toggleLightUseCase = ToggleLightUseCase(flashlightRepository)
    private val settingsDataStore = SettingsDataStore(application)

    private val _uiState = MutableStateFlow<LightBeamUiState>(LightBeamUiState.Loading)
    val uiState: StateFlow<LightBeamUiState> = _uiState.asStateFlow()

    /**
     * Eagerly starts collecting at construction, so the flag shows false only until the first
     * stored value arrives.
     */
    val isDarkMode: StateFlow<Boolean> =
        settingsDataStore.isDarkMode.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The last failed flashlight action's text, cleared by the next toggle that works. */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    private val _isTimerRunning = MutableStateFlow(false)
    val isTimerRunning: StateFlow<Boolean> = _isTimerRunning.asStateFlow()

    /**
     * A null sosJob means no SOS run is in progress; startSos sets it and stopSosAndWait clears
     * it.
     */
    private var sosJob: Job? = null
    private var timerJob: Job? = null

    init {
        viewModelScope.launch {
            val isFlashlightOn = flashlightRepository.isFlashlightOn()
            val isScreenLightOn = flashlightRepository.isScreenLightOn()
            // Both reads must succeed, or the state becomes Error with a fixed message. Screen
            // brightness starts at 1 and SOS starts off, whatever the device state.
            _uiState.value = if (isFlashlightOn.isSuccess && isScreenLightOn.isSuccess) {
                LightBeamUiState.Active(
                    isFlashlightOn = isFlashlightOn.getOrThrow(),
                    isScreenLight = isScreenLightOn.getOrThrow(),
                    screenBrightness = 1f,
                    isSosActive = false
                )
            } else {
                LightBeamUiState.Error(errorMessageProvider.failedGetLightStates)
            }
        }
    }

    fun canControlScreenBrightness(): Boolean = flashlightRepository.canControlScreenBrightness()

    fun toggleFlashlight() {
        viewModelScope.launch {
            // Without a flash no toggle is attempted; only the message changes, and uiState keeps
            // its torch flag.
            if (!flashlightRepository.hasFlash()) {
                _message.value = getApplication<Application>().getString(R.string.error_message)
                return@launch
            }
            // On success the returned value becomes the torch flag and the message is cleared. On
            // failure the exception's message is shown, or a fallback when it has none.
            toggleLightUseCase(useScreenLight = false)
                .onSuccess { isOn ->
                    _message.value = null
                    updateActive { it.copy(isFlashlightOn = isOn) }
                }
                .onFailure { error -> _message.value = error.message ?: errorMessageProvider.unknownError }
        }
    }

    /** Opens the screen light; the system brightness goes to maximum only where the app may write it. */
    fun activateScreenLight(brightness: Float = 1f) {
        viewModelScope.launch {
            // The system setting is changed before the state. The brightness argument only goes
            // into uiState and never changes the system value.
            setSystemScreenLight(true)
            updateActive { it.copy(isScreenLight = true, screenBrightness = brightness) }
        }
    }

    fun deactivateScreenLight() {
        viewModelScope.launch { closeScreenLight() }
    }

    fun updateScreenBrightness(brightness: Float) {
        updateActive { it.copy(screenBrightness = brightness) }
    }

    fun startSos() {
        // A running job makes repeat taps no-ops, so two flashing loops never run at once.
        if (sosJob?.isActive == true) return
        updateActive { it.copy(isSosActive = true) }
        sosJob = viewModelScope.launch {
            // Each emitted state is copied into isFlashlightOn, so the on-screen status follows
            // every flash.
            flashlightController.startSOS().collect { state ->
                updateActive { it.copy(isFlashlightOn = state == FlashlightState.On) }
            }
        }
    }

    fun stopSos() {
        viewModelScope.launch { stopSosAndWait() }
    }

    /** Turns every light off after [seconds]; zero or less sets nothing. */
    fun setTimer(seconds: Int) {
        if (seconds <= 0) return
        // A new timer replaces any running one rather than adding to it.
        timerJob?.cancel()
        _isTimerRunning.value = true
        timerJob = viewModelScope.launch {
            // seconds × 1000L is computed as a Long; for example, 30 gives 30000 ms and 600 gives
            // 600000 ms.
            delay(seconds * 1000L)
            // SOS is stopped before turnOff, so no SOS flash is left to follow the turn-off.
            stopSosAndWait()
            flashlightController.turnOff()
            updateActive { it.copy(isFlashlightOn = false) }
            closeScreenLight()
            // Cleared only after every light is off; cancelling through stopTimer clears it there
            // instead.
            _isTimerRunning.value = false
        }
    }

    fun stopTimer() {
        // Cancelling leaves the lights as they are.
        timerJob?.cancel()
        _isTimerRunning.value = false
    }

    fun toggleDarkMode() {
        // Writes the opposite of the current flow value; the UI changes once the store emits the
        // new value through isDarkMode.
        viewModelScope.launch { settingsDataStore.setDarkMode(!isDarkMode.value) }
    }

    /** Asks for the in-app review; where no store answers, the request fails and nothing is shown. */
    fun requestReview(activity: Activity) {
        // The listener runs when the request completes, whether or not it succeeded; the launch
        // needs the activity passed in.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) reviewManager.launchReviewFlow(activity, request.result)
        }
    }

    private suspend fun stopSosAndWait() {
        // With no job there is nothing to stop, and uiState is left as it is.
        if (sosJob == null) return
        flashlightController.stopSOS()
        sosJob?.cancel()
        sosJob = null
        updateActive { it.copy(isSosActive = false, isFlashlightOn = false) }
    }

    private suspend fun closeScreenLight() {
        setSystemScreenLight(false)
        updateActive { it.copy(isScreenLight = false) }
    }

    /** ToggleLightUseCase flips the system brightness, so it runs only when the state differs. */
    private suspend fun setSystemScreenLight(on: Boolean) {
        // Toggles only when the current system state is the opposite of the target. For example,
        // with on = true, a current false toggles and a current true does nothing. A failed read
        // yields null, which equals neither Boolean, so nothing toggles. Without permission to
        // write settings the read is skipped.
        if (canControlScreenBrightness() && flashlightRepository.isScreenLightOn().getOrNull() == !on) {
            toggleLightUseCase(useScreenLight = true)
        }
    }

    private fun updateActive(transform: (LightBeamUiState.Active) -> LightBeamUiState.Active) {
        // update applies the transform atomically. Loading and Error pass through unchanged, so
        // events that arrive before init finishes have no effect on uiState.
        _uiState.update { state -> if (state is LightBeamUiState.Active) transform(state) else state }
    }
}
