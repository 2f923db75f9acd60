/*
 * Hosts the card-scanning screen as a tab pager whose pages are picked when the view is created,
 * from what the device supports: a camera page when the camera card reader check passes and an NFC
 * page when a default NFC adapter exists. The presenter comes from ScanCardViewModelFactory in
 * onCreate and is registered as a lifecycle observer. onViewCreated then wires the title bar and
 * the back callback to its startScan and stopScan methods.
 */
package ru.telvolin.paysdk.presentation.scan

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import scan.pager.ScanScreenPagerAdapter
import ru.jalnotro.R
import ru.jalnotro.main.feature.wave.video.presentation.DeferredActionRunnable
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.ScanTabConfigurator
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.scan.model.ScanCardScreenType
import ru.telvolin.paysdkuikit.ext.hideKeyboard
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.CenteredTitleType
import pay.presentation.util.isCameraCardReaderAvailable

internal class ScanCardRootFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_scan_card_root) {

    private lateinit var viewModel: ScanCallbacks
    private lateinit var titleView: PaySdkUIKitViewTitle
    internal lateinit var tableLayout: TabLayout
    internal lateinit var simpleViewPager: ViewPager2
    internal lateinit var simpleAdapter: ScanScreenPagerAdapter

    override fun getScreenMode(): MTSPayScreenMode {
        return MTSPayScreenMode.TOP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is typed as ScanCallbacks, but ScanPresenter is requested so that the factory
        // accepts the class; the same instance is cast back below to be added as a lifecycle
        // observer.
        viewModel = ViewModelProvider(this, ScanCardViewModelFactory()).get(ScanPresenter::class.java)
        lifecycle.addObserver(viewModel as ScanPresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        /* Конфигурация view отображения */
        tableLayout = view.findViewById(R.id.paySdkMtsPayUiTabSimpleInit)
        simpleViewPager = view.findViewById<ViewPager2>(R.id.paySdkMtsPayUiSimpleViewPager2).apply {
            // The pager's first child is taken to be its inner RecyclerView so its over-scroll
            // glow can be turned off; the count check avoids calling getChildAt on an empty group.
            if (childCount > 0) {
                (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        val paymentsConsents = arrayListOf<ScanCardScreenType>()
        val context: Context = requireContext()
        if (context.isCameraCardReaderAvailable()) {
            paymentsConsents.add(ScanCardScreenType.CAMERA)
        }
        // A missing adapter and an UnsupportedOperationException are both treated as no NFC, so
        // the NFC page is left out.
        if (try {
                NfcAdapter.getDefaultAdapter(requireContext()) != null
            } catch (e: UnsupportedOperationException) {
                false
            }
        ) {
            paymentsConsents.add(ScanCardScreenType.NFC)
        }
        // The tab strip is shown only when both pages exist; with camera only, size is 1 and the
        // tabs are hidden.
        tableLayout.setVisible(paymentsConsents.size > 1)
        // Pages follow list order, so camera comes before NFC when both are present.
        simpleAdapter = ScanScreenPagerAdapter(this, paymentsConsents)
        simpleViewPager.adapter = simpleAdapter
        TabLayoutMediator(tableLayout, simpleViewPager, ScanTabConfigurator(this, 3)).attach()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        titleView.onClosePressed = {
            viewModel.startScan()
            requireActivity().finish()
        }
        titleView.setTitleType(CenteredTitleType(R.string.pay_sdk_mts_pay_title_scan_fragment))
        titleView.onBackPressed = {
            viewModel.startScan()
        }
        // This replaces the close handler set above, so closing finishes the activity and then
        // calls stopScan.
        titleView.onClosePressed = {
            requireActivity().finish()
            viewModel.stopScan()
        }
        simpleViewPager.post(DeferredActionRunnable(this, 1))
    }

    override fun onResume() {
        super.onResume()
        requireView().hideKeyboard()
    }

    /**
     * System back calls startScan, the same as the title bar's back button.
     */
    override fun onBackPressed() {
        viewModel.startScan()
    }

    private companion object {
        const val DEFAULT_STATE = 0
    }
}
