package ru.jalnotro.auth.common.domain.usecase

import android.content.Context

// Контекст принимается, но не сохраняется.
class AuthContextHolder(
    context: Context,
)
