/*
 * Holds an Android Context and exposes it through the ContextPort interface.
 */
package ru.jalnotro.analytics.domain.usecase.jalnotro

import analyticsdomain.ContextPort
import android.content.Context

class ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl(
    val context: Context
) : ContextPort
