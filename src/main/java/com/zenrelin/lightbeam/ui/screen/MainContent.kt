/*
 * Lays out the active main screen from the caller's uiState, plus two extra view-model flows: the
 * error message and the timer-running flag. Taps only forward to view-model methods or to the
 * hoisted colour-temperature callback; nothing here changes light state directly. The timer
 * dialogs are local remembered flags. The list dialog can hand off to the custom dialog, and both
 * end by calling setTimer or simply closing.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zenrelin.lightbeam.R
import com.zenrelin.lightbeam.viewmodel.LightBeamUiState
import com.zenrelin.lightbeam.viewmodel.MainViewModel

// 메인 화면: 손전등, 화면 조명, 프리셋, SOS, 타이머
@Composable
internal fun MainContent(
    uiState: LightBeamUiState.Active,
    viewModel: MainViewModel,
    colorTemperature: Float,
    onColorTempChange: (Float) -> Unit
) {
    // These two flows are collected separately from uiState, so a message or timer change shows
    // without the uiState changing.
    val message by viewModel.message.collectAsState()
    val isTimerRunning by viewModel.isTimerRunning.collectAsState()
    // remember keeps dialog visibility across recompositions only; recreating the activity closes
    // an open dialog.
    var showTimerDialog by remember { mutableStateOf(false) }
    var showCustomTimerDialog by remember { mutableStateOf(false) }
    // Rebuilt on every recomposition because the names come from string resources. Each preset
    // pairs a brightness with a temperature on the 0..1 scale; night mode, for example, is dim at
    // 0.2 and fully warm at 0.
    val presets = listOf(
        PresetMode(stringResource(R.string.reading_mode), brightness = 0.9f, colorTemp = 0.6f),
        PresetMode(stringResource(R.string.night_mode), brightness = 0.2f, colorTemp = 0f),
        PresetMode(stringResource(R.string.relax_mode), brightness = 0.5f, colorTemp = 0.25f)
    )

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(if (uiState.isFlashlightOn) R.string.flashlight_on else R.string.flashlight_off),
            style = MaterialTheme.typography.headlineSmall
        )
        Button(onClick = { viewModel.toggleFlashlight() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(if (uiState.isFlashlightOn) R.string.turn_off_flashlight else R.string.turn_on_flashlight))
        }
        // Appears only while the view model holds a message; a later successful toggle sets it
        // back to null and the view disappears.
        message?.let { ErrorView(it) }

        Button(onClick = { viewModel.activateScreenLight() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.activate_screen_light))
        }
        // Checked on every recomposition. The note warns that, without permission to write
        // settings, opening the screen light leaves system brightness alone.
        if (!viewModel.canControlScreenBrightness()) {
            Text(stringResource(R.string.permission_required), style = MaterialTheme.typography.bodySmall)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The temperature goes up through the callback before the screen light opens at the
            // preset's brightness, so the light view's first frame already uses both values.
            // Reading mode, for example, gives brightness 0.9 and temperature 0.6.
            presets.forEach { preset ->
                OutlinedButton(
                    onClick = {
                        onColorTempChange(preset.colorTemp)
                        viewModel.activateScreenLight(preset.brightness)
                    },
                    contentPadding = PaddingValues(horizontal = 12.dp)
                ) {
                    Text(preset.name)
                }
            }
        }

        // startSos sets isSosActive before its flashing starts, so this button switches to Stop on
        // the tap itself.
        if (uiState.isSosActive) {
            Text(stringResource(R.string.sos_active), color = MaterialTheme.colorScheme.error)
            Button(onClick = { viewModel.stopSos() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.stop_sos))
            }
        } else {
            Button(onClick = { viewModel.startSos() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.start_sos))
            }
        }

        // While a timer runs, the button cancels it; otherwise it opens the duration list, so only
        // one timer is ever started from here.
        if (isTimerRunning) {
            Button(onClick = { viewModel.stopTimer() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.stop_timer))
            }
        } else {
            Button(onClick = { showTimerDialog = true }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.set_timer))
            }
        }
    }

    // Each option pairs a label resource with the seconds passed to setTimer. Choosing one sets
    // the timer and closes the list in the same click.
    if (showTimerDialog) {
        val options = listOf(
            R.string.timer_30_seconds to 30,
            R.string.timer_1_minute to 60,
            R.string.timer_2_minutes to 120,
            R.string.timer_5_minutes to 300,
            R.string.timer_10_minutes to 600
        )
        AlertDialog(
            onDismissRequest = { showTimerDialog = false },
            title = { Text(stringResource(R.string.set_timer)) },
            text = {
                Column {
                    options.forEach { (label, seconds) ->
                        TextButton(onClick = {
                            viewModel.setTimer(seconds)
                            showTimerDialog = false
                        }) { TimerDialogButtonLabel(stringResource(label)) }
                    }
                    // One click swaps dialogs: the list closes and the custom entry opens.
                    TextButton(onClick = {
                        showTimerDialog = false
                        showCustomTimerDialog = true
                    }) { TimerDialogButtonLabel(stringResource(R.string.custom_time)) }
                }
            },
            confirmButton = {
                TextButton(onClick = { showTimerDialog = false }) {
                    // This slot's only action is closing the list; no timer is set.
                    TimerDialogButtonLabel(stringResource(R.string.cancel))
                }
            }
        )
    }

    // This state is remembered inside the if, so it is dropped when the dialog leaves composition;
    // both fields start empty each time it opens.
    if (showCustomTimerDialog) {
        var minutes by remember { mutableStateOf("") }
        var seconds by remember { mutableStateOf("") }
        val numberKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
        // The total is minutes×60 plus seconds, with an empty field counting as 0. For example,
        // "2" and "" give 120, while two empty fields give 0, which setTimer ignores.
        AlertDialog(
            onDismissRequest = { showCustomTimerDialog = false },
            title = { Text(stringResource(R.string.set_custom_timer)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Non-digits are filtered out as they are typed, so pasted "1a5" becomes "15".
                    // toIntOrNull can then fail only on an empty field or a number too large for
                    // an Int.
                    OutlinedTextField(
                        value = minutes,
                        onValueChange = { minutes = it.filter(Char::isDigit) },
                        label = { Text(stringResource(R.string.minutes)) },
                        keyboardOptions = numberKeyboard
                    )
                    OutlinedTextField(
                        value = seconds,
                        onValueChange = { seconds = it.filter(Char::isDigit) },
                        label = { Text(stringResource(R.string.seconds)) },
                        keyboardOptions = numberKeyboard
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.setTimer((minutes.toIntOrNull() ?: 0) * 60 + (seconds.toIntOrNull() ?: 0))
                    showCustomTimerDialog = false
                }) { TimerDialogButtonLabel(stringResource(R.string.set)) }
            },
            dismissButton = {
                TextButton(onClick = { showCustomTimerDialog = false }) {
                    // Cancel only closes the dialog; the typed values are discarded with it.
                    TimerDialogButtonLabel(stringResource(R.string.cancel))
                }
            }
        )
    }
}
