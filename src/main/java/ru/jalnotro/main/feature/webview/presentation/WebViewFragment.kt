/*
 * Shows a web page in a WebView and links it to the app's navigation. onViewCreated binds the
 * views by hand, then sets up the WebView's settings, its "client" JavaScript bridge and its
 * clients, the toolbar, the back handling and the share menu. It also starts collecting the
 * ViewModel's UI state while the fragment is resumed. The binding field lives from onViewCreated
 * until onDestroyView, and callbacks that can outlive the view read it there. A back press first
 * goes back in WebView history, then pops the nav stack, then finishes the activity.
 */
package ru.jalnotro.main.feature.webview.presentation

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.DetailScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import webview.bridge.WebViewCallbacks
import ru.jalnotro.main.utils.extensions.shareText
import androidx.navigation.ui.AppBarConfiguration
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import androidx.navigation.ui.setupWithNavController
import app.ui.observeScreenWake
import app.util.isNotFalse
import app.util.isTrue
import app.util.isTrueValue
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator

class WebViewFragment : HiltWebViewFragment(R.layout.fragment_webview) {

    val viewModel by viewModels<WebViewViewModel>()

    /**
     * Read once, on first access, and null when there are no arguments or nothing is stored under
     * EXTRA_ARGS; every use below goes through safe calls.
     */
    val args: WebViewFragmentArguments? by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable(EXTRA_ARGS)
    }

    /**
     * Nullable so that lambdas posted or registered against an old view find null after
     * onDestroyView instead of a dead view.
     */
    @JvmField var binding: DetailScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so this happens once per fragment instance rather than once per
        // created view.
        observeScreenWake(requireContext()) {
            viewModel.onShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bind the layout's views, failing on the first required one that is missing
        val binding = run bind@{
            // missingId always holds the view being checked, so the exception names the first
            // absent one; if the toolbar is missing, the message names R.id.tbToolbar.
            var missingId = R.id.ablAppBar
            if (ViewBindings.findChildViewById(view, R.id.ablAppBar) as AppBarLayout? != null) {
                missingId = R.id.lavLoader
                val animation = ViewBindings.findChildViewById(view, R.id.lavLoader) as LottieAnimationView?
                if (animation != null) {
                    missingId = R.id.tbToolbar
                    val toolbar = ViewBindings.findChildViewById(view, R.id.tbToolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        missingId = R.id.wContent
                        val webView = ViewBindings.findChildViewById(view, R.id.wContent) as WebView?
                        if (webView != null) {
                            // The root is passed both as the binding root and as its container, so
                            // the layout root must be a ConstraintLayout or this cast throws.
                            val root = view as ConstraintLayout
                            return@bind DetailScreenBinding(root, animation, toolbar, webView, root)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        this.binding = binding

        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            val settings = binding.webView.settings
            // The public feature check gates the block, and this internal check throws if the
            // internal flag disagrees with it.
            if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupported()) {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            }
            // The compat converter gives the boundary interface that exposes algorithmic darkening
            // on the platform WebSettings.
            WebViewGlueCommunicator.getCompatConverter().convertSettings(settings)
                .setAlgorithmicDarkeningAllowed(true)
        }

        // Pages reach these callbacks through the "client" object; onRendered reads the field, not
        // the local, so it does nothing after onDestroyView.
        // They run on the WebView's bridge thread, so each posts its work to the view's thread;
        // closing the first page of its graph (a game's own activity) closes the activity.
        binding.webView.addJavascriptInterface(
            WebViewCallbacks(
                onClose = {
                    view.post {
                        // Checks for a previous entry first instead of relying on what
                        // popBackStack returns.
                        if (findNavController().previousBackStackEntry != null) findNavController().popBackStack() else activity?.finish()
                    }
                },
                onRendered = { view.post { this.binding?.animation?.visibility = View.GONE } }
            ),
            "client"
        )
        // Overview mode with a wide viewport lays the page out at its own viewport width, zoomed
        // out to fit the screen.
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        // JavaScript must be on for pages to reach the "client" bridge.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = FragmentWebViewClient(this)
        binding.webView.webChromeClient = WebViewFragmentChromeClient(this)

        binding.container.fitsSystemWindows = args?.fitStatusBar.isTrueValue()
        binding.toolbar.visibility = if (args?.isSharable.isNotFalse()) View.VISIBLE else View.GONE

        // With the graph, only its start destination counts as top level; the lambda is the
        // navigate-up fallback, and returning false reports that up was not handled.
        binding.toolbar.setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph) {
            return@AppBarConfiguration false
        })

        repeatWhenResumed(viewModel.uiState, WebViewFragmentStateCollector(this))

        // Tied to viewLifecycleOwner, so the callback is removed with the view; inside it,
        // this@WebViewFragment is needed because plain this is the callback.
        activity?.onBackPressedDispatcher?.addCallback(
            owner = viewLifecycleOwner
        ) {
            // Check if we can navigate back inside the WebView
            if (this@WebViewFragment.binding?.webView?.canGoBack().isTrue()) {
                this@WebViewFragment.binding?.webView?.goBack()
            } else {
                // popBackStack returns false when nothing could be popped, and only then does the
                // activity finish.
                if (!findNavController().popBackStack()) activity?.finish()
            }
        }

        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            // Only the share item is consumed; without a context nothing is shared, but the click
            // still counts as handled.
            if (menuItem.itemId != R.id.mShare) return@setOnMenuItemClickListener false
            // Both link and description are null when args is absent, and shareText receives them
            // as they are.
            context?.shareText(args?.link, args?.description?.resolve(context))
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the bridge and back callbacks that read the field stop acting on
        // this view.
        binding = null
    }

    companion object {
        /**
         * The bundle key under which args are read.
         */
        private const val EXTRA_ARGS = "args"
        /**
         * Kept in the companion, so it can be read without a fragment instance.
         */
        val allowedDomains = listOf(
            "appstore.example", "carrier.example", "appstore-am.example", "carrier-corp.example"
        )
    }
}
