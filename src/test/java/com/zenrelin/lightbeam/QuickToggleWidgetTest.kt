/*
 * Checks under Robolectric that tapping the quick toggle widget turns the torch on and then off,
 * and that its icon follows along, including after the widget's view is rebuilt. Each tap clicks
 * the icon, then drains the main looper until the torch state and drawable match or five seconds
 * pass.
 */
package com.zenrelin.lightbeam

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.ImageView
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class QuickToggleWidgetTest {
    /**
     * Registers camera "0" before the lazily loaded application starts.
     */
    @get:Rule
    val device = TestDevice()

    private val widgets by lazy { shadowOf(AppWidgetManager.getInstance(app())) }

    @Test
    fun tapsToggleTorchAndIconEvenAfterTheViewIsRebuilt() {
        val id = widgets.createWidget(QuickToggleWidget::class.java, R.layout.widget_quick_toggle)

        tapAndWaitFor(id, torchOn = true, iconRes = R.drawable.ic_flashlight_on)

        // The second tap goes to the rebuilt view, so it only passes if the click intent survives
        // the rebuild.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id)
        Thread.sleep(500)
        tapAndWaitFor(id, torchOn = false, iconRes = R.drawable.ic_flashlight_off)
    }

    private fun icon(id: Int): ImageView = widgets.getViewFor(id).findViewById<ImageView>(R.id.widget_flashlight_icon)!!

    /** Taps the icon, which sends the widget's own click intent, and waits for torch and icon. */
    private fun tapAndWaitFor(id: Int, torchOn: Boolean, iconRes: Int) {
        icon(id).performClick()
        // A missing drawable yields null, which never equals the expected resource id.
        val shown = { isTorchOn() to icon(id).drawable?.let { shadowOf(it).createdFromResId } }
        val deadline = System.currentTimeMillis() + 5_000
        while (shown() != (torchOn to iconRes) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(torchOn to iconRes, shown())
    }
}
