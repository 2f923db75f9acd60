/*
 * Turns a fragment result that carries a Deeplink into navigation through HomeFragment's view
 * model. As a Runnable, it also resets a progress LiveData that it reaches on its target through
 * reflection.
 */
package ru.jalnotro.main.feature.home.presentation

import java.lang.Runnable as Action
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import androidx.lifecycle.MutableLiveData

class DeeplinkResultListener(val target: Any) : FragmentResultListener, Action {

    override fun run() {
        // Calls a no-argument progressEvent method, found by reflection on the target's runtime
        // class, and sets the LiveData it returns to false.
        val finishLiveData = target.javaClass.getMethod("progressEvent").invoke(target) as MutableLiveData<Boolean>
        finishLiveData.value = false
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        val fragment = target as HomeFragment
        // From API 33 the typed getParcelable overload is used. Older releases read an untyped
        // Parcelable and use a safe cast, so a value of another type becomes null.
        val deeplink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("deeplink", Deeplink::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("deeplink") as? Deeplink
        }
        // A missing or wrongly typed deeplink is ignored without navigating.
        if (deeplink != null) {
            fragment.viewModel.navigateByDeeplink(deeplink)
        }
    }
}
