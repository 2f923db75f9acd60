/*
 * Shows a list of integer amounts in a RecyclerView, with a gradient view on each side, and passes
 * taps to onItemClick. A scroll listener drives each gradient through its own GradientFader. One
 * callback per side either stops that side's fader and makes the gradient fully opaque, or starts
 * the fader. Visibility changes pause both faders or resume them. setAmounts hands the list
 * straight to the adapter.
 */
package ru.telvolin.paysdkuikit.prepared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ex.AmountItemDecoration
import ex.AmountListAdapter
import ex.ScrollEdgeListener
import rw.GradientFader
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.clearFade

class PaySdkUiKitPreparedAmountRecycler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Receives the tapped amount turned into text with toString, for example 500 becomes "500",
     * plus its adapter position. While this is null, taps are dropped.
     */
    var onItemClick: ((String, Int) -> Unit)? = null

    private val adapter: AmountListAdapter
    private val rightGradient: View
    private val leftGradient: View

    private val rightGradientFader: GradientFader
    private val leftGradientFader: GradientFader

    init {
        inflate(context, R.layout.pay_sdk_uikit_prepared_amount_recycler, this)
        val recycler = findViewById<RecyclerView>(R.id.paySdkUiKitPreparedAmountRecycler)
        leftGradient = findViewById(R.id.paySdkUiKitPreparedAmountLeftGradient)
        rightGradient = findViewById(R.id.paySdkUiKitPreparedAmountRightGradient)
        // The lambda reads onItemClick at tap time, so assigning the callback after construction
        // still takes effect.
        adapter = AmountListAdapter { amount, position ->
            onItemClick?.invoke(amount.toString(), position)
        }
        recycler.addItemDecoration(AmountItemDecoration())
        // The first callback handles the right gradient and the second the left. True restores
        // full opacity and stops the fade, false starts the fader.
        recycler.addOnScrollListener(ScrollEdgeListener({ right ->
            if (right) {
                rightGradientFader.cancel()
                rightGradient.alpha = 1f
                rightGradient.clearFade()
            } else {
                rightGradientFader.start()
            }
        }, { left ->
            if (left) {
                leftGradientFader.cancel()
                leftGradient.alpha = 1f
                leftGradient.clearFade()
            } else {
                leftGradientFader.start()
            }
        }))
        recycler.adapter = adapter
        // The faders are created after the listener is registered, and the listener lambdas read
        // these fields only when invoked.
        rightGradientFader = GradientFader(rightGradient)
        leftGradientFader = GradientFader(leftGradient)
    }

    /**
     * Stops the left and right fades while the view is hidden and lets them finish once it is shown.
     */
    fun setAmounts(amounts: List<Int>) = adapter.setAmounts(amounts)

    /**
     * When hidden, both faders are cancelled. When shown, only a gradient left below alpha 1 gets
     * its fader restarted, so a fully opaque one stays as it is.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (!isVisible) {
            rightGradientFader.cancel()
            leftGradientFader.cancel()
        } else {
            // A fade cut short while hidden runs on to its end once shown again.
            if (rightGradient.alpha < 1f) rightGradientFader.start()
            if (leftGradient.alpha < 1f) leftGradientFader.start()
        }
    }
}
