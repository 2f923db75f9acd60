/*
 * Sends a click on the attached view to the fragment's view model, opening the banner supplied at
 * construction.
 */
package ru.telvolin.paysdk.presentation.result

import android.view.View
import ru.telvolin.paysdkcore.domain.model.banner.Banner

internal class ResultBannerClickListener(
    private val fragment: ResultPayFragment,
    private val banner: Banner
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.openBanner(banner)
    }
}
