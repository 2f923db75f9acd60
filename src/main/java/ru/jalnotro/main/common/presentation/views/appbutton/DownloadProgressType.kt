package ru.jalnotro.main.common.presentation.views.appbutton

/** Ordinals are the values of the downloadButtonProgressType attribute; 0 (REACT) when unset. */
enum class DownloadProgressType { REACT, CIRCLE }
