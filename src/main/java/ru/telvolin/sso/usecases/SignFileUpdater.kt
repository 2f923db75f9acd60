/*
 * Refreshes the locally stored sign hashes from a payload source on the executor. invoke only
 * queues updateSigns and returns at once. The download comes back as a Result: success replaces
 * the stored list, while failure is only logged and leaves stored data untouched.
 */
package ru.telvolin.sso.usecases

import java.util.concurrent.ExecutorService
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.api.PayloadProvider
import ru.telvolin.sso.data.local.LocalStorageApi
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class SignFileUpdater(
    private val sha256SignApi: PayloadProvider,
    private val dataSource: LocalStorageApi,
    private val executor: ExecutorService
) : VoidAction {

    override fun invoke() {
        executor.execute(::updateSigns)
    }

    private fun updateSigns() {
        sha256SignApi.getPayload().fold(
            onSuccess = { hashes ->
                SSOAccountDependencies.logger?.log(
                    SSOLog.Debug("[UpdateSignsUseCase] received ${hashes.size} records", SSOLogCategory.WORKER)
                )
                if (hashes.isNotEmpty()) {
                    // Clearing happens only for a non-empty response, so an empty payload keeps
                    // the old hashes. Null and empty entries are dropped after clearing, so a
                    // response holding only such entries leaves an empty store.
                    dataSource.clear()
                    dataSource.save(hashes.filterNotNull().filter { it.isNotEmpty() })
                    SSOAccountDependencies.logger?.log(
                        SSOLog.Debug("[UpdateSignsUseCase] updated", SSOLogCategory.WORKER)
                    )
                }
            },
            onFailure = { error ->
                SSOAccountDependencies.logger?.log(
                    SSOLog.Error("[UpdateSignsUseCase] Error on download sign file: ${error.message}", SSOLogCategory.WORKER, error)
                )
            }
        )
    }
}
