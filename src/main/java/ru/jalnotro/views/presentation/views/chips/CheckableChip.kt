package ru.jalnotro.views.presentation.views.chips

import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable

/** The chips a [FlexChipGroup] tracks: material's checkable chip. */
typealias CheckableChip = Chip

/** What the group's selection tracker checks and unchecks: a chip seen as material's checkable. */
typealias CheckableItem = MaterialCheckable<Chip>
