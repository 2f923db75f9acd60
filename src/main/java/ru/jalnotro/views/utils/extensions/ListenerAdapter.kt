package ru.jalnotro.views.utils.extensions

import android.os.Bundle
import androidx.fragment.app.n0_2
import ru.telvolin.paysdk.presentation.topup.TopUpLewisStatusPayFragmentViewModelImpl

class ListenerAdapter(
    @JvmField
    val target: Any
) : n0_2, ai.b_2<Any?>, ai.a_2 {

    /**
     * The interface hands over (bundle, key), but the wrapped block takes (key, bundle). Each
     * method assumes target has the matching type and throws ClassCastException otherwise.
     */
    override fun a(bundle: Bundle, requestKey: String) {
        @Suppress("UNCHECKED_CAST")
        (target as (String, Bundle) -> Unit).invoke(requestKey, bundle)
    }

    override fun c(it: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(it)
    }

    override fun run() {
        with(target as TopUpLewisStatusPayFragmentViewModelImpl) {
            timer?.let {
                // The flag is set before cancel(), and the field is then cleared so a later run
                // finds nothing to cancel.
                it.cancelled = true
                it.cancel()
            }
            timer = null
        }
    }

}
