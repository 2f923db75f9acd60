/*
 * Turns path segments and query pairs into an https deep link under a fixed "dl" path. It nests
 * that link as the "link" parameter of a long dynamic link carrying app identifiers, fallbacks and
 * optional social preview fields. It then returns that long link or a Firebase-shortened one.
 * suspendCoroutine bridges the Firebase task callbacks into the suspending createShortLink, and
 * each branch resumes the continuation once.
 */
package ru.jalnotro.data.repository

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import fl.DynamicLinkRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import ru.jalnotro.core.domain.entity.exception.JalnoTroException

class DynamicLinkGenerator : DynamicLinkRepository {

    override suspend fun createShortLink(
        pathSegments: List<String>,
        queryParams: List<Pair<String, String>>?,
        socialTitle: String?,
        socialDescription: String?,
        socialImage: String?,
        shortenWithFirebase: Boolean,
        fallbackLink: String?,
        authority: String,
    ): Uri = suspendCoroutine { continuation ->
        Result.runCatching {
            // Any failure while building the long link reaches the caller as JalnoTroException.
            buildShortLinkUri(
                buildPathUri(authority, pathSegments, queryParams),
                socialTitle,
                socialDescription,
                socialImage,
                fallbackLink,
            )
        }
            .onFailure { throwable ->
                continuation.resumeWithException(
                    JalnoTroException(cause = throwable),
                )
            }
            .onSuccess { shortenUri ->
                if (shortenWithFirebase) {
                    // Firebase success resumes with the short link; failure goes to
                    // UriFailureListener, which resumes with the long link, so shortening errors
                    // never reach the caller.
                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(shortenUri)
                        .buildShortDynamicLink()
                        .addOnSuccessListener { shortenDynamicLink ->
                            continuation.resume(shortenDynamicLink.shortLink!!)
                        }
                        .addOnFailureListener(UriFailureListener(shortenUri, continuation))
                } else {
                    // Without shortening, the long link is returned with no network call.
                    continuation.resumeWith(Result.success(shortenUri))
                }
            }
    }

    companion object {

        private fun buildPathUri(
            authority: String,
            segments: List<String>,
            queryParams: List<Pair<String, String>>?,
        ): Uri = Uri.Builder().run {
            scheme("https")
            authority(authority)
            appendPath("dl")
            segments.forEach { segment -> appendPath(segment) }
            queryParams?.forEach { (name, value) -> appendQueryParameter(name, value) }
            build()
        }

        private fun buildShortLinkUri(
            link: Uri,
            socialTitle: String?,
            socialDescription: String?,
            socialImage: String?,
            fallbackLink: String?,
        ): Uri = Uri.Builder().run {
            scheme("https")
            authority("links.shop.example")
            appendQueryParameter("apn", "com.example.shop")
            // One fallbackLink feeds all three fallback parameters; when it is null, each gets the
            // fixed site address.
            appendQueryParameter("afl", fallbackLink ?: "https://shop.example")
            appendQueryParameter("ofl", fallbackLink ?: "https://shop.example")
            appendQueryParameter("ifl", fallbackLink ?: "https://shop.example")
            appendQueryParameter("ibi", "com.example.shop.ios")
            appendQueryParameter("efr", "1")
            // Null social fields are left out rather than sent empty.
            socialTitle?.let { appendQueryParameter("st", it) }
            socialDescription?.let { appendQueryParameter("sd", it) }
            socialImage?.let { appendQueryParameter("si", it) }
            // The whole deep link becomes one encoded query value, appended after the fixed
            // parameters.
            appendQueryParameter("link", link.toString())
            build()
        }
    }
}
