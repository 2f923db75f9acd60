package ru.telvolin.paysdk.presentation.result

import pay.presentation.util.openUriInBrowser

/**
 * Observer delegating a URI to [openUriInBrowser] from the host fragment.
 *
 * @param fragment the host Fragment used to open the URI.
 */
internal class UriOpenObserver(
    private val fragment: ResultPayFragment,
) : (String) -> Unit {

    override fun invoke(uri: String) {
        // The URI is passed on unchanged to openUriInBrowser.
        fragment.openUriInBrowser(uri)
    }
}
