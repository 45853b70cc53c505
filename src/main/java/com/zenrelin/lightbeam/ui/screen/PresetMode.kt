package com.zenrelin.lightbeam.ui.screen

/**
 * 프리셋 모드 데이터 클래스
 *
 * 각 프리셋은 이름, 밝기, 색온도 설정을 가집니다.
 *
 * @property name 프리셋 이름
 * @property brightness 밝기
 * @property colorTemp 색온도
 */
data class PresetMode(
    val name: String,
    val brightness: Float,
    val colorTemp: Float
)
