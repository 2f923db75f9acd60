/*
 * Builds a null-filled array with one slot per flow in the given array.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.Flow

internal class Combine2ArrayFactory(private val flowArray: Array<out Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flowArray.size)
    }
}
