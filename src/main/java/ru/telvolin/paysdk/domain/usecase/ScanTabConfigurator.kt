/*
 * Adapts one target to three roles: an RxJava Function that must yield AutoPaymentInfo, a Consumer
 * that forwards values, and a TabLayoutMediator strategy that titles each tab from the scan
 * fragment's screen list. The target's type must match the role in use.
 */
package ru.telvolin.paysdk.domain.usecase

import autopayment.AutoPaymentInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.telvolin.paysdk.presentation.scan.ScanCardRootFragment

/**
 * Преобразует или передаёт значение через функцию [target];
 * как стратегия вкладок берёт заголовок вкладки из адаптера [ScanCardRootFragment].
 */
class ScanTabConfigurator(val target: Any?, val arity: Int) :
    io.reactivex.functions.Function<Any?, AutoPaymentInfo>, io.reactivex.functions.Consumer<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun apply(value: Any): AutoPaymentInfo {
        // Any other result, null included, makes this cast throw.
        return (target as (Any?) -> Any?).invoke(value) as AutoPaymentInfo
    }

    override fun accept(value: Any?) {
        // Every arity value leads to the same call.
        when (arity) {
            1 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as ScanCardRootFragment
        // position indexes screens directly, so more tabs than screens throw
        // IndexOutOfBoundsException; screenName is used as a string resource id.
        val title = fragment.simpleAdapter.screens[position].screenName
        // A detached tab has no parent and so no resources to resolve the text, so it fails at
        // once instead of showing a blank tab.
        val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
        tab.setText(parent.resources.getText(title))
    }
}
