package ru.jalnotro.main.common.domain.usecase

import android.content.Context

/**
 * Adds no members here. The context is its only state.
 */
class ShareLogsUseCaseImpl(override val context: Context) : ShareLogsUseCase
