package ru.jalnotro.main.feature.standselector.presentation

import android.os.Looper
import app.config.ApiEnvironment
import app.stand.StandSelection
import app.storage.api.Resettable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mm.RestartAppUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.data.storage.StandSetStorageImpl
import ru.jalnotro.storage.domain.usecase.InitialDataStorageHolder
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.storage.domain.usecase.stand.StandSetHolder
import usecase.LogoutUseCase

/** The stand selector shows the saved stand and saves a new one before logging out and restarting. */
@RunWith(RobolectricTestRunner::class)
class StandSelectorViewModelTest {

    private val store = RuntimeEnvironment.getApplication().standSetDataStore
    private val storage = StandSetStorageImpl(store)
    private val calls = mutableListOf<String>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    private fun viewModel() = StandSelectorViewModel(
        StandSetHolder(storage),
        GetStandSetUseCase(store),
        object : LogoutUseCase { override suspend fun logout() { calls += "logout" } },
        InitialDataStorageHolder(object : Resettable {
            override suspend fun reset() { calls += "reset" }
        }),
        object : RestartAppUseCase { override fun restartApp() { calls += "restart" } },
    )

    private fun events(vm: StandSelectorViewModel): List<StandSelection> {
        val seen = mutableListOf<StandSelection>()
        scope.launch { vm.eventFlow.collect { seen += it } }
        return seen
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun savedStandIsSelectedAndFillsTheForm() {
        runBlocking { storage.save(ApiEnvironment.DevEnvironment.instance) }
        val vm = viewModel()
        val seen = events(vm)

        awaitUntil { vm.state.value.selectedPosition == 1 && seen.isNotEmpty() }
        assertSame(ApiEnvironment.DevEnvironment.instance, (seen.first() as StandSelection.Selected).standSet)
        assertEquals(listOf("", "YOUR_DEV_CLIENT_ID", "YOUR_PROD_CLIENT_ID"), vm.state.value.clientIdSuggestions)

        vm.standSelected(2)
        awaitUntil { seen.any { (it as StandSelection.Selected).standSet === ApiEnvironment.ProdEnvironment.instance } }
        scope.cancel()
    }

    @Test
    fun saveStoresTheStandThenLogsOutAndRestarts() {
        val vm = viewModel()
        vm.saveClicked("http://10.0.2.2:8080", "local", "http://10.0.2.2:8080/sso", mockMtsPayResponse = true, fastAutoUpdate = false)

        awaitUntil { calls == listOf("logout", "restart") }
        val saved = runBlocking { GetStandSetUseCase(store)().first() }
        assertEquals("http://10.0.2.2:8080", saved.baseUrl)
        assertEquals("local", saved.clientId)
        assertEquals("http://10.0.2.2:8080/sso", saved.redirectWebSSOUrl)
        assertTrue(saved.isSandbox)
        scope.cancel()
    }

    @Test
    fun clearingInitialDataResetsStorageBeforeRestart() {
        val vm = viewModel()
        vm.clearInitialDataClicked()

        awaitUntil { calls == listOf("reset", "restart") }
        scope.cancel()
    }
}
