package ru.jalnotro.main.common.domain.usecase

import android.content.Context
import mm.ShareLogsUseCase

/**
 * Adds no members here. The context is its only state; the About screen starts the email chooser from it.
 */
class ShareLogsUseCaseImpl(val context: Context) : ShareLogsUseCase
