/*
 * Adapts one target object to three callback interfaces by casting it at call time. The target is
 * a fragment-result lambda, a one-argument consumer lambda, or a view model whose timer gets
 * stopped.
 */
package ru.jalnotro.views.utils.extensions

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.presentation.topup.TopUpLewisStatusPayFragmentViewModelImpl

class ListenerAdapter(
    @JvmField
    val target: Any
) : FragmentResultListener, Consumer<Any?>, Action {

    /**
     * Each method assumes target has the matching type and throws ClassCastException otherwise.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        (target as (String, Bundle) -> Unit).invoke(requestKey, bundle)
    }

    override fun accept(it: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(it)
    }

    /**
     * Marks the timer cancelled before cancelling it, then clears the field, so a later run finds
     * null and does nothing.
     */
    override fun run() {
        with(target as TopUpLewisStatusPayFragmentViewModelImpl) {
            timer?.let {
                it.cancelled = true
                it.cancel()
            }
            timer = null
        }
    }

}
