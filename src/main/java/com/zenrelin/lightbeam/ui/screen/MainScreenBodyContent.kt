/*
 * Picks what fills the main screen area from the view model's current UI state: a loading view, an
 * error message, or, when active, either the full-screen light view or the regular main content.
 * Color temperature lives in a MutableFloatState owned by the caller, so both active branches read
 * and write the same value and a chosen temperature is kept when switching between them.
 * Brightness changes and exiting the light go to the view model.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenrelin.lightbeam.viewmodel.LightBeamUiState
import com.zenrelin.lightbeam.viewmodel.MainViewModel

/**
 * 화면 본체 컨텐츠: Loading / Active / Error 상태에 따라 적절한 컴포넌트를 표시.
 * Active 상태도 화면 조명 활성 여부에 따라 MainContent / AnimatedScreenLightView 로 분기.
 */
@Composable
internal fun MainScreenBodyContent(
    innerPadding: PaddingValues,
    viewModel: MainViewModel,
    uiState: State<LightBeamUiState>,
    colorTemperature: MutableFloatState
) {
    // Scaffold padding keeps the content clear of the top bar, and content is anchored at the
    // top-left.
    Box(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading uiState.value here makes this body recompose on state changes; the bound val
        // lets each branch use its typed fields.
        when (val state = uiState.value) {
            is LightBeamUiState.Loading -> LoadingView()
            is LightBeamUiState.Active -> {
                if (state.isScreenLight) {
                    // The light view replaces the whole area while isScreenLight is true, and its
                    // exit callback calls deactivateScreenLight.
                    AnimatedScreenLightView(
                        brightness = state.screenBrightness,
                        onBrightnessChange = { value -> viewModel.updateScreenBrightness(value) },
                        onExit = { viewModel.deactivateScreenLight() },
                        colorTemperature = colorTemperature.floatValue,
                        onColorTempChange = { value -> colorTemperature.floatValue = value }
                    )
                } else {
                    MainContent(
                        uiState = state,
                        viewModel = viewModel,
                        colorTemperature = colorTemperature.floatValue,
                        onColorTempChange = { value -> colorTemperature.floatValue = value }
                    )
                }
            }
            is LightBeamUiState.Error -> ErrorView(state.message)
        }
    }
}
