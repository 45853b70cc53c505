package com.zenrelin.lightbeam.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenrelin.lightbeam.viewmodel.MainViewModel

/**
 * Dark Mode 토글 버튼을 포함하는 TopAppBar actions.
 */
@Composable
internal fun RowScope.MainScreenTopBarActions(
    viewModel: MainViewModel,
    isDarkMode: State<Boolean>
) {
    // 다크 모드 토글 버튼
    // Reading isDarkMode.value here, not in the caller, means only this action row recomposes when
    // the dark mode flag changes.
    DarkModeToggle(
        isDarkMode = isDarkMode.value,
        onToggle = { viewModel.toggleDarkMode() }
    )
}
