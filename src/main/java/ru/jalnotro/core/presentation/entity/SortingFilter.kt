/*
 * Catalog sorting option that acts as an AppsFilter and carries a CatalogFilterOrder with a title,
 * a selection flag and a name.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable

import kotlin.Unit

import kotlinx.parcelize.Parcelize

import ru.jalnotro.core.domain.entity.CatalogFilterOrder

@Parcelize
data class SortingFilter(
    val order: CatalogFilterOrder,
    override val title: StringValue,
    override val isSelected: Boolean,
    override val name: String,
) : AppsFilter, Parcelable {

    // The name is built as "<field>.<direction>" of the order
    constructor(order: CatalogFilterOrder, title: StringValue, isSelected: Boolean) : this(
        order = order,
        title = title,
        isSelected = isSelected,
        name = order.field.value + '.' + order.direction.value
    )

    /**
     * The Unit parameter keeps this interface copy apart from the generated data-class copy. The
     * order is always kept, so for example a "price.asc" entry only changes its label or
     * selection.
     */
    override fun copy(name: String, title: StringValue, isSelected: Boolean, overLoad: Unit): AppsFilter {
        return copy(order = order, title = title, name = name, isSelected = isSelected)
    }
}
