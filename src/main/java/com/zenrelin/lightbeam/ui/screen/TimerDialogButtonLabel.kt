/*
 * Shows a timer dialog button's label as plain text within the button's row.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 타이머 다이얼로그 버튼의 라벨
@Composable
internal fun RowScope.TimerDialogButtonLabel(
    label: String
) {
    Text(
        text = label
    )
}
