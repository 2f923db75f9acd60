/*
 * Converts a PageContentResponse into a FeedContentPage. Each section's screenshots are sorted,
 * its applications are converted with toAppDetails, and the sections are then sorted by position.
 * When preferApiApp is true, the page also gets a top-level application and a screenshot list
 * lifted from the response's unsorted sections; when it is false, both are null.
 */
package app.mapper

import app.data.response.PageContentResponse
import app.domain.product.FeedContentPage
import app.domain.product.FeedPageSection
import app.model4.MediaInfo

/**
 * The page-level screenshots are not sorted by position, unlike the section ones. The first
 * qualifying application is converted a second time, so it exists both in its section and at page
 * level as separate objects.
 */
fun PageContentResponse.toProductDetails(
    preferApiApp: Boolean
) = FeedContentPage (
    id = id,
    text = text,
    type = type,
    title = title,
    sections = sections
        ?.map { section ->
            FeedPageSection (
                id = section.id,
                text = section.text,
                title = section.title,
                pageId = section.pageId,
                position = section.position,
                screenshots = section.screenshots
                    ?.map { it.toScreenshot() }
                    ?.sortedWith(ScreenshotComparator()),
                applications = section.applications?.map { it.toAppDetails() },
                shortDescription = section.shortDescription,
            )
        }
        ?.sortedWith(ProductItemComparator()),
    shortDescription = shortDescription,
    cover = cover?.toCover(),
    // App and screenshots are taken from the first section, in response order, that has them
    application = if (preferApiApp) sections
        ?.firstOrNull { !it.applications.isNullOrEmpty() }
        ?.applications
        ?.firstOrNull()
        ?.toAppDetails() else null,
    screenshots = if (preferApiApp) sections
        ?.firstOrNull { !it.screenshots.isNullOrEmpty() }
        ?.screenshots
        ?.map { it.toScreenshot() }
        ?.let { ArrayList<MediaInfo>(it) } else null,
    slug = slug
)
