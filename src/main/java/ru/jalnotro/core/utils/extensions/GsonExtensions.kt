/*
 * Builds the reflection Type of T, keeping generic arguments, for Gson.
 */
package ru.jalnotro.core.utils.extensions

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> T.fromJson(): Type = object : TypeToken<T>() {}.type
