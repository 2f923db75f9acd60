package ru.telvolin.paysdk.presentation.init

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
import ru.telvolin.paysdk.domain.usecase.SessionInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SharedMetricsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleInitRefillUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdk.presentation.init.model.InitFragmentProgress
import ru.telvolin.paysdk.presentation.init.model.InitFragmentProgressType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The SDK's first screen: its view model starts the session given in the init options against the payment stand-in. */
@RunWith(RobolectricTestRunner::class)
class SimpleInitViewModelTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "in1", shown)

    private fun viewModel(): SimpleInitFragmentViewModel {
        val sdk = MTSPaySdk.getInstance()
        val state = sdk.shareDataRepository
        val factory = SimpleInitViewModelFactory(
            SimpleInitRefillUseCaseImpl(state, sdk.getRepository()),
            SimpleServicesUseCaseImpl(state, sdk.getRepository()),
            SessionInfoUseCaseImpl(state, sdk.getRepository()),
            state,
            sdk.getUseCase(),
            RefillServiceInfoUseCaseImpl(state),
            sdk.getMetricPushEvent(),
            SharedMetricsUseCaseImpl(sdk.getMetricPushEvent(), state),
        )
        return ViewModelProvider(store, factory)[SimpleInitFragmentViewModelImpl::class.java]
    }

    @Test
    fun sessionStartsAndTheScreenIsToldItIsReady() {
        val viewModel = viewModel()
        var ready: Boolean? = null
        var progress: InitFragmentProgress? = null
        viewModel.readyEvent.observeForever { ready = it }
        viewModel.progressEvent.observeForever { progress = it }
        viewModel.initPresetService()
        idleMainUntil { ready != null }
        assertEquals(true, ready)
        assertEquals(InitFragmentProgress(true, InitFragmentProgressType.LOAD_SESSION), progress)
        assertNull(state.getError())
    }

    @Test
    fun aFailedSessionShowsTheErrorViewAndEndsTheProgress() {
        MTSPaySdk.setEnvironment(NetworkConfig.StageNetworkConfig("http://127.0.0.1:1/"))
        val viewModel = viewModel()
        var error: MTSPayError? = null
        var errorShown: Boolean? = null
        var progress: InitFragmentProgress? = null
        viewModel.errorEvent.observeForever { error = it }
        viewModel.loadingEvent.observeForever { errorShown = it }
        viewModel.progressEvent.observeForever { progress = it }
        viewModel.initPresetService()
        idleMainUntil { error != null }
        assertTrue(error != null && !error!!.errorIsFatal)
        assertEquals(true, errorShown)
        assertEquals(InitFragmentProgress(false, InitFragmentProgressType.LOAD_SESSION), progress)
        assertEquals(emptyList<String>(), shown)
    }
}
