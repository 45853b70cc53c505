/*
 * Builds the top bar with a fixed title and the dark mode action, passing the State object rather
 * than its value so the flag is read inside the actions.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenrelin.lightbeam.viewmodel.MainViewModel

/**
 * 다크 모드 토글을 actions로 가진 TopAppBar 컨텐츠.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainScreenTopBarContent(
    viewModel: MainViewModel,
    isDarkMode: State<Boolean>
) {
    TopAppBar(
        title = { Text("LightBeam") },
        actions = { MainScreenTopBarActions(viewModel = viewModel, isDarkMode = isDarkMode) }
    )
}
