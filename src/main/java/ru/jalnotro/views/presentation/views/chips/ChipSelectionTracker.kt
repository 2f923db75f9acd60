package ru.jalnotro.views.presentation.views.chips

import android.view.View
import android.view.ViewGroup
import com.google.android.material.internal.MaterialCheckable

/**
 * The checked state of a [FlexChipGroup]'s chips, by view id: at most one checked in single
 * selection, the last one kept checked when a selection is required. The group reads and fills
 * [chipsById] and [checkedIds] itself, so they are open to it.
 */
class ChipSelectionTracker<T : MaterialCheckable<T>> {
    val chipsById = HashMap<Int, T>()
    val checkedIds = HashSet<Int>()
    var selectionListener: SelectionListener? = null
    var singleSelection = false
    var selectionRequired = false

    /** Told the checked ids (a copy) after each change of the selection. */
    fun interface SelectionListener {
        fun onSelectionChanged(checkedIds: Set<Int>)
    }

    /** Checks [chip] (unchecking the single checked one first); true when the selection changed. */
    fun selectChip(chip: MaterialCheckable<T>): Boolean {
        val id = chip.id
        if (checkedIds.contains(id)) return false
        chipsById[checkedChipId()]?.let { setChecked(it, false) }
        val changed = checkedIds.add(id)
        if (!chip.isChecked) chip.isChecked = true
        return changed
    }

    /**
     * Unchecks [chip] unless [keepLast] and it is the only one checked (then it is checked again);
     * true when the selection changed. Checking goes through [selectChip].
     */
    fun setChecked(chip: MaterialCheckable<T>, keepLast: Boolean): Boolean {
        val id = chip.id
        if (!checkedIds.contains(id)) return false
        if (keepLast && checkedIds.size == 1) {
            chip.isChecked = true
            return false
        }
        val changed = checkedIds.remove(id)
        if (chip.isChecked) chip.isChecked = false
        return changed
    }

    /** The checked chip's id in single selection, else [View.NO_ID]. */
    fun checkedChipId(): Int =
        if (singleSelection && checkedIds.isNotEmpty()) checkedIds.first() else View.NO_ID

    /** The checked ids in the order of [group]'s children. */
    fun checkedChipIds(group: ViewGroup): List<Int> =
        (0 until group.childCount).map { group.getChildAt(it).id }.filter { it in checkedIds }
}
