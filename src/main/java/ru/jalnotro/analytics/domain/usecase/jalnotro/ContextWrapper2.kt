package ru.jalnotro.analytics.domain.usecase.jalnotro

import analyticsdomain.ContextPort
import android.content.Context

/**
 * Adapts an Android Context to ContextPort and keeps it as a public property.
 */
class ContextWrapper2(
    val context: Context
) : ContextPort
