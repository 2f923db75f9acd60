package ru.jalnotro.views.presentation.views.chips

import com.google.android.material.internal.MaterialCheckable

/** A tracked chip's check change: checks or unchecks it in [tracker], which tells its listener of a change. */
class ChipCheckedListener(
    private val tracker: ChipSelectionTracker<CheckableChip>,
) : MaterialCheckable.OnCheckedChangeListener<CheckableChip> {
    override fun onCheckedChanged(chip: CheckableChip, isChecked: Boolean) {
        val changed = if (isChecked) tracker.selectChip(chip) else tracker.setChecked(chip, tracker.selectionRequired)
        if (changed) tracker.selectionListener?.onSelectionChanged(tracker.checkedIds.toHashSet())
    }
}
