package ru.jalnotro.core.domain.entity.deeplink

import android.os.Parcelable

/**
 * Common contract for deeplink targets: each is parcelable and reports isMyApps.
 */
interface Deeplink : Parcelable {
    val isMyApps: Boolean
}
