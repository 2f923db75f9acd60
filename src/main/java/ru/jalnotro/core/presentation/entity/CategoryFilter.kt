package ru.jalnotro.core.presentation.entity

import kotlinx.parcelize.Parcelize

/**
 * The copy override returns AppsFilter, so callers can rebuild any filter without knowing its
 * concrete class.
 */
@Parcelize
data class CategoryFilter(
    override val title: StringValue,
    override val isSelected: Boolean,
    override val name: String
) : AppsFilter {

    // The extra Unit parameter keeps this apart from the generated data class copy.
    override fun copy(
        name: String,
        title: StringValue,
        isSelected: Boolean,
        overLoad: Unit
    ): AppsFilter = CategoryFilter(
        title = title,
        isSelected = isSelected,
        name = name,
    )

}
