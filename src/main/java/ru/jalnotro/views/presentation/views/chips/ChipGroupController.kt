package ru.jalnotro.views.presentation.views.chips

/** Passes a selection change on to [group]'s listener, with the checked ids in child order. */
class ChipGroupController(
    private val group: FlexChipGroup,
) : ChipSelectionTracker.SelectionListener {
    override fun onSelectionChanged(checkedIds: Set<Int>) {
        group.checkedStateListener?.onCheckedStateChanged(group, ArrayList(group.getCheckedChipIds()))
    }
}
