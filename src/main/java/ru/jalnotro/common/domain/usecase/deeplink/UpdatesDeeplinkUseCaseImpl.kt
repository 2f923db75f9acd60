/*
 * Builds a constant HTTPS link to the updates screen under the dl path, with no input and no stand
 * lookup.
 */
package ru.jalnotro.common.domain.usecase.deeplink

import android.net.Uri
import deeplink.UpdatesDeeplinkUseCase

class UpdatesDeeplinkUseCaseImpl : UpdatesDeeplinkUseCase {
    override fun buildUpdatesDeeplinkUri(): Uri {
        return Uri.Builder().apply {
            scheme("https")
            authority("store.example")
            appendPath("dl")
            appendPath("updates")
        }.build()
    }
}
