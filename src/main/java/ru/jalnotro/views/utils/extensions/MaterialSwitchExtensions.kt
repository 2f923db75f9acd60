/*
 * Sets the switch state without notifying anyone by detaching the current listener first, then
 * installs a new listener that wraps the given lambda.
 */
package ru.jalnotro.views.utils.extensions

import com.google.android.material.materialswitch.MaterialSwitch

fun MaterialSwitch.setCheckedSilently(value: Boolean, onCheckedChangeListener: (Boolean) -> Unit) {
    setOnCheckedChangeListener(null)
    isChecked = value
    // Any listener set earlier is replaced, not restored.
    setOnCheckedChangeListener(CheckedChangeListener(onCheckedChangeListener))
}
