/*
 * Fills a bitmap cache with the avatars of all stored accounts. For each account whose avatar URL
 * is not yet cached, it downloads the image and stores it under that URL. The work for each
 * account is wrapped in its own runSafely call, so the loop moves on to the next account.
 */
package ru.telvolin.sso.usecases

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.data.repository.TokenStore
import ru.telvolin.sso.utils.runSafely

class AvatarUpdater(
    private val avatarRepository: TokenStore,
    private val accountStorage: AccountStorage,
    private val avatarUseCase: BitmapCache,
    private val avatarDownloader: AvatarDownloader
) : NoArgAction {

    override fun invoke() {
        accountStorage.getAccounts().forEach { account ->
            avatarRepository.getAvatarUrl(account)?.let { url ->
                runSafely {
                    // Download only avatars that are not cached yet
                    if (!avatarUseCase.contains(url)) {
                        // A null bitmap, for example from undecodable data, is not cached, so the
                        // same URL is tried again on the next invoke.
                        avatarDownloader.downloadBitmap(url)
                            ?.also { avatarUseCase.put(url, it) }
                    }
                }
            }
        }
    }


    interface AvatarDownloader {
        fun downloadBitmap(url: String): Bitmap?
    }

    class HttpAvatarDownloader : AvatarDownloader {

        /**
         * Opens the URL through Firebase Performance instrumentation and decodes the response
         * stream, which use then closes.
         */
        override fun downloadBitmap(url: String): Bitmap? =
            (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection).inputStream
                .use { BitmapFactory.decodeStream(it) }

    }
}
