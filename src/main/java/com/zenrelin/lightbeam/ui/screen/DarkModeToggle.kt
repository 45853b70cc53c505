/*
 * The visible label names the mode a tap switches to, and an accessibility description from string
 * resources says the same. Tapping only calls onToggle, so the mode itself is held and changed by
 * the caller.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zenrelin.lightbeam.R

// 다크 모드 토글 버튼: 누르면 반대 모드로 전환
@Composable
internal fun DarkModeToggle(
    isDarkMode: Boolean,
    onToggle: () -> Unit
) {
    val description = stringResource(
        if (isDarkMode) R.string.switch_to_light_mode else R.string.switch_to_dark_mode
    )
    TextButton(onClick = onToggle, modifier = Modifier.semantics { contentDescription = description }) {
        Text(text = if (isDarkMode) "Light" else "Dark")
    }
}
