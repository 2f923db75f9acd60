package ru.jalnotro.main.feature.webgames.catalog.presentaion

import app.model4.Resource

// Reloads only when the authorization state actually changes (or on the first emission).
private suspend fun WebGamesCatalogViewModel.onAuthorizationChanged(
    it: Resource,
) {
    val data = it.data
    // Any non-null data counts as authorized, so a new payload with the same state does not
    // reload.
    if (authorized != (data != null)) {
        authorized = data != null
        reload()
    }
}
