/*
 * Models fixed groups of catalog filters as parcelable, immutable collections: age groups, popular
 * or new sorting, price sorting, and free or paid distribution. Each subclass supplies a default
 * list with nothing selected and passes a type tag to the sealed base. A collection is never
 * changed in place. Callers get a new instance through withFilters or the withOrder extensions,
 * which rebuild the list with updated selection flags.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.domain.entity.DistributionModel

/**
 * The type tag is fixed per subclass, and SortingFilters and SortingByPriceFilters share the same
 * tag, so the tag alone does not tell these two apart.
 */
sealed class AppsFiltersCollection(
    open val filters: List<AppsFilter>,
    val type: String
) : Parcelable {

    /**
     * Returns a new collection of the same subclass holding the given filters; every
     * implementation here ignores the type argument and keeps its own tag.
     */
    abstract fun withFilters(
        type: String,
        filters: List<AppsFilter>
    ): AppsFiltersCollection

    /**
     * The default list holds three age ranges, keyed by name strings such as 0-5, all unselected.
     */
    @Parcelize
    data class KidsFilter(
        override val filters: List<AppsFilter> = listOf(
            AgeGroupFilter(
                title = StringValue.Res(R.string.common_filter_age_group_5_and_lower),
                isSelected = false,
                name = "0-5"
            ),
            AgeGroupFilter(
                title = StringValue.Res(R.string.common_filter_age_group_from_6_to_8),
                isSelected = false,
                name = "6-8"
            ),
            AgeGroupFilter(
                title = StringValue.Res(R.string.common_filter_age_group_from_9_to_12),
                isSelected = false,
                name = "9-12"
            )
        )
    ) : AppsFiltersCollection(filters, "KIDS_FILTER_TYPE") {

        override fun withFilters(
            type: String,
            filters: List<AppsFilter>
        ): AppsFiltersCollection = KidsFilter(filters)

    }

    @Parcelize
    data class SortingFilters(
        override val filters: List<AppsFilter> = listOf(
            SortingFilter(
                order = CatalogFilterOrder.PopularFirst,
                title = StringValue.Res(R.string.common_filter_popular),
                isSelected = false,
            ),
            newFilter(),
        )
    ) : AppsFiltersCollection(filters, "SORTING_FILTER_TYPE") {

        override fun withFilters(
            type: String,
            filters: List<AppsFilter>
        ): AppsFiltersCollection = SortingFilters(filters)

        companion object {

            // Builds an unselected new-first entry, which the default list uses as its second
            // element.
            fun newFilter(): SortingFilter = SortingFilter(
                order = CatalogFilterOrder.NewFirst,
                title = StringValue.Res(R.string.common_filter_new),
                isSelected = false,
            )

            // Selects the filters whose order field matches and gives them the requested direction.
            fun SortingFilters.withOrder(
                order: CatalogFilterOrder
            ): SortingFilters = copy(
                filters = filters
                    .filterIsInstance<SortingFilter>()
                    .map { filter ->
                        val resolvedOrder = if (filter.order.field == order.field) order else filter.order
                        // A filter is selected exactly when its order field equals the requested
                        // one, and only then takes the requested order; the others keep their
                        // order and become unselected. Entries that are not SortingFilter are
                        // dropped. Example: if only the NewFirst entry shares a field with the
                        // request, that entry is selected with the requested order and
                        // PopularFirst is deselected.
                        filter.copy(
                            isSelected = filter.order.field == order.field,
                            order = resolvedOrder,
                        )
                    }
            )

        }

    }

    @Parcelize
    data class SortingByPriceFilters(
        override val filters: List<AppsFilter> = listOf(
            SortingFilter(
                order = CatalogFilterOrder.MinPriceFirst,
                title = StringValue.Res(R.string.common_filter_price_low),
                isSelected = false,
            ),
            SortingFilter(
                order = CatalogFilterOrder.MaxPriceFirst,
                title = StringValue.Res(R.string.common_filter_price_max),
                isSelected = false,
            ),
        )
    ) : AppsFiltersCollection(filters, "SORTING_FILTER_TYPE") {

        override fun withFilters(
            type: String,
            filters: List<AppsFilter>
        ): AppsFiltersCollection = SortingByPriceFilters(filters)

        companion object {

            // Matches whole orders rather than fields, so only the entry equal to the request is
            // selected: withOrder(MinPriceFirst) selects the low-price entry and deselects the
            // high-price one, and an order matching neither leaves both unselected. Entries that
            // are not SortingFilter are dropped.
            fun SortingByPriceFilters.withOrder(
                order: CatalogFilterOrder
            ): SortingByPriceFilters = copy(
                filters = filters
                    .filterIsInstance<SortingFilter>()
                    .map { filter ->
                        filter.copy(
                            isSelected = filter.order == order,
                            order = if (filter.order == order) order else filter.order,
                        )
                    }
            )

        }

    }

    /**
     * Filter names are taken from the DistributionModel constant names, so they match those names
     * exactly.
     */
    @Parcelize
    data class DistributionModelFilters(
        override val filters: List<AppsFilter> = listOf(
            DistributionModelFilter(
                title = StringValue.Res(R.string.common_filter_free),
                isSelected = false,
                name = DistributionModel.Free.name,
            ),
            DistributionModelFilter(
                title = StringValue.Res(R.string.common_filter_paid),
                isSelected = false,
                name = DistributionModel.Paid.name,
            )
        )
    ) : AppsFiltersCollection(filters, "DISTRIBUTION_MODEL_TYPE") {

        override fun withFilters(
            type: String,
            filters: List<AppsFilter>
        ): AppsFiltersCollection = DistributionModelFilters(filters)

    }

}
