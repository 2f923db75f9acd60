/*
 * Hosts the main screen. It installs the splash screen on Android 12 and later, sets the layout,
 * feeds the view model's install updates and navigation events to their collectors, and routes
 * incoming intents. Intents with an https link on a known host whose first path segment is "dl",
 * and market links opened with ACTION_VIEW, go straight to the view model. Any other intent is
 * first resolved through Firebase Dynamic Links. Auto-install is allowed and notifications are
 * subscribed only between onResume and onPause.
 */
package ru.jalnotro.feature.main.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import hosts.DeeplinkHosts
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumedScoped
import ru.jalnotro.views.presentation.views.msg.MsgBar

class MainActivity : MainActivityBase() {

    val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The framework splashScreen property and its exit listener need API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
            splashScreen.setOnExitAnimationListener(SplashExitListener())
        }

        setContentView(R.layout.activity_main)

        // This collection lives as long as lifecycleScope, until the activity is destroyed, and
        // does not stop on pause.
        lifecycleScope.launch {
            viewModel.updateState.collect(InstallStateCollector(this@MainActivity))
        }

        // Only on a fresh start, so recreation after a configuration change does not handle the
        // launch intent again.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        viewModel.notificationEventsFlow.repeatWhenResumedScoped(NavigationEventCollector(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed only for recreation, so the
        // analytics session survives a rotation.
        if (isFinishing) {
            viewModel.exitAppUseCase.analyticsSessionManager.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: these two steps undo what onResume turns on.
        viewModel.allowAutoInstallUseCase.repository.allowAutoInstall = false
        viewModel.appNotificationManager.stop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.allowAutoInstallUseCase.repository.allowAutoInstall = true
        viewModel.appNotificationManager.subscribe()
    }

    fun showMessage(msg: String?) {
        // The `!!` throws if neither root view exists.
        val root: View = findViewById<View>(R.id.lContentRoot) ?: findViewById<View>(android.R.id.content)!!
        val msgBar = MsgBar.createOrNull(root)
        msgBar?.let { msgBar.msgBarView.setText(msg); it.show() }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        val isHttpsDeeplink = intent?.data?.scheme?.equals("https", ignoreCase = true) == true &&
                intent?.data?.authority?.lowercase() in DeeplinkHosts.hosts &&
                intent?.data?.pathSegments?.firstOrNull().equals("dl", ignoreCase = true)

        val isMarketDeeplink = intent?.data?.scheme?.equals("market", ignoreCase = true) == true &&
                intent?.action == Intent.ACTION_VIEW

        val marketUri = if (isHttpsDeeplink || isMarketDeeplink) intent?.data?.toString() else null

        if (marketUri != null) {
            // Both calls get the same parsed URI, and the return skips the Firebase lookup.
            viewModel.handleDeepLink(Uri.parse(marketUri))
            viewModel.handleNotificationResult(intent, Uri.parse(marketUri))
            return
        }

        // Listeners registered with the activity are removed when it stops.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this, TaskSuccessListener { data ->
                val deepLink = data?.link
                if (deepLink != null) {
                    viewModel.handleDeepLink(deepLink)
                }
                // Runs even when no link was resolved, passing null.
                viewModel.handleNotificationResult(intent, data?.link)
            })
            .addOnFailureListener(this, DynamicLinkFailureListener(this, intent))
    }
}
