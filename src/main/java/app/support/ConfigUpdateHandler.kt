/*
 * Routes callbacks from several unrelated interfaces into one object whose target is cast to
 * whatever each callback needs. The callbacks are a database row reader that groups cursor rows
 * into a map of sets, a consumer that forwards values to a function or a payment view model, a
 * fragment result listener that selects a bottom navigation item, and a task continuation that
 * refreshes remote config state after a task completes. Each method assumes target has the
 * matching type, and a wrong pairing fails with ClassCastException at the cast.
 */
package app.support

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.fragment.app.n0_2

import callback.Consumer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.internal.b_2

import org.json.JSONException

import payment.process.PaymentProcessData

import remoteconfig.RemoteConfigFetcher

import ru.jalnotro.main.common.presentation.entity.HomeNavigation
import ru.jalnotro.main.feature.home.presentation.HomeFragment
import ru.jalnotro.main.feature.home.presentation.HomeNavigationReader
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl
import ru.telvolin.paysdk.presentation.topup.TopUpLewisStatusPayFragmentViewModelImpl
import ru.telvolin.paysdkcore.domain.model.promo.CardIssue

import java.util.HashSet

/**
 * Callback shared by several call sites; [kind] selects what [accept] does.
 */
@Suppress("UNCHECKED_CAST")
class ConfigUpdateHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    EventStore.DbFunction<Any, Any?>, Continuation<b_2, Boolean>, n0_2, Consumer {

    /**
     * Reads every remaining cursor row: column 0 is the grouping key, and columns 1 and 2 form an
     * Entry. For example, rows (5,"a","b") and (5,"c","d") put two entries under key 5, and the
     * HashSet keeps one copy of entries that compare equal. Results land in target's map, and the
     * return value is always null.
     */
    override fun apply(input: Any): Any? {
        val entriesByIndex = target as MutableMap<Long, MutableSet<EventStore.Entry>>
        val result = input as Cursor
        while (result.moveToNext()) {
            val index = result.getLong(0)
            val setList = entriesByIndex.getOrPut(index) { HashSet() }
            setList.add(
                EventStore.Entry(
                    result.getString(1),
                    result.getString(2)
                )
            )
        }
        return null
    }

    /**
     * Kind 3 passes the value to a function, and kind 4 stores the structure of a CardIssue as the
     * pay view model's promo value. Every other kind hands PaymentProcessData to the top-up view
     * model's response handler.
     */
    override fun accept(i: Any) {
        when (kind) {
            3 -> {
                val function = target as (Any?) -> Any?
                function.invoke(i)
            }
            4 -> {
                val viewModel = target as PayFragmentViewModelImpl
                val issue = i as CardIssue
                viewModel.promo.value = issue.structure
            }
            else -> {
                val viewModel = target as TopUpLewisStatusPayFragmentViewModelImpl
                val data = i as PaymentProcessData
                TopUpLewisStatusPayFragmentViewModelImpl.handlePaymentResponse(viewModel, data)
            }
        }
    }

    /**
     * The navigation target comes from the result bundle; if it is absent or not a
     * HomeNavigation.Screen, the method returns without touching the UI.
     */
    override fun a(result: Bundle, requestKey: String) {
        val fragment = target as HomeFragment
        // From API 33 the typed read goes through HomeNavigationReader. Older releases use the
        // untyped getParcelable with the same key and keep the value only when it is a Screen.
        val destinationId = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            HomeNavigationReader.getNavigationScreen(result)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE_SCREEN").takeIf { it is HomeNavigation.Screen }
        } as HomeNavigation.Screen?)?.navigationId ?: return

        // If binding or bottomNavigation is null, the selection is skipped.
        fragment.binding?.bottomNavigation?.apply {
            selectedItemId = destinationId
        }
    }

    /**
     * Returns the task's success flag unchanged. The cache reset and experiment update run only on
     * success, and parse or ABT failures are logged without changing the result.
     */
    override fun then(task: Task<b_2>): Boolean {
        val fetcher = target as RemoteConfigFetcher
        val isSuccessful = task.isSuccessful
        if (isSuccessful) {
            val fetchedConfigs = fetcher.fetchedConfigs
            // The cached task is replaced while holding the fetchedConfigs lock, so code
            // synchronizing on the same object sees the swap as one step.
            synchronized(fetchedConfigs) {
                fetchedConfigs.cachedTask = Tasks.forResult(null)
            }
            fetchedConfigs.storage.clear()
            val fetchedConfigsTask = task.result
            // A null result is logged as an error and leaves the experiments as they were.
            if (fetchedConfigsTask != null) {
                val abt = fetchedConfigsTask.d
                fetcher.abTesting?.let { listener ->
                    try {
                        listener.replaceExperiments(RemoteConfigFetcher.toExperimentMaps(abt))
                    } catch (ex: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", ex)
                    } catch (ex: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex)
                    }
                }
            } else Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
        }
        return isSuccessful
    }
}
