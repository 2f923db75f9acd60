package app.ui.listeners

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The permission settings sheet's base: material's bottom sheet dialog fragment. */
typealias BaseBottomSheetDialog = BottomSheetDialogFragment
