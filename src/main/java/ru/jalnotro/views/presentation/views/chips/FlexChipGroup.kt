package ru.jalnotro.views.presentation.views.chips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.BoolRes
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import ru.jalnotro.R

class FlexChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FlexboxLayout(
    com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, R.attr.chipGroupStyle, 0),
    attrs,
    R.attr.chipGroupStyle
) {
    var checkedStateListener: OnCheckedStateChangeListener? = null
    val selectionTracker = ChipSelectionTracker<CheckableChip>()

    init {
        // Selection changes reported by the tracker are routed to ChipGroupController for this
        // group.
        selectionTracker.selectionListener = ChipGroupController(this)
        // Keeps the tracker's chipsById in step with chips added to or removed from this group.
        setOnHierarchyChangeListener(ChipHierarchyChangeListener())
    }

    private fun getVisibleChipCount(): Int = (0 until getChildCount())
        .count { view -> getChildAt(view) is Chip && getChildAt(view).visibility == VISIBLE }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val tracker = selectionTracker
        // Re-applies the selection of the chip registered under id 0
        val chipView: CheckableItem? = tracker.chipsById[0]
        if (chipView != null) {
            val isSelection = tracker.selectChip(chipView)
            // The listener is notified only when selectChip reports a change, and it receives a
            // copy of checkedIds.
            if (isSelection) tracker.selectionListener?.onSelectionChanged(tracker.checkedIds.toHashSet())
        }
    }

    /**
     * Sets whether a selection is required in the chip group.
     *
     * @param selectionRequired [Boolean] whether the selection is required
     */
    fun setSelectionRequired(selectionRequired: Boolean) {
        selectionTracker.selectionRequired = selectionRequired
    }

    /**
     * Configures the group for single-selection mode or not.
     *
     * @param resourceRes Id of a boolean resource holding the single-selection flag.
     * @see .setSingleSelection
     */
    fun setSingleSelection(@BoolRes resourceRes: Int) =
        setSingleSelection(resources.getBoolean(resourceRes))

    /**
     * Configures the group for single-selection mode or not.
     *
     * @param singleSelection Pass `false` for multi-selection, or `true` for
     * single-selection.
     */
    fun setSingleSelection(singleSelection: Boolean) {
        val tracker = selectionTracker
        // Nothing happens when the mode is unchanged, so no chips are unchecked and no callback
        // fires.
        if (tracker.singleSelection != singleSelection) {
            selectionTracker.singleSelection = singleSelection
            val checked = tracker.checkedIds
            // This is read before the chips are unchecked, so the listener fires only if something
            // was checked when the mode switched.
            val hasChecked: Boolean = checked.isNotEmpty()
            val chips = tracker.chipsById.values

            // Switching mode clears every chip, so no selection carries over between single and
            // multi mode.
            chips.forEach { tracker.setChecked(it, false) }

            if (hasChecked) tracker.selectionListener?.onSelectionChanged(checked.toHashSet())
        }
    }

    fun getCheckedChipId() = selectionTracker.checkedChipId()

    fun getCheckedChipIds() = selectionTracker.checkedChipIds(this@FlexChipGroup)

    /**
     * Register a callback to be invoked when the checked state of any of the children changes.
     *
     * @param onCheckedStateChangeListener The callback to call on checked state change
     */
    fun setOnCheckedStateChangeListener(
        onCheckedStateChangeListener: OnCheckedStateChangeListener?,
    ) {
        checkedStateListener = onCheckedStateChangeListener
    }

    /** Interface definition for a callback to be invoked when the checked state changed.  */
    fun interface OnCheckedStateChangeListener {
        /**
         * Called when the checked state of a Chip has changed.
         *
         * @param group [FlexChipGroup] In which the state has changed
         * @param checkedIds [ArrayList] List of the checked items
         */
        fun onCheckedStateChanged(group: FlexChipGroup, checkedIds: ArrayList<Int>)
    }

    inner class ChipHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct CheckableChip children are tracked, and other views are ignored.
            if (parent == this@FlexChipGroup && child is CheckableChip) {
                // chipsById is keyed by view id, so a chip without an id gets a generated one and
                // cannot collide on NO_ID.
                if (child.id == View.NO_ID) child.id = View.generateViewId()
                val selectionTracker = selectionTracker

                selectionTracker.chipsById.put(child.id, child)
                // A chip that is already checked when it is added is registered as selected.
                if (child.isChecked) selectionTracker.selectChip(child)

                // Later check changes on this chip reach the tracker through this listener.
                child.setInternalOnCheckedChangeListener(ChipCheckedListener(selectionTracker))
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@FlexChipGroup && child is CheckableChip) {
                val selectionTracker = selectionTracker
                // The listener is detached first so the removed chip no longer updates the
                // tracker, and then both collections drop its id.
                child.setInternalOnCheckedChangeListener(null)
                selectionTracker.chipsById.remove(child.id)
                selectionTracker.checkedIds.remove(child.id)
            }
        }
    }
}
