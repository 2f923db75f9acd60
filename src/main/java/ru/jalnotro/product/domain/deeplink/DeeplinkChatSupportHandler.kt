/*
 * Turns any uri whose last path segment is "support", in any case, into a DeeplinkChatSupport that
 * carries the chat bundle from the use case. Any other uri yields null.
 */
package ru.jalnotro.product.domain.deeplink

import android.net.Uri
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkChatSupport
import ru.jalnotro.support.domain.usecase.GetEltebexChatBundleUseCaseImpl
import support.GetUsedeskChatBundleUseCase

class DeeplinkChatSupportHandler(
    getEltebexChatBundleUseCase: GetEltebexChatBundleUseCaseImpl
) : DeeplinkHandler {
    private val getEltebexChatBundleUseCase: GetUsedeskChatBundleUseCase = getEltebexChatBundleUseCase

    override suspend fun handle(uri: Uri): Deeplink? {
        // Unlike the host-checked handlers, the authority is not tested here.
        if (!"support".equals(uri.lastPathSegment, ignoreCase = true)) return null

        // The suspending bundle fetch runs again for each matching uri.
        return DeeplinkChatSupport(getEltebexChatBundleUseCase.getChatBundle())
    }
}
