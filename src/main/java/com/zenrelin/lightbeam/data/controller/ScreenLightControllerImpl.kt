/*
 * Raises the system screen brightness to its maximum and later puts back the level it replaced,
 * through the Settings.System provider. turnOnMaxBrightness captures the current SCREEN_BRIGHTNESS
 * once into originalBrightness, writes 255 and vibrates briefly. restoreOriginalBrightness writes
 * the captured value back and resets it to -1, so the two are used as a pair. isMaxBrightnessOn
 * reads the live setting, and canControlBrightness reports whether the app may write system
 * settings, which the writes require. The suspending calls run on Dispatchers.IO and return errors
 * as Result failures instead of throwing.
 */
package com.zenrelin.lightbeam.data.controller

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import com.zenrelin.lightbeam.domain.controller.ScreenLightController
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenLightControllerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ScreenLightController {

    private val TAG = "ScreenLightController"
    private val contentResolver: ContentResolver = context.contentResolver
    /**
     * Lazy, so the vibrator service is looked up only when haptic feedback first runs.
     */
    private val vibrator: Vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private var isMaxBrightnessActive = false
    /**
     * -1 means "not captured", before the first turn-on and after each restore. Real
     * SCREEN_BRIGHTNESS values are 0..255, so the two never collide.
     */
    private var originalBrightness = -1

    override suspend fun turnOnMaxBrightness(): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Store original brightness if none is held since the last restore
            if (originalBrightness == -1) {
                // Later calls before a restore keep this reading, so turning on again while
                // already at 255 does not record 255 as the original.
                originalBrightness = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            }

            // Set brightness to maximum
            Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                255
            )

            isMaxBrightnessActive = true
            // Reached only after both the read and the write succeed; if either throws, control
            // jumps to the catch, so there is no vibration and the flag keeps its old value.
            provideHapticFeedback()

            Log.d(TAG, "Max brightness turned on")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error turning on max brightness", e)
            Result.failure(e)
        }
    }

    override suspend fun restoreOriginalBrightness(): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            // With nothing captured (restore without a prior turn-on, or a second restore), the
            // setting is left alone, but the flag is still cleared and feedback still given.
            if (originalBrightness != -1) {
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    originalBrightness
                )
                // Clearing the capture lets the next turn-on record a fresh original.
                originalBrightness = -1
            }

            isMaxBrightnessActive = false
            provideHapticFeedback()

            Log.d(TAG, "Original brightness restored")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error restoring original brightness", e)
            Result.failure(e)
        }
    }

    override suspend fun isMaxBrightnessOn(): Result<Boolean> = withContext(Dispatchers.IO) {
        return@withContext try {
            val currentBrightness = Settings.System.getInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            )
            // Checks the live value, so 255 set by the user or another app also counts as on: 255
            // gives true, 254 gives false.
            Result.success(currentBrightness == 255)
        } catch (e: Exception) {
            Log.e(TAG, "Error checking max brightness state", e)
            Result.failure(e)
        }
    }

    override fun canControlBrightness(): Boolean {
        return Settings.System.canWrite(context)
    }

    private fun provideHapticFeedback() {
        // Vibration errors are logged and swallowed, so a failed vibration never turns a
        // successful brightness change into a failure.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 50 ms pulse: API 26 and above use VibrationEffect, while older versions use
                // the millisecond overload.
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error providing haptic feedback", e)
        }
    }
}
