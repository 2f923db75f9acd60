/*
 * Posts deeplink requests as fragment results under one shared request key. Each bundle holds a
 * deeplink object under "deeplink", so a listener registered for that key on this FragmentManager
 * receives either request.
 */
package ru.jalnotro.views.utils.extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAPlus
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAPlusPromo

private const val DEEPLINK_REQUEST_KEY = "ru.jalnotro.core.deeplink"
private const val DEEPLINK_KEY = "deeplink"

internal fun FragmentManager.showDeeplinkAPlus() {
    val result = bundleOf(DEEPLINK_KEY to DeeplinkAPlus)
    setFragmentResult(DEEPLINK_REQUEST_KEY, result)
}

internal fun FragmentManager.showDeeplinkAPlusPromo() {
    // The promo deeplink always carries the subscribe promo type.
    val result = bundleOf(DEEPLINK_KEY to DeeplinkAPlusPromo(APlusPromoType.APLUS_PROMO_TO_SUBSCRIBE))
    setFragmentResult(DEEPLINK_REQUEST_KEY, result)
}
