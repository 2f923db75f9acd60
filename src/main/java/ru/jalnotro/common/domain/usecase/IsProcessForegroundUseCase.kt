package ru.jalnotro.common.domain.usecase

import android.content.Context

/**
 * Carries the application context; StartAutoInstallJalnoTroUseCaseImpl reads it as the running
 * JalnoTro to see whether the app is already initialized in the foreground.
 */
class IsProcessForegroundUseCase(val context: Context)
