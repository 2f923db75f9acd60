/*
 * Pairs one catalog category with the application details listed under it.
 */
package ru.jalnotro.core.domain

import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.entity.CatalogCategory

data class CategoryApplications(
  val category: CatalogCategory, val apps: List<ApplicationDetails>
)
