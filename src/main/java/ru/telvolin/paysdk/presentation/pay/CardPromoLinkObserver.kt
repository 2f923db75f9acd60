/*
 * Opens each observed promo link in a browser via openUriInBrowser on the fragment.
 */
package ru.telvolin.paysdk.presentation.pay

import pay.presentation.util.openUriInBrowser

internal class CardPromoLinkObserver(private val payFragment: PayFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        payFragment.openUriInBrowser(link)
    }
}
