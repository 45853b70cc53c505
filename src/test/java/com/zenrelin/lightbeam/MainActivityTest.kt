/*
 * Runs MainActivity under Robolectric on a device prepared by TestDevice, which per-test Device
 * settings adjust. Tests tap controls by their localised text and semantics, then check both the
 * screen and the device: the torch state and the system brightness setting. Most tests poll with a
 * five-second limit instead of fixed sleeps. The timer and cooldown tests control time by hand.
 */
package com.zenrelin.lightbeam

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.zenrelin.lightbeam.data.controller.FlashlightControllerImpl
import com.zenrelin.lightbeam.data.controller.ScreenLightControllerImpl
import com.zenrelin.lightbeam.data.datasource.getDataStore
import com.zenrelin.lightbeam.data.repository.FlashlightRepositoryImpl
import com.zenrelin.lightbeam.utils.ErrorMessageProvider
import com.zenrelin.lightbeam.viewmodel.LightBeamUiState
import com.zenrelin.lightbeam.viewmodel.MainViewModel
import com.zenrelin.lightbeam.viewmodel.MainViewModel_Factory
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * TestDevice is the outer rule, so the device is set up before the activity launches and torn
     * down after it closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestDevice()).around(composeRule)

    /**
     * Matching by resource string keeps the tests valid in whatever locale the strings are loaded
     * for.
     */
    private fun text(id: Int) = app().getString(id)

    private fun waitForText(id: Int) = composeRule.waitUntil(5_000) {
        composeRule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The wait comes first because the text may appear only after asynchronous state updates.
     */
    private fun click(id: Int) {
        waitForText(id)
        composeRule.onNodeWithText(text(id)).performClick()
    }

    /**
     * Reads the raw system setting, which the tests compare on a 0..255 scale.
     */
    private fun brightness() = Settings.System.getInt(app().contentResolver, Settings.System.SCREEN_BRIGHTNESS)

    /**
     * The same activity as owner returns the existing view model. The cast fails the test if the
     * state is not Active.
     */
    private fun active() =
        ViewModelProvider(composeRule.activity)[MainViewModel::class.java].uiState.value as LightBeamUiState.Active

    /** The screen light's sliders: brightness first, then colour temperature. */
    private fun slider(index: Int) =
        composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[index]

    @Test
    fun startsToMainScreen() {
        waitForText(R.string.flashlight_off)
        composeRule.onNodeWithText("LightBeam").assertExists()
        composeRule.onNodeWithText(text(R.string.turn_on_flashlight)).assertExists()
    }

    /**
     * With this device setting the test expects the initial read to fail, so the Error state's
     * message and heading appear instead of the controls.
     */
    @Test
    @Device(brightness = -1)
    fun unreadableBrightnessOpensErrorView() {
        waitForText(R.string.failed_get_light_states)
        composeRule.onNodeWithText(text(R.string.error)).assertExists()
    }

    @Test
    fun flashlightButtonTogglesTorchAndIgnoresTapsWithinCooldown() {
        click(R.string.turn_on_flashlight)
        waitForText(R.string.flashlight_on)
        assertTrue(isTorchOn())

        click(R.string.turn_off_flashlight)
        // A real sleep is needed here, since the test expects taps within 500 ms to be ignored.
        // waitForIdle then lets the ignored tap finish before the torch is checked.
        Thread.sleep(100)
        composeRule.waitForIdle()
        assertTrue("a tap within 500 ms is ignored", isTorchOn())

        // Once 500 ms more have passed, the same tap must switch the torch off.
        Thread.sleep(500)
        click(R.string.turn_off_flashlight)
        waitForText(R.string.flashlight_off)
        assertFalse(isTorchOn())
    }

    @Test
    @Device(hasFlash = false)
    fun deviceWithoutFlashShowsErrorText() {
        // With no flash, the toggle leaves the torch state unchanged and shows only the error
        // text.
        click(R.string.turn_on_flashlight)
        waitForText(R.string.error_message)
        composeRule.onNodeWithText(text(R.string.flashlight_off)).assertExists()
    }

    @Test
    fun screenLightMaximisesBrightnessUntilExit() {
        click(R.string.activate_screen_light)
        waitForText(R.string.exit_screen_light)
        // Opening the light raises system brightness to 255. The slider then changes only uiState,
        // so the system value stays at 255.
        composeRule.waitUntil(5_000) { brightness() == 255 }

        slider(0).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        assertEquals(0.5f, active().screenBrightness)

        click(R.string.exit_screen_light)
        waitForText(R.string.activate_screen_light)
        // Closing returns brightness to its value before opening, 128 in this setup.
        composeRule.waitUntil(5_000) { brightness() == 128 }

        // A value set by hand must be restored as well, which shows the close restores the earlier
        // level and not a fixed one.
        Settings.System.putInt(app().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 60)
        click(R.string.activate_screen_light)
        // waitForIdle inside the condition lets pending main-thread work run between checks.
        composeRule.waitUntil(5_000) { composeRule.waitForIdle(); brightness() == 255 }
        click(R.string.exit_screen_light)
        composeRule.waitUntil(5_000) { composeRule.waitForIdle(); brightness() == 60 }
    }

    @Test
    @Device(canWriteSettings = false)
    fun withoutWriteSettingsScreenLightKeepsSystemBrightness() {
        waitForText(R.string.permission_required)
        click(R.string.activate_screen_light)
        waitForText(R.string.exit_screen_light)
        // Without write permission the light still opens, but system brightness stays at its
        // starting value.
        assertEquals(128, brightness())
    }

    @Test
    fun presetOpensScreenLightAtItsBrightnessAndColourTemperature() {
        click(R.string.night_mode)
        waitForText(R.string.exit_screen_light)
        assertEquals(0.2f, active().screenBrightness)
        // Slider 1 is colour temperature; its current value must equal the night preset's 0.
        val colourTemperature = slider(1).fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo]
        assertEquals(0f, colourTemperature.current)
    }

    @Test
    fun sosFlashesTorchUntilStopped() {
        click(R.string.start_sos)
        waitForText(R.string.sos_active)
        composeRule.waitUntil(5_000) { isTorchOn() }

        click(R.string.stop_sos)
        waitForText(R.string.start_sos)
        assertFalse(isTorchOn())

        click(R.string.start_sos)
        composeRule.waitUntil(5_000) { isTorchOn() }
        composeRule.activityRule.scenario.close()
        Thread.sleep(300)
        // The torch must be off within 300 ms of the scenario closing, even mid-flash.
        assertFalse("closing the screen mid-flash turns the torch off", isTorchOn())
    }

    @Test
    fun timerTurnsLightsOffWhenTimeIsUp() {
        click(R.string.turn_on_flashlight)
        waitForText(R.string.flashlight_on)
        click(R.string.set_timer)
        click(R.string.timer_30_seconds)
        // From here on no waitUntil: Compose's waits advance the looper's clock, which ends the timer.
        composeRule.onNodeWithText(text(R.string.stop_timer)).assertExists()
        composeRule.onNodeWithText(text(R.string.activate_screen_light)).performClick()
        // Polls for up to five seconds of wall time, running pending work after each 10 ms sleep.
        val deadline = System.currentTimeMillis() + 5_000
        while (brightness() != 255 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            composeRule.waitForIdle()
        }
        assertEquals(255, brightness())

        // Moves the main looper's clock on by the timer's 30 seconds, so the delayed shutdown
        // runs. Afterwards the torch must be off and brightness back at 128.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitForText(R.string.set_timer)
        waitForText(R.string.flashlight_off)
        assertFalse(isTorchOn())
        assertEquals(128, brightness())
    }

    @Test
    fun customTimerSetsNothingWhenEmpty() {
        click(R.string.set_timer)
        click(R.string.custom_time)
        // Two empty fields total 0, which setTimer ignores, so no Stop button appears.
        click(R.string.set)
        waitForText(R.string.set_timer)
        composeRule.onNodeWithText(text(R.string.stop_timer)).assertDoesNotExist()

        click(R.string.set_timer)
        click(R.string.custom_time)
        waitForText(R.string.seconds)
        // Five seconds gives 0×60 + 5 = 5, enough to start a timer and show Stop.
        composeRule.onNodeWithText(text(R.string.seconds)).performTextInput("5")
        click(R.string.set)
        waitForText(R.string.stop_timer)
    }

    @Test
    fun darkModeFlagSurvivesRestart() {
        composeRule.onNodeWithContentDescription(text(R.string.switch_to_dark_mode)).performClick()
        val lightModeButton = { composeRule.onAllNodesWithContentDescription(text(R.string.switch_to_light_mode)) }
        composeRule.waitUntil(5_000) { lightModeButton().fetchSemanticsNodes().isNotEmpty() }

        // The activity is closed and a new one launched, so the Light button can only come from
        // the stored flag, not from memory.
        composeRule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            composeRule.waitUntil(5_000) { lightModeButton().fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun reviewFlowLaunchesOnTheActivity() {
        val fake = FakeReviewManager(app())
        var launchedOn: Activity? = null
        // Delegates to the fake and overrides only launchReviewFlow, recording which activity it
        // was given.
        val reviewManager = object : ReviewManager by fake {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                launchedOn = activity
                return fake.launchReviewFlow(activity, reviewInfo)
            }
        }
        val controller = FlashlightControllerImpl(app(), CoroutineScope(SupervisorJob()))
        // Built directly through the factory so the wrapped manager can be passed in, together
        // with real controllers and the repository on the application context.
        val viewModel = MainViewModel_Factory.newInstance(
            app(), FlashlightRepositoryImpl(controller, ScreenLightControllerImpl(app())), controller,
            getDataStore(app()), ErrorMessageProvider(app()), reviewManager
        )
        viewModel.requestReview(composeRule.activity)
        // Passes only if the same activity instance reaches launchReviewFlow, which requires
        // requestReviewFlow to complete successfully first.
        composeRule.waitUntil(5_000) { launchedOn === composeRule.activity }
    }
}
