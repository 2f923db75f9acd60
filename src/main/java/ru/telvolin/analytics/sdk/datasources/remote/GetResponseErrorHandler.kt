/*
 * Supplies a reusable function-typed callback that accepts any Throwable and has no effect.
 */
package ru.telvolin.analytics.sdk.datasources.remote

internal class GetResponseErrorHandler : (Throwable) -> Unit {

    // Errors are deliberately ignored.
    override fun invoke(it: Throwable) {}

    companion object {
        /**
         * The handler holds no state, so one shared instance can serve every caller.
         */
        val instance = GetResponseErrorHandler()
    }
}
