/*
 * Shows web content in a dialog sized to two thirds of the display height, with a loader and a
 * warning view next to the WebView. onViewCreated looks up the three views and builds the binding.
 * It then configures the WebView with JavaScript, a wide viewport, optional algorithmic darkening,
 * a JavaScript bridge and custom clients, and starts collecting the view model's state and
 * link-event flows. The view model is told when the screen wakes and when the warning's refresh is
 * tapped, and the bridge can dismiss the dialog or clear the warning. binding exists only between
 * onViewCreated and onDestroyView, so every reader must handle null.
 */
package ru.jalnotro.main.feature.webview.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import webview.bridge.WebViewCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WebScreenBinding
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.collectFlow
import ru.jalnotro.views.presentation.views.warning.WarningView
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import app.ui.observeScreenWake
import app.util.isTrue

@AndroidEntryPoint
class WebViewDialog : HiltWebViewDialog(R.layout.dialog_webview) {

    /**
     * Set only after all three views are found, and cleared in onDestroyView, so it is null
     * whenever no view exists.
     */
    var binding: WebScreenBinding? = null

    val viewModel: WebViewViewModel by viewModels()

    /**
     * Null when the hosting dialog is not a BottomSheetDialog; the peek-height setup is then
     * skipped.
     */
    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel.onShow runs from the callback passed to observeScreenWake, which is tied to
        // this dialog's context.
        observeScreenWake(context) {
            viewModel.onShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout views; a missing required view fails with its resource name
        var missingId = R.id.lavLoader
        val lavLoader = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lavLoader) as LottieAnimationView?
        if (lavLoader != null) {
            missingId = R.id.wContent
            val webView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wContent) as WebView?
            if (webView != null) {
                missingId = R.id.wvContent
                val wvContent = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wvContent) as WarningView?
                if (wvContent != null) {
                    // The root view must be a ConstraintLayout; any other root type fails this
                    // cast.
                    val viewBinding = WebScreenBinding(view as ConstraintLayout, lavLoader, webView, wvContent)

                    wvContent.setOnRefreshClickListener {
                        // The warning's refresh button asks the view model for a debounced reload
                        // of the link.
                        viewModel.debounceLoadLink()
                    }
                    this.binding = viewBinding

                    webView.run {
                        setBackgroundColor(Color.TRANSPARENT)
                        // Touch, page and chrome events go to helper objects that each receive
                        // this dialog.
                        setOnTouchListener(WebViewDialogTouchListener(this@WebViewDialog))
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.javaScriptEnabled = true
                        // Darkening of page content is allowed only when the installed WebView
                        // reports the feature; the compat converter exposes that setting on the
                        // platform settings object.
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                            val webSettings = settings
                            if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupported()) {
                                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                            }
                            WebViewGlueCommunicator.getCompatConverter().convertSettings(webSettings)
                                .setAlgorithmicDarkeningAllowed(true)
                        }
                        // Pages can call the object exposed as "client": one callback dismisses
                        // this dialog, and the other clears the warning through the view model.
                        addJavascriptInterface(WebViewCallbacks({ dismiss() }, { viewModel.clearWarning() }), "client")
                        webViewClient = DialogWebViewClient(this@WebViewDialog)
                        webChromeClient = WebViewDialogChromeClient(this@WebViewDialog)
                    }

                    this.binding?.root?.let { root ->
                        root.updateLayoutParams {
                            val size = root.resources.displayMetrics.heightPixels
                            // Sheet height is two thirds of the display height, truncated to an
                            // int: 2400 px gives 1584 px.
                            height = (size * 0.66).toInt()
                        }
                    }

                    // Peek height uses the same 66% value as the layout height, so the collapsed
                    // sheet shows the whole layout.
                    bottomSheetBehavior?.setPeekHeight((resources.displayMetrics.heightPixels * 0.66).toInt())

                    // Collection starts only after binding and the WebView are configured, because
                    // both collectors receive this dialog.
                    collectFlow(viewModel.uiState, WebViewStateCollector(this))
                    collectFlow(viewModel.linkEventFlow, WebViewEventCollector(this))

                    (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                        // Back first walks the WebView history and pops this destination once none
                        // is left; the callback is registered with viewLifecycleOwner, so it goes
                        // away with the view.
                        if (binding?.webView?.canGoBack().isTrue()) {
                            binding?.webView?.goBack()
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                    return
                }
            }
        }
        // missingId holds the first lookup that returned null: if wContent is absent, its resource
        // name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that none outlive the destroyed view.
        binding = null
    }
}
