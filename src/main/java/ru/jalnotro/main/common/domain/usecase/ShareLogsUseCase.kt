package ru.jalnotro.main.common.domain.usecase

import android.content.Context

/**
 * Shares the app's logs by starting an activity from this context (the about screen's email
 * chooser).
 */
interface ShareLogsUseCase {
    val context: Context
}
