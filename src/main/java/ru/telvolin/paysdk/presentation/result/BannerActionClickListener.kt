package ru.telvolin.paysdk.presentation.result

import ru.telvolin.paysdkcore.domain.model.banner.Banner

/**
 * Listener passing a banner action button tap to the view model.
 *
 * @param fragment owning result Fragment.
 * @param banner displayed banner.
 */
internal class BannerActionClickListener(
    private val fragment: ResultPayFragment,
    private val banner: Banner
) : () -> Unit {

    override fun invoke() {
        // This opens the banner captured when the listener was created, not a banner read at tap
        // time.
        fragment.viewModel.openBanner(banner)
    }
}
