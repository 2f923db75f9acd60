/*
 * Base fragment for the SDK screens. It ties LiveData observation to the view lifecycle and drops
 * null values. Once registerBackCallback is called, system back presses go to the overridable
 * onBackPressed. In onStart it sets the parent container's height from getScreenMode. Observation
 * and registerBackCallback both use viewLifecycleOwner, so they must be called only after the view
 * is created.
 */
package ru.telvolin.paysdk.presentation.base

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdkuikit.ext.setVisible

internal abstract class PaySdkBaseFragment : Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    // Null values are not passed to the block.
    fun <T> LiveData<T>.observe(block: (T) -> Unit) {
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed, which avoids
        // updates to views that no longer exist.
        observe(viewLifecycleOwner, Observer { value ->
            if (value != null) {
                block(value)
            }
        })
    }

    /**
     * JvmName prevents a JVM signature clash with the extension above, because both compile to
     * observe(LiveData, Function1).
     */
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) = liveData.observe(block)

    @JvmField
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    open fun onBackPressed() {}

    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onStart() {
        super.onStart()
        // Sizes the parent container according to the screen mode.
        when (requireView().parent) {
            is ViewGroup -> {
                (requireView().parent as ViewGroup).layoutParams?.height = when (getScreenMode()) {
                    // For example, DYNAMIC makes the container wrap its content, and any other
                    // mode makes it fill the parent.
                    MTSPayScreenMode.DYNAMIC -> ViewGroup.LayoutParams.WRAP_CONTENT
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    open fun getScreenMode(): MTSPayScreenMode = MTSPayScreenMode.DYNAMIC
}
