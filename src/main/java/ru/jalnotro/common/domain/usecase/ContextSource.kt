/*
 * Module-internal PayNavigator implementation that only stores a Context and adds no members.
 */
package ru.jalnotro.common.domain.usecase

import android.content.Context
import pay.navigation.PayNavigator

internal class ContextSource(val context: Context): PayNavigator
