package ru.telvolin.analytics.sdk

import android.annotation.SuppressLint

object SystemProps {
    /**
     * Retrieves a system property from the device by using reflection.
     * Returns null if the property cannot be read.
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getSystemProperty(property: String): String? {
        // SystemProperties is hidden, so it is reached by reflection with a null receiver; any
        // failure, such as a missing class or method, yields null.
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getter = clazz.getDeclaredMethod("get", String::class.java)
            val result = getter?.invoke(null, property)
            if (result is String) {
                result
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }
}
