/*
 * Uses a non-blank alias, or else the non-null first and last names joined by a space; null when
 * neither exists.
 */
package ru.jalnotro.core.utils.extensions

import app.notify.UserInfo

fun UserInfo.titleOrName(): String? {
    return alias?.takeIf { it.isNotBlank() }
        ?: listOfNotNull(firstName, lastName)
            .takeIf { it.isNotEmpty() }
            ?.joinToString(separator = " ")
}
