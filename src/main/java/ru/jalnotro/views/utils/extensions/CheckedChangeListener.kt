/*
 * Adapts a (Boolean) -> Unit lambda to CompoundButton.OnCheckedChangeListener, forwarding only the
 * new checked state and ignoring the button.
 */
package ru.jalnotro.views.utils.extensions

import android.widget.CompoundButton

class CheckedChangeListener(private val onCheckedChangeListener: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onCheckedChangeListener(isChecked)
    }
}
