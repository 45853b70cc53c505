/*
 * Provides the two non-content states. One is a centred spinner that fills the space while the
 * state loads. The other is an error block with a localised heading in the theme's error colour
 * above the caller's message text.
 */
package com.zenrelin.lightbeam.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenrelin.lightbeam.R

// 로딩 중 표시
@Composable
internal fun LoadingView() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

// 오류 제목과 메시지 표시
@Composable
internal fun ErrorView(message: String) {
    // The error view does not fill the screen, only pads itself, so it can sit inline among other
    // controls as the flashlight message does in MainContent.
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = stringResource(R.string.error),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.error
        )
        Text(text = message)
    }
}
