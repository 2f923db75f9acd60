/*
 * Implements ContextBasedUseCase by exposing an Android Context publicly.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import updates.ContextBasedUseCase

class ContextBasedUseCaseImpl(
    val context: Context
): ContextBasedUseCase
