@file:JvmName("DimensionsFilter")

package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.publicapi.MtsDimensions

/**
 * Извлекает из карты значения по ключам, известным [MtsDimensions] (без учёта регистра),
 * удаляя их из исходной карты.
 */
fun MutableMap<String, Any?>.filterKnownDimensions(): HashMap<String, Any?> {
    val out = HashMap<String, Any?>()
    // Keys are copied to a list first, because removing from the map while iterating its keys
    // would throw ConcurrentModificationException.
    val keys = this.keys.filter { MtsDimensions.keysInLowercase.contains(it.lowercase()) }
    for (key in keys) {
        val value = this.remove(key)
        if (value != null) out[key] = value
    }
    return out
}
