/*
 * Relays a view click to the banner's close callback when one is set.
 */
package ru.telvolin.paysdkuikit.banner

import android.view.View

class CloseClickListener(val bannerAd: PaySdkUiKitBannerAD) : View.OnClickListener {
    override fun onClick(view: View?) {
        bannerAd.onButtonCloseClick?.invoke()
    }
}
