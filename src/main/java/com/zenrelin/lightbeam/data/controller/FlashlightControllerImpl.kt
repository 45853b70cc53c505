/*
 * Drives the device torch through CameraManager and keeps an in-memory FlashlightState, which init
 * sets from the first camera that reports a flash unit. turnOn and turnOff switch the torch on the
 * IO dispatcher and record the outcome in that state. toggle and toggleWithCallback read the state
 * to pick a direction, then go through retryToggle, which retries and vibrates briefly on success.
 * startSOS runs a repeating short-long-short blink loop in a child job and emits each state;
 * stopSOS cancels that job and turns the torch off. The fields are plain vars shared by all of
 * these paths.
 */
package com.zenrelin.lightbeam.data.controller

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import com.zenrelin.lightbeam.domain.controller.FlashlightController
import com.zenrelin.lightbeam.domain.model.FlashlightState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

@Singleton
class FlashlightControllerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineScope: CoroutineScope
) : FlashlightController {

    private val cameraManager: CameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Null means no camera reported a flash unit, and turnOn and turnOff then answer Unavailable
     * without touching the camera.
     */
    private var cameraId: String? = null
    /**
     * Changed only by init, turnOn and turnOff, so actualToggle's choice of direction rests on the
     * last result this class recorded.
     */
    private var currentState: FlashlightState = FlashlightState.Off
    /**
     * Wall-clock milliseconds of the last toggle that passed the cooldown; starting at 0 lets the
     * first call through.
     */
    private var lastToggleTime: Long = 0L
    internal val tag = "FlashlightController"

    /**
     * Handle of the running SOS loop, which startSOS checks to refuse a second loop and stopSOS
     * cancels.
     */
    private var sosJob: Job? = null

    init {
        // Initialize flashlight state by finding the camera with flash
        cameraId = if (isFlashSupported()) {
            // Takes the first id whose FLASH_INFO_AVAILABLE is true; isFlashSupported has already
            // walked the same list once.
            cameraManager.cameraIdList.firstOrNull { id ->
                val characteristics = cameraManager.getCameraCharacteristics(id)
                characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } else null

        currentState = when {
            cameraId == null -> FlashlightState.Unavailable
            else -> FlashlightState.Off
        }
    }

    override val state: FlashlightState get() = currentState

    override suspend fun turnOn(): Result<FlashlightState> = withContext(Dispatchers.IO) {
        try {
            // The let branch returns from withContext directly, so the elvis branch runs only when
            // cameraId is null; a throw from setTorchMode goes to the catch below.
            cameraId?.let { id ->
                cameraManager.setTorchMode(id, true)
                currentState = FlashlightState.On
                Log.d(tag, "Flashlight turned on")
                return@withContext Result.success(currentState)
            } ?: run {
                currentState = FlashlightState.Unavailable
                return@withContext Result.failure(Exception("No flash available on this device"))
            }
        } catch (e: Exception) {
            // The state becomes Error, which actualToggle later treats as a cue to try turning the
            // torch on.
            logError(e, "turning on flashlight")
            currentState = FlashlightState.Error
            Result.failure(e)
        }
    }

    override suspend fun turnOff(): Result<FlashlightState> = withContext(Dispatchers.IO) {
        try {
            cameraId?.let { id ->
                cameraManager.setTorchMode(id, false)
                currentState = FlashlightState.Off
                Log.d(tag, "Flashlight turned off")
                return@withContext Result.success(currentState)
            } ?: run {
                currentState = FlashlightState.Unavailable
                return@withContext Result.failure(Exception("No flash available on this device"))
            }
        } catch (e: Exception) {
            logError(e, "turning off flashlight")
            currentState = FlashlightState.Error
            Result.failure(e)
        }
    }

    override suspend fun toggle(): Result<FlashlightState> = withContext(Dispatchers.IO) {
        val currentTime = System.currentTimeMillis()
        // Example: the last accepted toggle was at 10,000 ms and a call comes at 10,300, a gap of
        // 300 < 500, so it is ignored and still returns success with the unchanged state; a call
        // at 10,500 would pass.
        if (currentTime - lastToggleTime < 500) { // 500ms cooldown
            Log.d(tag, "Toggle attempt ignored due to rate limiting")
            return@withContext Result.success(currentState)
        }
        lastToggleTime = currentTime
        retryToggle()
    }

    /**
     * Calls retryToggle directly, so the 500 ms cooldown does not apply; the callback runs in
     * coroutineScope and receives Error on failure.
     */
    fun toggleWithCallback(callback: (FlashlightState) -> Unit) {
        coroutineScope.launch {
            retryToggle()
                .onSuccess { callback(it) }
                .onFailure { error ->
                    logError(error, "toggling flashlight with callback")
                    callback(FlashlightState.Error)
                }
        }
    }

    override fun hasFlash(): Boolean = isFlashSupported()

    override fun startSOS(): Flow<FlashlightState> = channelFlow {
        Log.d(tag, "Starting SOS mode")
        
        // A second collector that arrives while the loop runs gets one current state, and its flow
        // then completes.
        if (sosJob?.isActive == true) {
            Log.d(tag, "SOS mode already active")
            send(currentState)
            return@channelFlow
        }

        // Launched as a child of the channelFlow scope, so cancelling collection also cancels the
        // loop; the Results of turnOn and turnOff are not checked, so On and Off are sent even if
        // the torch call failed.
        sosJob = launch {
            try {
                while (isActive) {
                    // One cycle: S is 3×(200+200) = 1200 ms, then a 300 gap, O is 3×(500+200) =
                    // 2100, another 300 gap, S 1200, and a 1000 pause, 6100 ms in all plus the
                    // switching time.
                    repeat(3) { // S - three short flashes
                        turnOn()
                        send(FlashlightState.On)
                        delay(200)
                        turnOff()
                        send(FlashlightState.Off)
                        delay(200)
                    }
                    delay(300)
                    repeat(3) { // O - three long flashes
                        turnOn()
                        send(FlashlightState.On)
                        delay(500)
                        turnOff()
                        send(FlashlightState.Off)
                        delay(200)
                    }
                    delay(300)
                    repeat(3) { // S - three short flashes again
                        turnOn()
                        send(FlashlightState.On)
                        delay(200)
                        turnOff()
                        send(FlashlightState.Off)
                        delay(200)
                    }
                    delay(1000) // Pause before repeating sequence
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the loop instead of being reported as Error.
                throw e
            } catch (e: Exception) {
                Log.e(tag, "Error in SOS mode", e)
                send(FlashlightState.Error)
            } finally {
                // Leaves the torch off on normal end, error or cancellation; currentState then
                // carries Off, or Error or Unavailable if that call failed. NonCancellable lets
                // turnOff's withContext run in a cancelled job.
                withContext(NonCancellable) { turnOff() }
                send(currentState)
            }
        }

        // Suspends the flow body until the loop job finishes, since channelFlow closes once its
        // block and children are done.
        sosJob?.join() // Keep the flow active until cancelled
    }.flowOn(Dispatchers.Default)

    override suspend fun stopSOS() {
        Log.d(tag, "Stopping SOS mode")
        // cancelAndJoin waits for the loop's finally block; the next turnOff also covers the case
        // where no loop was started.
        sosJob?.cancelAndJoin()
        turnOff() // Ensure flashlight is turned off when stopping SOS
    }

    /**
     * A 50 ms one-shot vibration, called only after retryToggle succeeds.
     */
    private fun provideHapticFeedback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(50)
        }
    }

    /**
     * With attempts = 3, two throws each wait 100 ms and a third throw returns that exception as a
     * failure; the final return is reached only when attempts is 0 or less.
     */
    private suspend fun retryToggle(attempts: Int = 3): Result<FlashlightState> {
        repeat(attempts) { attempt ->
            try {
                val result = actualToggle()
                provideHapticFeedback()
                Log.d(tag, "Flashlight toggled: $currentState")
                return Result.success(result)
            } catch (e: Exception) {
                if (attempt == attempts - 1) {
                    logError(e, "toggling flashlight after $attempts attempts")
                    return Result.failure(e)
                }
                delay(100)
            }
        }
        return Result.failure(Exception("Failed to toggle after $attempts attempts"))
    }

    /**
     * getOrThrow turns a failed Result into an exception so that retryToggle can retry; from Error
     * or Unavailable it rescans via hasFlash, but turnOn still uses the cached cameraId.
     */
    private suspend fun actualToggle(): FlashlightState {
        return when (currentState) {
            FlashlightState.On -> turnOff().getOrThrow()
            FlashlightState.Off -> turnOn().getOrThrow()
            FlashlightState.Error, FlashlightState.Unavailable -> {
                if (hasFlash()) {
                    turnOn().getOrThrow()
                } else FlashlightState.Unavailable
            }
        }
    }

    /**
     * Queries CameraManager afresh on every call instead of using cameraId.
     */
    private fun isFlashSupported(): Boolean {
        return cameraManager.cameraIdList.any { id ->
            val characteristics = cameraManager.getCameraCharacteristics(id)
            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
    }

    /**
     * Writes the message, the cause and the full stack trace as one error-level log entry.
     */
    private fun logError(error: Throwable, action: String) {
        Log.e(tag, """
            Error during $action:
            - Message: ${error.message}
            - Cause: ${error.cause}
            - Stack Trace: ${error.stackTraceToString()}
        """.trimIndent())
    }
}
