/*
 * Computes a colour from temperature and brightness and animates the full-screen fill toward it.
 * Temperature picks a point on a warm–white–cool line; brightness then blends that colour up from
 * black. The bottom panel holds no state of its own: both sliders and the exit button only report
 * through the caller's callbacks.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenrelin.lightbeam.R

/**
 * The anchor colours for temperatures 0, 0.5 and 1. A temperature of 0.25 takes the first branch
 * with fraction 0.5, giving a colour halfway from warm to white. A temperature of 0.75 gives
 * (0.75−0.5)×2 = 0.5, halfway from white to cool. Exactly 0.5 takes the second branch with
 * fraction 0, which is pure white.
 */
private val warmLight = Color(0xFFFFB066)
private val neutralLight = Color.White
private val coolLight = Color(0xFFB8D8FF)

/** Colour temperature runs from 0 (warm) through 0.5 (neutral) to 1 (cool). */
internal fun screenLightColor(colorTemperature: Float): Color =
    if (colorTemperature < 0.5f) lerp(warmLight, neutralLight, colorTemperature * 2)
    else lerp(neutralLight, coolLight, (colorTemperature - 0.5f) * 2)

// 화면 전체를 색온도와 밝기에 맞는 색으로 채우는 조명 화면
@Composable
internal fun AnimatedScreenLightView(
    brightness: Float,
    onBrightnessChange: (Float) -> Unit,
    onExit: () -> Unit,
    colorTemperature: Float,
    onColorTempChange: (Float) -> Unit
) {
    // Brightness is applied as a blend from black: at brightness 0.5 the colour sits halfway
    // between black and the temperature colour. animateColorAsState eases each change instead of
    // jumping.
    val lightColor by animateColorAsState(
        targetValue = lerp(Color.Black, screenLightColor(colorTemperature), brightness),
        label = "screenLight"
    )
    // The panel is drawn over the light, and the surface colour at 85% opacity keeps its text
    // readable whatever colour the light is.
    Box(modifier = Modifier.fillMaxSize().background(lightColor)) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.85f))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(stringResource(R.string.adjust_brightness))
            // The range starts at 0.1, so this slider cannot take the light to pure black.
            Slider(value = brightness, onValueChange = onBrightnessChange, valueRange = 0.1f..1f)
            Text(stringResource(R.string.adjust_color_temperature))
            // No range is given, so the default 0..1 matches the input range screenLightColor
            // expects.
            Slider(value = colorTemperature, onValueChange = onColorTempChange)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.warm))
                Text(stringResource(R.string.neutral))
                Text(stringResource(R.string.cool))
            }
            Button(onClick = onExit, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.exit_screen_light))
            }
        }
    }
}
