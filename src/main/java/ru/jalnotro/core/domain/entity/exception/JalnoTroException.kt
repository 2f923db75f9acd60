/*
 * Base exception for the app; message and cause come from the overridden properties because
 * RuntimeException is built without them.
 */
package ru.jalnotro.core.domain.entity.exception

open class JalnoTroException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException()
