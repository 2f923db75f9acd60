/*
 * Implements ScheduleCheckUpdatesDownloadedUseCase by holding a module-internal Android Context
 * and adding no methods.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import app.update2.ScheduleCheckUpdatesDownloadedUseCase

class ContextUseCaseImpl(
    internal val context: Context
): ScheduleCheckUpdatesDownloadedUseCase
