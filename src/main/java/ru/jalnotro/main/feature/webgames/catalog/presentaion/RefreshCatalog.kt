/*
 * Refreshes the catalog by rerunning loadCatalog, with no state reset beforehand.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

internal suspend fun WebGamesCatalogViewModel.refreshCatalog() {
    loadCatalog()
}
