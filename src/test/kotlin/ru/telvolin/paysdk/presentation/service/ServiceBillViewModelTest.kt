package ru.telvolin.paysdk.presentation.service

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The bill screen looks services up only for a bill of a known length; a refused lookup shows the error screen. */
@RunWith(RobolectricTestRunner::class)
class ServiceBillViewModelTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "sb1", shown)

    private fun viewModel(): ServiceBillViewModel {
        val sdk = MTSPaySdk.getInstance()
        val factory = ServiceBillViewModelFactory(
            SimpleServicesUseCaseImpl(sdk.shareDataRepository, sdk.getRepository()),
            sdk.getUseCase(),
            RefillServiceInfoUseCaseImpl(sdk.shareDataRepository),
            sdk.getMetricPushEvent(),
        )
        return ViewModelProvider(store, factory)[ServiceBillFragmentViewModelImpl::class.java]
    }

    @Test
    fun aBillOfUnknownLengthIsNotLookedUpAndARefusedLookupShowsTheErrorScreen() {
        val viewModel = viewModel()
        var services: PaymentSimpleServices? = null
        var complete: Boolean? = null
        var busy: Boolean? = null
        var error: MTSPayError? = null
        var errorScreen: Boolean? = null
        viewModel.recentEvent.observeForever { services = it }
        viewModel.loadingEvent.observeForever { complete = it }
        viewModel.resultEvent.observeForever { busy = it }
        viewModel.progressEvent.observeForever { error = it }
        viewModel.contactsEvent.observeForever { errorScreen = it }

        viewModel.onQueryChanged("1234567890")
        assertEquals(false, complete)
        assertEquals(emptyList<Any>(), services!!.services)
        assertNull(busy)

        viewModel.onQueryChanged("123456789")
        assertEquals(true, complete)
        idleMainUntil { error != null && busy == false }
        assertTrue(!error!!.errorIsFatal)
        assertEquals(true, errorScreen)
        assertEquals(emptyList<String>(), shown)
    }
}
