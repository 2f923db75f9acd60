package ru.jalnotro.main.common.presentation.entity

/** How an app row is drawn: the full company card or the brief one. */
enum class AppItemType { Full, Brief }
