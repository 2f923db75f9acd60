/*
 * Common contract for selectable parcelable filters; withSelection builds a changed copy through
 * each implementation's four-argument copy, keeping name and title.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable

interface AppsFilter: Parcelable {

    val name: String
    val title: StringValue
    val isSelected: Boolean

    fun copy(name: String, title: StringValue, isSelected: Boolean, overLoad: Unit): AppsFilter

    object SelectionHelper {
        fun AppsFilter.withSelection(isSelected: Boolean): AppsFilter {
            return copy(name, title, isSelected, Unit)
        }
    }

}
