package ru.jalnotro.main.feature.categoryapps.presentation

import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection.SortingFilters.Companion.withOrder
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import start.Program
import stubs.store.StoreServer
import testing.openInApp

/**
 * A catalog category, opened through the app's navigation as the catalog opens it: its name as the
 * title, the filter chips, and the stand-in's apps of that category, most installed first; the
 * Free chip keeps only the free ones.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CategoryAppsFragmentTest {

    @Test
    fun categoryShowsItsAppsAndTheFreeChipFilters() {
        StoreServer.start(0).use { server ->
            val args = CategoryAppsFragmentArguments(
                type = CatalogType.Applications,
                category = CatalogCategory(1, "Tools", null),
                showFilters = true,
                callingScreen = ScreenName.CatalogApplications,
                callingScreenContent = "Tools",
                filters = listOf(
                    AppsFiltersCollection.SortingFilters().withOrder(CatalogFilterOrder.PopularFirst),
                    AppsFiltersCollection.DistributionModelFilters(),
                ),
            )
            val activity = openInApp(server, R.id.nav_category_apps, bundleOf("args" to args))
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Tools" in texts && "Free" in texts && "Paid" in texts)
            assertEquals(listOf("Torch Light", "Unit Converter", "Quick Notes"), texts.filter { it in APPS })

            Program.tap(activity, "Free")
            Program.idle()
            assertEquals(listOf("Torch Light", "Unit Converter"), Program.texts(activity).filter { it in APPS })
        }
    }

    private companion object {
        val APPS = setOf("Torch Light", "Unit Converter", "Quick Notes")
    }
}
