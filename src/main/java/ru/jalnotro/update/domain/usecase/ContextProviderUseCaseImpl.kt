/*
 * Implements ContextProviderUseCase by holding an Android Context visible within its module.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import updates.ContextProviderUseCase

class ContextProviderUseCaseImpl(
    internal val context: Context
): ContextProviderUseCase
