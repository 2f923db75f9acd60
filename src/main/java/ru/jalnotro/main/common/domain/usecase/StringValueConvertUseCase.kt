/*
 * Holds a Context and declares no members, so it converts nothing.
 */
package ru.jalnotro.main.common.domain.usecase

import android.content.Context

class StringValueConvertUseCase(val context: Context)
