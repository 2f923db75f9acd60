package ru.jalnotro.main.common.domain.usecase

import android.content.Context
import mm.ShareLogsUseCase

/**
 * Adds no members here. The context is its only state.
 */
class ShareLogsUseCaseImpl(private val context: Context) : ShareLogsUseCase
