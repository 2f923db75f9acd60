/*
 * Shows a remote avatar in an ImageView, reusing bitmaps kept in the shared BitmapCache from
 * SSOAccountDependencies. Invoking an AvatarImageLoader reads the cache by url, unless forceReload
 * is set. On a miss, or when forced, it starts a new thread that runs an AvatarDownloadTask
 * through runSafely. The task downloads and decodes the image off the main thread. It then posts
 * to the main looper, which stores the bitmap in the cache under the same url and draws it.
 */
package ru.telvolin.sso.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.usecases.BitmapCache

/**
 * Loads avatar image in ImageView with caching.
 */
@Suppress("UtilityClassWithPublicConstructor", "TooGenericExceptionCaught")
public class AvatarImageLoader(
    public val imageView: ImageView,
    public val url: String,
    public val forceReload: Boolean
) : () -> Unit {
    public override fun invoke() {
        load()
    }

    /**
     * Load avatar image to ImageView.
     */
    private fun load() {
        val mCasheBitmap: BitmapCache = SSOAccountDependencies.bitmapCache.value
        // A forced load skips the cache read entirely; the fresh bitmap later replaces the cached
        // entry under this url through deliverBitmap.
        if (forceReload) {
            startDownload(
                url = url,
                avatarUseCase = mCasheBitmap,
                imageView = imageView
            )
        } else {
            val mBitmap = mCasheBitmap[url]
            // A cache hit is drawn at once on the caller's thread, with no network access.
            if (mBitmap != null) {
                imageView.setImageBitmap(mBitmap)
            } else {
                startDownload(
                    url = url,
                    avatarUseCase = mCasheBitmap,
                    imageView = imageView
                )
            }
        }
    }

    public class AvatarDownloadTask(
        public val url: String,
        public val avatarUseCase: BitmapCache,
        public val imageView: ImageView
    ) : () -> Unit {
        override fun invoke() {
            download()
        }

        /**
         * Download avatar image.
         */
        private fun download() {
            var mBitmap: Bitmap? = null

            try {
                // The connection is wrapped by Firebase Performance monitoring. Any failure to
                // open it, read it or decode the image is caught below and logged under the
                // HTTP_CLIENT category.
                val mUrlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
                // use closes the stream even when decoding throws; decodeStream yields null for
                // data it cannot decode.
                mBitmap = mUrlConnection.getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                SSOAccountDependencies.logger?.log(SSOLog.Error("load avatar error, url = $url", SSOLogCategory.HTTP_CLIENT, e))
            }

            // A null bitmap, from an exception or undecodable data, ends the task silently: the
            // cache is untouched and the ImageView keeps its current image.
            val bitmap = mBitmap ?: return

            // The cache write and the ImageView update both run on the main thread, because views
            // may only be changed there.
            Handler(Looper.getMainLooper()).post {
                deliverBitmap(
                    avatarUseCase = avatarUseCase,
                    url = url,
                    bmp = bitmap,
                    imageView = imageView
                )
            }
        }

        companion object {
            /**
             * Save to cache and draw.
             *
             * @param bmp - avatar image.
             */
            private fun deliverBitmap(avatarUseCase: BitmapCache, url: String, bmp: Bitmap, imageView: ImageView) {
                avatarUseCase.put(url, bmp)
                imageView.setImageBitmap(bmp)
            }
        }
    }

    companion object {
        /**
         * Start background download avatar task.
         */
        private fun startDownload(url: String, avatarUseCase: BitmapCache, imageView: ImageView) {
            // Every download gets its own thread with no deduplication, so repeated loads of one
            // url download it repeatedly. runSafely discards any exception that escapes the task.
            Thread {
                runSafely(AvatarDownloadTask(url, avatarUseCase, imageView))
            }.start()
        }
    }
}
