/*
 * Bundles three callbacks that share one target. They are a database step that clears dropped
 * event records and stamps the metrics upload time, a success continuation that applies remote
 * config once two reads finish, and a consumer chosen by kind.
 */
package app.support

import android.database.sqlite.SQLiteDatabase

import callback.Consumer

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import remoteconfig.RemoteConfigContinuation
import remoteconfig.RemoteConfigFetcher

import ru.telvolin.paysdk.presentation.topup.TopUpLewisStatusPayFragmentViewModelImpl
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance

/**
 * Callback shared by several call sites; [kind] selects what [accept] does.
 */
@Suppress("UNCHECKED_CAST")
class MetricsResetHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    EventStore.DbFunction<Any, Any?>, SuccessContinuation<Void?, Boolean>, Consumer {

    /**
     * Deletes all dropped-event rows, then writes the current clock time into every global state
     * row, so the counters restart from the recorded time.
     */
    override fun apply(input: Any): Any? {
        val store = target as EventStore
        val result = input as SQLiteDatabase
        result.compileStatement("DELETE FROM log_event_dropped").execute()
        result
            .compileStatement(
                "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
            )
            .execute()
        return null
    }

    /**
     * Ignores its input. whenAllComplete finishes when both reads end, even if one fails, and
     * RemoteConfigContinuation then runs on the fetcher's executor with both tasks to inspect.
     */
    override fun then(i: Void?): Task<Boolean> {
        val fetcher = target as RemoteConfigFetcher
        val applyConfigTask = fetcher.fetchedConfigs.get()
        val applyFrcSettingsTask = fetcher.activatedConfigs.get()
        return Tasks.whenAllComplete(applyConfigTask, applyFrcSettingsTask)
            .continueWithTask(
                fetcher.executor,
                RemoteConfigContinuation(fetcher, applyConfigTask, applyFrcSettingsTask)
            )
    }

    /**
     * Kind 2 forwards the value to a function; any other kind treats it as a PaymentToolBalance
     * for the top-up view model's balance check.
     */
    override fun accept(i: Any) {
        when (kind) {
            2 -> {
                val function = target as (Any?) -> Any?
                function.invoke(i)
            }
            else -> {
                val viewModel = target as TopUpLewisStatusPayFragmentViewModelImpl
                val balance = i as PaymentToolBalance
                TopUpLewisStatusPayFragmentViewModelImpl.onBalanceChecked(viewModel, balance)
            }
        }
    }
}
