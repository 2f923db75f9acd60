package ru.jalnotro.core.utils.extensions

import android.os.Bundle
import androidx.lifecycle.o0_2
import t1.d_2

fun Bundle.getOrCreateBundle(key: String): Bundle {
    val bundle = getBundle(key)

    return if (bundle != null) {
        bundle
    } else {
        // A new bundle is attached under key, so later changes to it are kept in this bundle.
        Bundle().also {
            putBundle(key, it)
        }
    }
}

fun o0_2.getOrCreateSavedBundle(key: String): Bundle {
    val bundle = b<Bundle>(key)

    return if (bundle != null) {
        bundle
    } else {
        Bundle().also {
            e(it, key)
        }
    }
}

fun Map<String, Any>.toBundle(): Bundle = d_2.a(*toList().toTypedArray())
