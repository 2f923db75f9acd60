/*
 * Forwards a click to the banner's onActionButtonClick callback and does nothing while it is
 * unset.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class BannerClickListener(private val banner: PaySdkUiKitBanner) : View.OnClickListener {

    override fun onClick(view: View?) {
        banner.onActionButtonClick?.invoke()
    }
}
