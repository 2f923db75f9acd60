/*
 * Turns an incoming URI into a parsed deeplink. A URI whose text contains the dynamic-link host is
 * first resolved through Firebase Dynamic Links, and the result is handed to the product parser.
 */
package ru.jalnotro.common.domain.usecase.deeplink

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import deeplink.GetUniversalDeeplinkUseCase
import kotlinx.coroutines.tasks.await
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.product.domain.usecase.ParseDeeplinkUseCaseImpl

internal class GetUniversalDeeplinkUseCaseImpl(
    private val parseDeeplinkUseCase: ParseDeeplinkUseCaseImpl,
) : GetUniversalDeeplinkUseCase {
    /**
     * Any exception from resolving or parsing yields null instead of propagating.
     */
    override suspend fun resolveUniversalDeeplink(uri: Uri): Deeplink? = runCatching {
        // Dynamic links are resolved to their target link; otherwise the original URI is parsed
        val finalUri: Uri =
            if (uri.toString().contains("links.store.example")) {
                val pendingDynamic = FirebaseDynamicLinks
                    .getInstance()
                    .getDynamicLink(uri)
                // await suspends until the lookup finishes, and a missing target link falls back
                // to the original URI.
                pendingDynamic.await().link ?: uri
            } else {
                uri
            }
        parseDeeplinkUseCase.parse(finalUri)
    }.getOrNull()

}
