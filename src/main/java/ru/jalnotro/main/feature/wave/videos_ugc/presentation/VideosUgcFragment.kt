/*
 * Embeds the Socium video reel player in a child container and links its callbacks to app
 * navigation and analytics. When the view is created, it pushes a styling config into
 * SociumSDK.localDataSource and adds a PlayerFragment only if none is tagged yet. It then
 * registers callbacks for product taps, back presses and shown products. A product tap is recorded
 * through the view model and becomes an OpenDetails event, while eventFlow is collected with a
 * StateObserver. The callbacks share the nullable binding with the view lifecycle.
 */
package ru.jalnotro.main.feature.wave.videos_ugc.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.observeScreenWake
import com.umbrella.socium.player.api.SociumSDK
import com.umbrella.socium.player.presentation.player.PlayerFragment
import com.umbrella.socium.player.presentation.player.customize_settings.SociumHeaderViewConfig
import com.umbrella.socium.player.presentation.player.customize_settings.SociumLikeButtonConfig
import com.umbrella.socium.player.presentation.player.customize_settings.SociumProductsCollectionConfig
import com.umbrella.socium.player.presentation.player.customize_settings.SociumVideoReelPlayerConfig
import com.umbrella.socium.player.presentation.products.customize_settings.SociumProductsScreenConfig
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.collect
import ru.jalnotro.main.databinding.VideosUgcBinding
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcEvent
import ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcFragmentArguments
import settings2.BaseFragment

class VideosUgcFragment : BaseFragment(R.layout.fragment_videos_ugc) {

    private val viewModel by viewModels<VideosUgcViewModel>()

    /**
     * Set in onViewCreated and cleared in onDestroyView; callbacks that outlive the view find it
     * null and do nothing.
     */
    var binding: VideosUgcBinding? = null

    /**
     * Reads the arguments Bundle under the key "args"; yields null when there is no Bundle, no
     * entry, or an entry of another type.
     */
    private val fragmentArguments: VideosUgcFragmentArguments?
        get() {
            val bundle = arguments ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args", VideosUgcFragmentArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("args") as? VideosUgcFragmentArguments
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeScreenWake(requireContext()) { viewModel.onShow() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = VideosUgcBinding.bind(view)

        collect(viewModel.eventFlow, StateObserver(this))

        val playerConfig = SociumVideoReelPlayerConfig(
            headerViewConfig = SociumHeaderViewConfig(
                shouldShowLogo = false,
                shouldShowNavigationBar = false,
                backButtonDrawableResId = R.drawable.ic_arrow_left_white
            ),
            likeButtonConfig = SociumLikeButtonConfig(
                likedDrawableResId = R.drawable.ic_like_selected,
                likedTintColorResId = R.color.normal_violet,
                notLikedTintColorResId = R.color.greyscale_000,
                shouldShowRipple = false,
                ripplesAllowed = true
            ),
            productsCollectionConfig = SociumProductsCollectionConfig(
                nameStyle = R.style.UgcVideo_ProductName,
                priceStyle = R.style.UgcVideo_ProductPrice,
                oldPriceStyle = R.style.UgcVideo_ProductSecondPrice,
                oldPriceTextColor = ContextCompat.getColor(requireContext(), R.color.greyscale_400)
            ),
            productsScreenConfig = SociumProductsScreenConfig(
                countStyle = R.style.UgcVideo_ProductCount,
                nameStyle = R.style.UgcVideo_ProductName,
                priceStyle = R.style.UgcVideo_ProductPrice,
                oldPriceStyle = R.style.UgcVideo_ProductSecondPrice,
                oldPriceTextColor = ContextCompat.getColor(requireContext(), R.color.greyscale_400),
            ),
            fontFamilyResId = R.font.manrope_semi_bold,
        )
        // The config is stored before the player fragment is added below; nothing is set when
        // localDataSource is null.
        SociumSDK.localDataSource?.setVideoReelPlayerConfig(playerConfig)

        val fragmentManager = childFragmentManager
        // After recreation, the child fragment manager restores the tagged player, so a new one is
        // built only when none exists yet.
        if (fragmentManager.findFragmentByTag(PLAYER_FRAGMENT_TAG) == null) {
            val videoId = fragmentArguments?.videoId
            val playerFragment = if (videoId != null) {
                val args = Bundle().apply {
                    // Key under which PlayerFragment receives the id of the video to show first.
                    putString("PLAYER_FRAGMENT_FIRST_VIDEO_ID_BUNDLE_KEY", videoId)
                }
                PlayerFragment().apply { arguments = args }
            } else PlayerFragment()
            // replace swaps out anything in videoContainer, and the transaction goes on the child
            // back stack under the same tag.
            fragmentManager.beginTransaction()
                .replace(R.id.videoContainer, playerFragment, PLAYER_FRAGMENT_TAG)
                .addToBackStack(PLAYER_FRAGMENT_TAG)
                .commit()
        }

        SociumSDK.checkInitialized()
        SociumSDK.localDataSource?.setOnProductTapCallback { appId ->
            val productAppId = appId!!
            // The name is read from the TextView with id title inside the player's view tree at
            // the moment of the tap.
            val productName = binding?.videoContainer?.findViewById<TextView>(R.id.title)?.text.toString()
            val screen = ScreenName.VideosUgcScreen
            viewModel.recordAppDetailsTapUseCase.trackAppDetailsTap(screen, AnalyticsProduct(productAppId, productName, ""), "video")
            val navigationData = DetailsFragmentArguments(
                appId = productAppId,
                title = productName,
                sourceScreenName = screen
            )
            viewModel.events.sendEvent(VideosUgcEvent.OpenDetails(navigationData))
        }

        SociumSDK.checkInitialized()
        // The player's back button pops this screen from the app's nav controller, not the child
        // back stack.
        SociumSDK.localDataSource?.setOnBackPressedCallback {
            findNavController().popBackStack()
        }

        // Registration is deferred until just before the container's next draw, and it runs once.
        binding?.videoContainer?.doOnPreDraw {
            updateProductsWidth()
        }
    }

    /**
     * Each time the player reports its products as shown, this waits for productsRecycler's next
     * pre-draw and sets it to the full screen width in pixels; the callback's own arguments are
     * ignored.
     */
    private fun updateProductsWidth() {
        SociumSDK.localDataSource?.setOnProductsShownCallback { _: RecyclerView, _: Int ->
            binding?.videoContainer?.findViewById<RecyclerView>(R.id.productsRecycler)
                ?.doOnPreDraw { productsRecycler ->
                    productsRecycler.updateLayoutParams { width = resources.displayMetrics.widthPixels }
                }
        }
    }

    private companion object {
        const val PLAYER_FRAGMENT_TAG = "PlayerFragmentTag"
    }
}
