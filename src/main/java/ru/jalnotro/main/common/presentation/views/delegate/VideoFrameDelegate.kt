/*
 * Shows a still frame of a video in an ImageView, keyed by an item id and a playback position in
 * milliseconds. loadFrame binds the source URL and views; setPositionMs and displayFrame then pick
 * the first available source: the bitmap held in memory, then a JPEG in the app cache loaded
 * through Glide, then a frame pulled from the URL with MediaMetadataRetriever on the IO
 * dispatcher. Pulled frames go to the view on the main dispatcher and are written to the cache in
 * a further coroutine. The owner must assign scope first, since extraction and file writes are
 * only launched in it.
 */
package ru.jalnotro.main.common.presentation.views.delegate

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import logging.AppLogger
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.main.utils.extensions.onResult
import app.util.isTrue
import app.util.isTrueValue

class VideoFrameDelegate(
    private val cacheDir: String,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * While this is null, loadFrameFromUrl and saveBitmapToFile launch nothing, so uncached frames
     * never appear.
     */
    var scope: CoroutineScope? = null
    private var loadJob: Job? = null
    private var snapshot: Bitmap? = null
    private var positionMs: Long = 0L
    private var scaleType: Boolean = false
    /**
     * The id from loadFrame; it names the per-item cache directory, and getSnapshotFile yields
     * null while it is unset.
     */
    private var cacheKey: String? = null
    /**
     * Views are held weakly, so every use goes through get() and skips the work once a view is
     * collected.
     */
    private var imageViewRef: WeakReference<ImageView>? = null
    private var playerViewRef: WeakReference<PlayerView>? = null
    private var url: String? = null
    private var backupUrl: String? = null

    /** The fragment's names for the player view, the crop mode and the frame shown. */
    val playerViewReference: WeakReference<PlayerView>? get() = playerViewRef
    val centerCrop: Boolean get() = scaleType
    var frameBitmap: Bitmap?
        get() = snapshot
        set(value) { snapshot = value }

    /** Frames are kept per position: the key of the frame at the current position. */
    val frameKey: Long get() = positionMs

    /** Stores [bitmap] as the frame at [positionMs] (in the background, like a decoded frame). */
    fun saveFrame(positionMs: Long, bitmap: Bitmap) = saveBitmapToFile(positionMs, bitmap)

    /**
     * The view drops the bitmap before it is recycled, so it never draws a recycled bitmap.
     */
    fun releaseImage() {
        imageViewRef?.get()?.setImageDrawable(null)
        snapshot?.recycle()
        snapshot = null
    }

    fun loadFrame(
        id: String,
        url: String?,
        backupUrl: String?,
        ivCover: ImageView,
        vvVideo: PlayerView,
        scaleType: Boolean,
    ) {
        this.url = url
        this.backupUrl = backupUrl
        this.playerViewRef = WeakReference(vvVideo)
        this.imageViewRef = WeakReference(ivCover)
        this.scaleType = scaleType

        // Only a different id discards the current frame, so rebinding the same item shows its
        // frame at once.
        if (this.cacheKey != id)
            releaseImage()
        this.cacheKey = id
    }

    fun displayFrame() {
        // Stops an extraction started for an earlier position from later replacing this frame.
        this.loadJob?.cancel()
        if (snapshot != null) imageViewRef?.get()?.setImageBitmap(snapshot)
        else imageViewRef?.get()?.let { imageView ->
            val file = getSnapshotFile(positionMs, imageView.context)
            // Without a cached file the frame is extracted from the URL; the job is kept so the
            // next call can cancel it.
            if (!file?.exists().isTrue()) loadJob = loadFrameFromUrl(url, positionMs)
            else runCatching {
                var requestBuilder = Glide.with(imageView).asBitmap().load(file)
                requestBuilder = if (scaleType) requestBuilder.centerCrop() else requestBuilder.fitCenter()
                // Keeping the loaded bitmap as snapshot lets later calls set it directly, without
                // Glide.
                requestBuilder.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .onResult(onSuccess = { resource, _ -> snapshot = resource; false })
                    .into(imageView)
            }
        }
    }

    fun setPositionMs(positionMs: Long) {
        // A repeated position is ignored, so setPositionMs(5000) twice releases and redraws only
        // once.
        if (this.positionMs != positionMs) {
            releaseImage()
            this.positionMs = positionMs
            // Hidden views are not redrawn; they pick up the new position on their next
            // displayFrame.
            if (imageViewRef?.get()?.let { imageView -> imageView.visibility == View.VISIBLE }.isTrueValue())
                displayFrame()
        }
    }

    private fun loadFrameFromUrl(url: String?, positionMs: Long): Job? = scope?.launch {
        val bitmap = try {
            withContext(ioDispatcher) { loadFrameAtPosition(url, positionMs) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error(e, "Failed to load a frame from a video source")
            null
        }
        bitmap?.let { saveSnapshot(positionMs, it) }
    }

    private suspend fun loadFrameAtPosition(url: String?, positionMs: Long): Bitmap? {
        val metadataRetriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            if (url == null) return null
            metadataRetriever.setDataSource(url, emptyMap())
            // Each yield checks for cancellation between the slow retriever calls.
            yield()
            // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000; a null frame
            // becomes an exception.
            bitmap = metadataRetriever.getFrameAtTime(positionMs * 1000)
                ?: throw JalnoTroException("The snapshot did not generated")
            yield()
            return bitmap
        } catch (e: CancellationException) {
            // On cancellation no caller receives the bitmap, so it is recycled here.
            bitmap?.recycle()
            throw e
        } finally {
            runCatching { metadataRetriever.release() }
        }
    }

    private suspend fun saveSnapshot(positionMs: Long, bitmap: Bitmap) {
        runCatching {
            // The view is only touched on the main dispatcher; the file write runs afterwards in
            // its own coroutine.
            withContext(mainDispatcher) {
                imageViewRef?.get()?.setImageBitmap(bitmap)
            }
            snapshot = bitmap
            saveBitmapToFile(positionMs, bitmap)
        }.onFailure { AppLogger.error(it, "Failed to save the snapshot") }
    }

    /**
     * The path is <app cache>/<cacheDir>/<cacheKey>/<positionMs>.jpg, for example
     * <cacheDir>/abc/1500.jpg.
     */
    private fun getSnapshotFile(positionMs: Long, context: Context): File? = cacheKey?.let { key ->
        val cacheRoot = context.cacheDir.ensureDirectory()
        val framesDir = File(cacheRoot, cacheDir).ensureDirectory()
        val keyDir = File(framesDir, key).ensureDirectory()
        File(keyDir, "$positionMs.jpg")
    }

    /**
     * A plain file in the way is deleted and replaced by a directory; any exception yields null.
     */
    private fun File.ensureDirectory(): File? = runCatching {
        if (!exists() || !isDirectory) {
            if (exists()) delete()
            mkdirs()
        }
        this
    }.getOrNull()

    // Removes every file in the parent directory except the ones named "0".
    private fun deleteSiblings(file: File) {
        // It runs before each write, so an id directory keeps just the newest frame plus any named
        // "0".
        runCatching {
            file.parentFile
                ?.listFiles()
                ?.forEach { if (it.nameWithoutExtension != "0") it.delete() }
        }.onFailure { AppLogger.error(it, "Failed to delete a parent dir") }
    }

    private fun saveBitmapToFile(positionMs: Long, bitmap: Bitmap) {
        scope?.launch {
            withContext(ioDispatcher) {
                runCatching {
                    val context = imageViewRef?.get()?.context ?: return@runCatching
                    val file = getSnapshotFile(positionMs, context)
                    // An existing file is never rewritten, and a collected view stops the write.
                    if (file?.exists().isTrueValue() || file == null || file.parentFile == null) return@runCatching
                    deleteSiblings(file)
                    // Full-quality JPEG; the stream is flushed only when compression succeeds.
                    file.outputStream().use { outputStream ->
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) outputStream.flush()
                    }
                }.onFailure { AppLogger.error(it, "Failed to save a frame") }
            }
        }
    }
}
