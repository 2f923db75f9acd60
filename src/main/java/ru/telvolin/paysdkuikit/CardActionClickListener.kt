/*
 * Routes a click by action type: 0 fires the card view's CVC info callback if set, and any other
 * value runs the target as a function.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class CardActionClickListener(private val target: Any, private val actionType: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                (target as PaySdkUIKitInputCardView).onCVCInfoClicked?.invoke()
            }
            else -> {
                ((target) as () -> Unit).invoke()
            }
        }
    }
}
