package ru.telvolin.paysdk.presentation.result

import ru.telvolin.paysdkuikit.banner.PaySdkUiKitBannerAD
import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * Listener hiding the banner when the user dismisses it.
 *
 * @param bannerAd view to hide.
 */
internal class BannerCloseClickListener(
    private val bannerAd: PaySdkUiKitBannerAD,
) : () -> Unit {

    override fun invoke() {
        // Only the view is hidden. The view model is not told about the dismissal.
        bannerAd.setVisible(false)
    }
}
