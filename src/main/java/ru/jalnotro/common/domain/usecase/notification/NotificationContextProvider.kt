package ru.jalnotro.common.domain.usecase.notification

import android.content.Context

interface NotificationContextProvider {
    val context: Context
}
