/*
 * Hosts the mini payment widget screen. It copies the widget options from the launch intent into
 * the SDK's shared repository and points the SDK session at a fragment navigator that uses this
 * activity's fragment manager. On a fresh launch it opens the widget start screen. Across
 * recreation it saves the current fragment tag and the shared data in the state bundle, then
 * restores both before navigation is rebuilt, so the router resumes on the screen that was
 * showing.
 */
package ru.telvolin.paysdk.presentation.widget

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.payment.navigation.PaySdkFragmentNavigator
import app.payment.navigation.PaySdkRouter
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.SdkViewModel
import ru.telvolin.paysdk.SdkViewModelFactory
import ru.telvolin.paysdk.SharedDataHolder
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdk.presentation.model.internal.InternalInitOptions
import ru.telvolin.paysdk.presentation.model.internal.SharedData

class MTSPaySdkMiniWidgetActivity : BaseActivity() {

    /**
     * Tag of the screen shown when the activity was last saved; null means a first launch, which
     * makes onCreate open the widget start screen.
     */
    var fragmentTag: String? = null
    lateinit var sharedViewModel: SharedDataHolder

    /**
     * Replaces MTSPaySdk.session with a new router on every call, so it must run after fragmentTag
     * is set; onCreate and onConfigurationChanged both depend on that order.
     */
    fun setupNavigation() {
        MTSPaySdk.getInstance()
        MTSPaySdk.session = PaySdkRouter(
            navigationController = PaySdkFragmentNavigator(supportFragmentManager, fragmentTag),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_sdk_refill_activity)
        // Options arrive only on the launching intent; when the extra is absent, the repository
        // keeps the options it already holds.
        val extraOptions = intent.extras?.get("payMiniWidgetOptions")
        if (extraOptions != null) {
            val options = extraOptions as InternalInitOptions
            MTSPaySdk.getInstance()
            MTSPaySdk.paySdkShareDataRepository.value.internalInitOptions = options
            MTSPaySdk.getInstance()
            MTSPaySdk.getInstance()
            MTSPaySdk.useCase = ShareDataEventHandler(MTSPaySdk.getInstance().shareDataRepository)
        }
        fragmentTag = savedInstanceState?.getString("fragmentTag")
        val sharedData = savedInstanceState?.getSerializable("sharedData")
        if (intent.data != null) {
            finish()
            return
        }

        val viewModelFactory = SdkViewModelFactory()
        sharedViewModel = ViewModelProvider(this, viewModelFactory)[SdkViewModel::class.java]
        sharedData?.let { sharedViewModel.setSharedData(it as SharedData) }

        findViewById<View>(R.id.paySdkUiContainer) as ConstraintLayout

        setupNavigation()
        // если fragmentTag == null, значит пришел первый запуск Активити
        if (fragmentTag == null) {
            MTSPaySdk.getInstance()
            MTSPaySdk.getInstance().getSession().showWidgetInit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MTSPaySdk.getInstance()
        fragmentTag = MTSPaySdk.getInstance().getSession().currentTag
        setupNavigation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        MTSPaySdk.getInstance()
        // The tag comes from the live session rather than fragmentTag, so it reflects navigation
        // done after onCreate.
        outState.putString("fragmentTag", MTSPaySdk.getInstance().getSession().currentTag)
        outState.putSerializable("sharedData", sharedViewModel.sharedData)
        super.onSaveInstanceState(outState)
    }
}
