/*
 * Adapts a target for RxJava: as a Function it calls the target as a lambda, and as a Consumer it
 * loads a received bank list into an SBP pay view model.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer as b_2
import io.reactivex.functions.Function as c_2
import ru.telvolin.paysdk.presentation.sbp.pay.SBPPayFragmentViewModelImpl

internal class ViewModelListAdapter(private val target: Any, kind: Int) :
    c_2<Any?, Any?>, b_2<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any?): Any? = (target as (Any?) -> Any?)(p0)

    /**
     * Needs target to be SBPPayFragmentViewModelImpl and value to be a List. The list is copied,
     * so later edits to bankList leave the emitted list as it was, and only then is updateBankList
     * called.
     */
    override fun accept(value: Any?) {
        val viewModel = target as SBPPayFragmentViewModelImpl
        viewModel.bankList = toMutableListOf(value)
        viewModel.updateBankList()
    }

    // The element type is taken from the view model's list property.
    @Suppress("UNCHECKED_CAST")
    private fun <T> toMutableListOf(value: Any?): MutableList<T> = (value as List<T>).toMutableList()
}
