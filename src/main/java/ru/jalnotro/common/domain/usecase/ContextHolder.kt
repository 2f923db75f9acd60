/*
 * Module-internal holder exposing a single Android Context, with no other behaviour.
 */
package ru.jalnotro.common.domain.usecase

import android.content.Context

internal class ContextHolder(val context: Context)
