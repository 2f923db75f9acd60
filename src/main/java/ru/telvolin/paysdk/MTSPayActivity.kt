/*
 * Hosts the payment flow. It reads the MTSPayInitOptions passed in the intent, stores them in the
 * shared SDK state, points the process-wide session router at this activity's fragment manager and
 * opens the first screen. A shared view model sends it two kinds of events. Navigation events
 * reapply new options and restart at the first screen, and close events show a custom snackbar.
 * Lifecycle callbacks write background timing into MTSPaySdk.SdkController, and the current
 * fragment tag and shared data survive recreation through the saved state.
 */
package ru.telvolin.paysdk

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.payment.navigation.PaySdkFragmentNavigator
import app.payment.navigation.PaySdkRouter
import ru.jalnotro.R
import ru.telvolin.paymetric.MTSPayMetric
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdk.domain.usecase.MetricPushEventImpl
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.presentation.model.internal.SharedData
import ru.telvolin.paysdkuikit.PaySdkUiKitSnackbar
import ru.telvolin.paysdkuikit.SnackbarActionClickListener
import ru.telvolin.paysdkuikit.ext.dimenPx
import ru.telvolin.paysdkuikit.ext.setVisible
import store.SdkStore

internal class MTSPayActivity : AppCompatActivity() {

    /**
     * Holds the SharedData that is written to the saved state and restored in onCreate.
     */
    private lateinit var sharedViewModel: SharedDataHolder
    /**
     * Tag of the fragment to resume. It is null on a fresh start, and that null is what makes
     * onCreate open the first screen.
     */
    private var fragmentTag: String? = null
    private lateinit var mainContainer: ConstraintLayout

    /**
     * Replaces the process-wide session with a router bound to this activity's current fragment
     * manager, starting from fragmentTag; getSession() throws until this has run.
     */
    private fun initNavigator() {
        MTSPaySdk.SdkController.getInstance().apply {
            MTSPaySdk.session = PaySdkRouter(
                PaySdkFragmentNavigator(
                    supportFragmentManager,
                    fragmentTag
                )
            )
        }
    }

