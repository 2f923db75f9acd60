/*
 * Wraps a value with a load status: data, loading, error with an exception, or empty.
 */
package app.model4

import ru.jalnotro.core.domain.entity.exception.JalnoTroException

sealed class Resource<T : Any?> {
    /**
     * Defaults to null; Data, Loading and Error override it, while Empty keeps the null.
     */
    open val data: T? = null

    data class Data<T>(override val data: T) : Resource<T>()

    data class Loading<T : Any?>(override val data: T? = null) : Resource<T>()

    /**
     * An error can still carry data alongside its exception.
     */
    data class Error<T : Any?>(
        val error: JalnoTroException,
        override val data: T?,
    ) : Resource<T>()

    class Empty<T> : Resource<T>()
}
