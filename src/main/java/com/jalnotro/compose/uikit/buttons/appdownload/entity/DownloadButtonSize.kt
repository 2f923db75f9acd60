package com.jalnotro.compose.uikit.buttons.appdownload.entity

/** Ordinals are the values of the downloadButtonSize attribute; 0 (SMALL) when unset. */
enum class DownloadButtonSize { SMALL, LARGE }
