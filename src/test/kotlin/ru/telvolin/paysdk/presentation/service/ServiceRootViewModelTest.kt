package ru.telvolin.paysdk.presentation.service

import androidx.lifecycle.ViewModelProvider
import app.account.AccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions
import ru.telvolin.paysdk.domain.usecase.RefillAccountsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdk.presentation.service.model.AccountVHType
import testing.PaySdkTest
import testing.startPaySdk

/** The refill's account list: without a payer profile it offers a phone and a bill row, each opening its entry screen. */
@RunWith(RobolectricTestRunner::class)
class ServiceRootViewModelTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "sr1", shown)

    private fun viewModel(): ServiceSelectViewModel {
        val sdk = MTSPaySdk.getInstance()
        val factory = ServiceRootViewModelFactory(
            RefillAccountsUseCaseImpl(sdk.shareDataRepository),
            SimpleServicesUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            sdk.getUseCase(),
            RefillServiceInfoUseCaseImpl(sdk.shareDataRepository),
            sdk.getMetricPushEvent(),
        )
        return ViewModelProvider(store, factory)[ServiceRootFragmentViewModelImpl::class.java]
    }

    @Test
    fun phoneAndBillRowsOpenTheirScreensAndClearTheChosenService() {
        val viewModel = viewModel()
        var accounts: List<AccountViewModel>? = null
        viewModel.payEvent.observeForever { accounts = it }
        viewModel.onStart()
        assertEquals(listOf(AccountVHType.PHONE, AccountVHType.BILL), accounts!!.map { it.type })

        state.setRefillOptions(MTSPayRefillServiceOptions(phone = "9001112233"))
        viewModel.onItemSelected(accounts!![0])
        assertNull(state.sharedData.refillServiceOptions!!.phone)
        viewModel.onItemSelected(accounts!![1])
        assertEquals(listOf("contacts", "bill"), shown)
    }
}
