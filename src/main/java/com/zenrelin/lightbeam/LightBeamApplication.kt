package com.zenrelin.lightbeam

import com.zenrelin.lightbeam.domain.controller.WidgetFlashlightController
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The widget reaches the app's one flashlight controller and its long-lived scope through these
 * fields.
 */
@HiltAndroidApp
class LightBeamApplication : Hilt_LightBeamApplication() {
    @Inject
    lateinit var widgetFlashlightController: WidgetFlashlightController

    /**
     * Both fields are set by the generated base class in onCreate and must not be read before it.
     */
    @Inject
    lateinit var coroutineScope: CoroutineScope
}
