/*
 * Exception for a lost network connection, with a fixed message and an optional cause.
 */
package ru.jalnotro.core.domain.entity.exception

class NoNetworkException(override val cause: Throwable? = null) : JalnoTroException(message = "No internet connection")
