// Stand-in for the Socium UGC video SDK (com.umbrella.socium:player), which Maven Central does not
// serve. It reaches no video service: it holds the kit and the player's settings and callbacks that
// the app hands it, and counts as initialized once a kit is set.
package com.umbrella.socium.player.api

import androidx.recyclerview.widget.RecyclerView
import com.umbrella.socium.player.presentation.player.customize_settings.SociumVideoReelPlayerConfig

object SociumSDK {
    @Volatile
    var kit: SociumKit? = null

    @Volatile
    var localDataSource: SociumLocalDataSource? = null

    fun checkInitialized() {
        checkNotNull(kit) { "SociumSDK is not initialized" }
    }

    fun ensureInitialized() = checkInitialized()
}

/** The feed carousel's side of the SDK. */
interface SociumKit {
    fun apiKey(): String?

    fun initialize()

    fun setUserId(userId: String?)

    fun setOnCarouselTapListener(listener: (videoId: String) -> Unit)

    fun setCallback(onLoaded: () -> Unit)

    fun setOnUnauthorizedUserCallback(callback: () -> Unit)

    fun setOnErrorListener(listener: (Throwable) -> Unit)

    fun setOnStateListener(listener: (state: String) -> Unit)
}

/** The full-screen player's settings and callbacks, read by the player. */
class SociumLocalDataSource {
    var videoReelPlayerConfig: SociumVideoReelPlayerConfig? = null
        private set
    var onProductTap: ((appId: String?) -> Unit)? = null
        private set
    var onBackPressed: (() -> Unit)? = null
        private set
    var onProductsShown: ((RecyclerView, Int) -> Unit)? = null
        private set

    fun setVideoReelPlayerConfig(config: SociumVideoReelPlayerConfig) {
        videoReelPlayerConfig = config
    }

    fun setOnProductTapCallback(callback: (appId: String?) -> Unit) {
        onProductTap = callback
    }

    fun setOnBackPressedCallback(callback: () -> Unit) {
        onBackPressed = callback
    }

    fun setOnProductsShownCallback(callback: (RecyclerView, Int) -> Unit) {
        onProductsShown = callback
    }
}
