/*
 * Gets a nested Bundle stored under a key, or creates and stores an empty one when none exists, on
 * a Bundle or a SavedStateHandle; also turns a map into a Bundle.
 */
package ru.jalnotro.core.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

fun Bundle.getOrCreateBundle(key: String): Bundle {
    val bundle = getBundle(key)

    return if (bundle != null) {
        bundle
    } else {
        Bundle().also {
            putBundle(key, it)
        }
    }
}

fun SavedStateHandle.getOrCreateSavedBundle(key: String): Bundle {
    val bundle = get<Bundle>(key)

    return if (bundle != null) {
        bundle
    } else {
        Bundle().also {
            set(key, it)
        }
    }
}

/**
 * Each entry becomes a key-value pair, and bundleOf throws for a value type a Bundle cannot hold.
 */
fun Map<String, Any>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