    /**
     * Stores the options in the shared repository and records the host app's package name and
     * version as appInfo, which also becomes the metric session id. The start-execution metric is
     * sent only while startAllowed is true, so it goes out once per start() or reset(). The use
     * case is rebuilt on every call.
     */
    private fun applyPayInitOptions(options: MTSPayInitOptions) {
        MTSPaySdk.SdkController.getInstance().apply {
            shareDataRepository.initOptions = options
            SdkStore.appInfo = "${this@MTSPayActivity.packageName} ${packageManager.getPackageInfo(applicationInfo.packageName, 0).versionName}"
            MTSPayMetric.sessionId = SdkStore.appInfo!!
            val token = options.refillOptions?.serviceToken
            if (MTSPaySdk.startAllowed) {
                (getMetricPushEvent() as MetricPushEventImpl).onMainActivityStartExecution(this@MTSPayActivity, token)
                MTSPaySdk.startAllowed = false
            }
            MTSPaySdk.useCase = ShareDataEventHandler(shareDataRepository)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_sdk_refill_activity)
        // Options are applied before the intent.data check below, so even a launch that finishes
        // at once updates the shared state.
        intent.extras?.let { extras ->
            extras["payOptions"]?.let { options ->
                applyPayInitOptions(options as MTSPayInitOptions)
            }
        }

        // Both values are non-null only when the activity is recreated after onSaveInstanceState.
        fragmentTag = savedInstanceState?.getString(KEY_FRAGMENT_TAG)
        val sharedData =
            savedInstanceState?.getSerializable(KEY_SHARED_DATA)

        // A launch carrying a data URI closes the activity before the view model, navigator or
        // observers are set up.
        if (intent.data != null) {
            finish()
            return
        }

        sharedViewModel =
            ViewModelProvider(this, SdkViewModelFactory())[SdkViewModel::class.java]
        sharedData?.let { sharedViewModel.setSharedData(it as SharedData) }

        mainContainer = findViewById(R.id.paySdkUiContainer)

        // Must run before showSimpleInit, which reads the session this creates.
        initNavigator()

        // A restored tag means the fragment manager already holds the screen, so only a fresh
        // start opens the first one.
        if (fragmentTag == null) {
            MTSPaySdk.SdkController.getInstance().getSession().showSimpleInit()
        }
        // Result reported when the user leaves before the flow sets its own
        with(Intent()) {
            putExtra("paySdkResultMessage", MTSPayResultMessage(MTSPayResultType.PAY_USER_CANCEL))
            setResult(399, this)
        }

        // Each event writes the new options back into the intent and reapplies them; a null event
        // skips that but still restarts at the first screen.
        sharedViewModel.navigationEvent.observe(this) {
            intent.putExtra("payOptions", it)
            it?.run {
                applyPayInitOptions(this)
            }
            MTSPaySdk.SdkController.getInstance().getSession().showSimpleInit()
        }

        sharedViewModel.closeEvent.observe(this) {
            // Only a true value shows the snackbar; false is ignored.
            if (it) {
                val context = mainContainer.context
                val bottomMargin = dimenPx(R.dimen.pay_sdk_uikit_snackbar_view_bottom_margin, context).toInt()
                val snackbar = PaySdkUiKitSnackbar(mainContainer, bottomMargin)
                val message = getString(R.string.pay_sdk_mts_pay_init_vpn_active_description)
                val actionText: String? = getString(R.string.pay_sdk_mts_pay_init_vpn_active_action_button)
                snackbar.prepare()
                snackbar.imageViewIcon.setVisible(true)
                // The divider and the action button are hidden together when the action text is
                // null or empty.
                snackbar.divider.setVisible(!actionText.isNullOrEmpty())
                snackbar.textViewAction.setVisible(!actionText.isNullOrEmpty())
                snackbar.snackbarContainer.background = snackbar.backgroundDrawable()
                snackbar.imageViewIcon.setImageDrawable(snackbar.iconDrawable())
                snackbar.textViewMessage.text = message
                snackbar.textViewAction.text = actionText
                snackbar.textViewAction.setOnClickListener(SnackbarActionClickListener(snackbar))
                // Strips the default padding, puts the custom content at index 0 and replaces only
                // the bottom margin, keeping the other three.
                snackbar.snackbarLayout?.let { layout ->
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackbar.contentView.rootView, 0)
                    val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, snackbar.bottomMargin)
                    layout.layoutParams = params
                }
                snackbar.materialSnackbar?.let { materialSnackbar ->
                    materialSnackbar.view.setBackgroundColor(Color.TRANSPARENT)
                    materialSnackbar.show()
                }
            }
        }
    }

    /**
     * Clears the pause bookkeeping set by onStop, first folding the elapsed gap into
     * maxSessionDuration; the flags and stopTime are reset in every case.
     */
    override fun onStart() {
        super.onStart()
        with(MTSPaySdk.SdkController) {
            getInstance()
            // Keep the longest time spent in background
            if (paused) {
                val currentTime = System.currentTimeMillis()
                stopTime?.let { stop ->
                    val timeDiff = currentTime - stop
                    // Example: stopTime 10,000 and now 13,500 give a gap of 3,500, so a stored
                    // 2,000 becomes 3,500 while a stored 5,000 stays, and a null value simply
                    // takes 3,500.
                    maxSessionDuration?.let {
                        if (timeDiff > it) {
                            maxSessionDuration = timeDiff
                        }
                    } ?: run {
                        maxSessionDuration = timeDiff
                    }
                }
            }
            stopped = false
            paused = false
            stopTime = null
        }
    }

    /**
     * Records when the activity left the foreground, only if no pause is already open, so repeated
     * onStop calls keep the earliest stop time.
     */
    override fun onStop() {
        super.onStop()
        with(MTSPaySdk.SdkController) {
            getInstance()
            if (!stopped && !paused) {
                paused = true
                stopTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Runs when the activity handles a configuration change itself; the router is rebuilt from the
     * tag currently shown so navigation continues from that screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fragmentTag = MTSPaySdk.SdkController.getInstance().getSession().currentTag
        initNavigator()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Stores the current tag and shared data under the keys onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        MTSPaySdk.SdkController.getInstance().apply {
            outState.putString(KEY_FRAGMENT_TAG, getSession().currentTag)
            outState.putSerializable(KEY_SHARED_DATA, sharedViewModel.getSharedData())
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_SHARED_DATA = "sharedData"
        private const val KEY_FRAGMENT_TAG = "fragmentTag"
    }
}
