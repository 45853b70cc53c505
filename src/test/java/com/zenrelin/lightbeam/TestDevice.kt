package com.zenrelin.lightbeam

import android.app.AppOpsManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Process
import android.provider.Settings
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The phone a test runs on; a negative brightness leaves the setting out. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Device(val hasFlash: Boolean = true, val brightness: Int = 128, val canWriteSettings: Boolean = true)

/**
 * Sets up the test's @Device: camera "0", with or without a flash unit, registered before the
 * application (and so FlashlightControllerImpl) exists, then the screen brightness setting. Test
 * classes using it carry @LazyApplication(LazyApplication.LazyLoad.ON) and order it before the
 * compose rule.
 */
class TestDevice : TestWatcher() {
    override fun starting(description: Description) {
        // Without @Device the defaults apply: a flash, brightness 128 and the settings permission
        // granted.
        val device = description.getAnnotation(Device::class.java) ?: Device()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, device.hasFlash)
        // This runs before app() is first called, so the camera exists when the application
        // starts.
        shadowOf(Shadow.newInstanceOf(CameraManager::class.java)).addCamera("0", characteristics)
        if (device.brightness >= 0) {
            Settings.System.putInt(app().contentResolver, Settings.System.SCREEN_BRIGHTNESS, device.brightness)
        }
        if (!device.canWriteSettings) {
            // MODE_ERRORED for this uid and package denies the app writing system settings.
            shadowOf(app().getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().packageName, AppOpsManager.MODE_ERRORED)
        }
    }
}

/**
 * Throws ClassCastException if the test runs with a different application class.
 */
fun app(): LightBeamApplication = RuntimeEnvironment.getApplication() as LightBeamApplication

/** Robolectric has no torch mode for a camera until it is first set: that reads as off. */
fun isTorchOn(): Boolean =
    runCatching { shadowOf(app().getSystemService(CameraManager::class.java)).getTorchMode("0") }.getOrDefault(false)
