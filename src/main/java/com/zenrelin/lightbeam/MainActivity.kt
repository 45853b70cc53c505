/*
 * Shows the main screen in Compose, driven by the view model's UI state and dark-mode flag. The
 * flag picks the light or dark colour scheme, and the top bar and body sit in a scaffold. Colour
 * temperature is not kept in the view model: it lives in composition, starting at neutral.
 */
package com.zenrelin.lightbeam

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import com.zenrelin.lightbeam.ui.screen.MainScreenBodyContent
import com.zenrelin.lightbeam.ui.screen.MainScreenTopBarContent
import com.zenrelin.lightbeam.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * viewModels() goes through getDefaultViewModelProviderFactory, so the instance gets its
     * constructor arguments from Hilt and outlives configuration changes.
     */
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once per opening, not again when the activity is recreated.
        if (savedInstanceState == null) viewModel.requestReview(this)

        setContent {
            val uiState = viewModel.uiState.collectAsState()
            val isDarkMode = viewModel.isDarkMode.collectAsState()
            // remember keeps this value across recompositions only, so recreating the activity
            // resets it to 0.5, the neutral point of screenLightColor.
            val colorTemperature = remember { mutableFloatStateOf(0.5f) }
            MaterialTheme(colorScheme = if (isDarkMode.value) darkColorScheme() else lightColorScheme()) {
                Scaffold(topBar = { MainScreenTopBarContent(viewModel = viewModel, isDarkMode = isDarkMode) }) { innerPadding ->
                    MainScreenBodyContent(innerPadding, viewModel, uiState, colorTemperature)
                }
            }
        }
    }
}
