/*
 * Returns the first AppState with a matching package name, or null when none matches.
 */
package ru.jalnotro.product.domain.usecase

import app.download3.AppState

internal fun List<AppState>.findAppState(packageName: String): AppState? {
    return firstOrNull { it.packageName == packageName }
}
