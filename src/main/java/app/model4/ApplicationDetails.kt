/*
 * Data class holding one application's full record: identity, listing texts and media, price and
 * distribution model, publisher, category, age rating, promotion and plan data.
 */
package app.model4

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.AgeRestriction
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.Promotion
import ru.jalnotro.core.domain.entity.aplus.APlusPlan

/**
 * Only id, name, distributionModel, builtinInApps, applicationType, packageName and promoTitle are
 * non-null, so readers must handle absence of every other field; equals and copy cover all fields.
 */
data class ApplicationDetails(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val shortDescription: String?,
    val distributionModel: DistributionModel,
    val price: BigDecimal?,
    val builtinInApps: Boolean,
    val publishedVersion: VersionInfo?,
    val privacyPolicyUrl: String?,
    val userAgreementUrl: String?,
    val description: String?,
    val cover: MediaInfo?,
    val installCount: Int?,
    val screenshots: List<MediaInfo>?,
    val tags: List<TagInfo>?,
    val company: Company?,
    val category: Category?,
    val applicationType: ApplicationType,
    val packageName: String,
    val title: String?,
    val ageRestriction: AgeRestriction?,
    val promoTitle: String,
    val videoUrl: String?,
    val promotion: Promotion?,
    val email: String?,
    val slug: String?,
    val label: String?,
    val source: String?,
    val aplusPlans: List<APlusPlan>?,
    val aplusPatchedApId: String?,
)
