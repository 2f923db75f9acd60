/*
 * A base fragment that sets its container's height on every resume, to match parent or wrap
 * content. It also offers a LiveData observe helper tied to the view lifecycle, and routes back
 * presses to an overridable hook once the callback is registered.
 */
package ru.telvolin.paysdkuikit.base

import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import ru.telvolin.paysdk.presentation.autopayment.AutoPaymentFragment

/**
 * Базовый класс для всех [Fragment]'ов в PaySdk.
 */
abstract class PaySdkBaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    open fun isMatchParentHeight(): Boolean {
        // True only when the instance is an AutoPaymentFragment; subclasses may override it.
        return this is AutoPaymentFragment
    }

    override fun onResume() {
        super.onResume()

        // Nothing changes when the parent is not a ViewGroup or has no layout params.
        if (requireView().parent is ViewGroup) {
            (requireView().parent as ViewGroup).layoutParams?.let { lp ->
                val parentHeight = if (isMatchParentHeight()) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                lp.height = parentHeight
            }
        }
    }

    fun <T : Any> LiveData<T?>.observe(block: (T) -> Unit) {
        // Null values are dropped, so block never sees null; call this only after the view exists,
        // since it binds to viewLifecycleOwner.
        this.observe(viewLifecycleOwner, androidx.lifecycle.Observer { block.invoke(it ?: return@Observer) })
    }

    open fun onBackPressed() {

    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Установить слушатель нажатия кнопки "Назад"
     */
    fun registerBackPressedCallback() {
        // Call this while the view exists; the callback then invokes onBackPressed and is removed
        // when the view lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
