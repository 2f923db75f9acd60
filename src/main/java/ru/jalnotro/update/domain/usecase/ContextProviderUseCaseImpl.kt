package ru.jalnotro.update.domain.usecase

import android.content.Context
import updates.ContextProviderUseCase

/**
 * Has no body, so ContextProviderUseCase must implement all of its members itself.
 */
class ContextProviderUseCaseImpl(
    private val context: Context
): ContextProviderUseCase
