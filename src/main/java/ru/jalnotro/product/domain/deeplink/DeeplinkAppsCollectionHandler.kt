/*
 * Turns a uri into a DeeplinkAppsCollection when its authority, lowercased, is in DeeplinkHosts
 * and its last path segment is "collection" in any case. Any other uri yields null. collectionId
 * and collectionType are both required. The type, enumeration flag and filter set are taken from
 * optional parameters with fallbacks.
 */
package ru.jalnotro.product.domain.deeplink

import android.net.Uri
import hosts.DeeplinkHosts
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppsCollection
import ru.jalnotro.core.domain.entity.exception.WrongDeeplinkException
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import app.util.isTrueValue

class DeeplinkAppsCollectionHandler : DeeplinkHandler {
    override suspend fun handle(uri: Uri): Deeplink? {
        if (
            DeeplinkHosts.hosts.contains(uri.authority?.lowercase())
            && "collection".equals(uri.lastPathSegment, ignoreCase = true)
        ) {
            val id = uri.getQueryParameter("collectionId")
                ?.validateId()
                ?: throw WrongDeeplinkException(uri)
            // Only a missing collectionType throws. An unrecognised value does not throw.
            val collectionTypeString = uri.getQueryParameter("collectionType")
                ?: throw WrongDeeplinkException(uri)
            // The value is compared against each entry's value ignoring case. For example,
            // collectionType=foo, which matches no entry, gives DefaultAppsCollection.
            val collectionType = AppsCollectionsType.values()
                .firstOrNull { it.value.lowercase() == collectionTypeString.lowercase() }
                ?: AppsCollectionsType.DefaultAppsCollection
            // String.toBoolean is true only for "true" in any case, so "1" or "yes" give false. A
            // missing parameter passes null to isTrueValue.
            val isEnumerate = uri.getQueryParameter("isEnumerate")
                ?.toBoolean()
                .isTrueValue()
            // The match is exact and case-sensitive. A lowercase or missing filtersType yields
            // null filters, and each match builds a new instance.
            val filtersCollection = when (uri.getQueryParameter("filtersType")) {
                "SORTING_FILTER_TYPE" -> AppsFiltersCollection.SortingFilters()
                "SORTING_BY_PRICE_FILTER_TYPE" -> AppsFiltersCollection.SortingByPriceFilters()
                "KIDS_FILTER_TYPE" -> AppsFiltersCollection.KidsFilter()
                "DISTRIBUTION_MODEL_TYPE" -> AppsFiltersCollection.DistributionModelFilters()
                else -> null
            }

            return DeeplinkAppsCollection(
                collectionId = id,
                type = collectionType,
                isEnumerate = isEnumerate,
                filters = filtersCollection
            )
        } else {
            return null
        }
    }
}
