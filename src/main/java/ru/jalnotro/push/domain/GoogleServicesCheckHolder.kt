/*
 * Wraps a HasGoogleServicesUseCase in a read-only property and has no behaviour of its own.
 */
package ru.jalnotro.push.domain

class GoogleServicesCheckHolder(
    val hasGoogleServicesUseCase: HasGoogleServicesUseCase
)
