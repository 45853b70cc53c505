package com.zenrelin.lightbeam

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Not a test (its name keeps it out of the test run): the README's start command. It starts
 * LightBeamApplication and MainActivity on a phone with a flash camera, prints the texts on the main
 * screen and saves a screenshot to target/lightbeam-main-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LightBeamStart {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestDevice()).around(composeRule)

    @Test
    fun start() {
        val texts = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        // More than one text node means the screen has moved past the loading spinner.
        composeRule.waitUntil(5_000) { composeRule.onAllNodes(texts).fetchSemanticsNodes().size > 1 }
        // The unmerged tree lists each button's text on its own.
        composeRule.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }
            .forEach { println("screen text: $it") }
        composeRule.activityRule.scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's size, so the view must already be laid out. NATIVE
            // graphics mode makes the drawing real.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/lightbeam-main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screenshot: target/lightbeam-main-screen.png")
    }
}
